#!/bin/bash
# The user's start command: builds the jar if missing, prepares the namespaces, the stand-ins and /home/wow, then runs the program
# in namespace "inside" (API then at http://127.0.0.1:8080 there: ip netns exec inside curl ...).
set -e
S=$(cd "$(dirname "$0")" && pwd)
cd "$S/.."
ls target/*.jar >/dev/null 2>&1 || mvn -B -q -DskipTests package
JAR=$(ls "$PWD"/target/*.jar | head -1)
"$S/netns.sh"
"$S/services.sh"
JAVA=$("$S/jvm-args.sh" --java)
read -ra ARGS <<< "$("$S/jvm-args.sh")"
cd /home/wow && exec ip netns exec inside "$JAVA" "${ARGS[@]}" -jar "$JAR"
