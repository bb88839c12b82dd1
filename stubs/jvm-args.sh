#!/bin/bash
# Stands in for the box's network settings: prints the JVM options that point the program's outside hosts at the stand-ins (DESIGN.md).
# With --java it prints the real java instead (never the wrapper stubs/jdk/bin/java).
S=$(cd "$(dirname "$0")" && pwd)
if [ "$1" = --java ]; then
	self=$(readlink -f "$S/jdk/bin/java")
	for j in ${JAVA_HOME:+"$JAVA_HOME/bin/java"} "$(command -v java)" /usr/lib/jvm/*/bin/java; do
		j=$(readlink -f "$j" 2>/dev/null) && [ -x "$j" ] && [ "$j" != "$self" ] && { echo "$j"; exit 0; }
	done
	echo "jvm-args.sh: no java found" >&2; exit 1
fi
echo "-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=18080 -Dhttp.nonProxyHosts=localhost|127.*|10.77.* -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=18443 -Djavax.net.ssl.trustStore=/tmp/inside-stubs/truststore.jks -Djavax.net.ssl.trustStorePassword=changeit -Djdk.net.hosts.file=$S/hosts"
