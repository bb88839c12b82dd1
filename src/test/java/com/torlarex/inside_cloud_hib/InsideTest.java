package com.torlarex.inside_cloud_hib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;

/**
 * The whole program, started once for every test class (same context), inside namespace "inside" beside the
 * stand-ins (stubs/jdk/bin/java); its database is in memory. The stand-ins' logs tell what reached them.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT, properties = "spring.datasource.url=jdbc:h2:mem:inside")
public abstract class InsideTest {

	protected static final Path STUBS = Paths.get("/tmp/inside-stubs");

	@Autowired
	protected TestRestTemplate rest;

	protected ResponseEntity<String> cmd(String cmd) {
		return rest.postForEntity("/", cmd, String.class);
	}

	/** Where a stand-in's log ends now ("cloud", "modules", "mosquitto"). */
	protected static long mark(String log) {
		return STUBS.resolve(log + ".log").toFile().length();
	}

	/** What the stand-in logged after the mark, once it holds every text (or the time is up). */
	protected static String waitLog(String log, long from, int seconds, String... texts) throws Exception {
		String got = "";
		for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; Thread.sleep(200)) {
			got = since(log, from);
			boolean all = true;
			for (String t : texts) {
				all &= got.contains(t);
			}
			if (all) {
				return got;
			}
		}
		return got;
	}

	/** Keeps a copy of what the program prints to System.out from its making until it is closed. */
	protected static class Printed implements AutoCloseable {
		private final PrintStream out = System.out;
		private final ByteArrayOutputStream copy = new ByteArrayOutputStream();

		Printed() {
			System.setOut(new PrintStream(new OutputStream() {
				@Override
				public void write(int b) {
					out.write(b);
					synchronized (copy) {
						copy.write(b);
					}
				}

				@Override
				public void write(byte[] b, int off, int len) {
					out.write(b, off, len);
					synchronized (copy) {
						copy.write(b, off, len);
					}
				}
			}, true));
		}

		String text() {
			synchronized (copy) {
				return new String(copy.toByteArray(), StandardCharsets.UTF_8);
			}
		}

		@Override
		public void close() {
			System.setOut(out);
		}
	}

	protected static String since(String log, long from) throws IOException {
		byte[] all = Files.readAllBytes(STUBS.resolve(log + ".log"));
		return new String(all, (int) Math.min(from, all.length), (int) Math.max(0, all.length - from), StandardCharsets.UTF_8);
	}
}
