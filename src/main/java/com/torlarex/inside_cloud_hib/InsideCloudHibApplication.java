/*
 * Starts the Spring Boot application. Scheduling must be enabled here for @Scheduled methods such
 * as the yearly holiday job to run, and async support is also enabled.
 */
package com.torlarex.inside_cloud_hib;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication
@EnableAsync
@EnableScheduling
public class InsideCloudHibApplication {

	public  static void main(String[] args) {
		SpringApplication.run(InsideCloudHibApplication.class, args);
	}
}
