#!/bin/bash
# Stands in for the box's outside world: starts mosquitto and CloudStub (namespace inside) and ModuleStub (namespace lan), each only
# if its port is not listening yet; logs in /tmp/inside-stubs. Puts the box's stand-in scripts in /home/wow, the program's working folder. Run stubs/netns.sh first.
set -e
exec 9>&- # the stand-ins must not keep stubs/jdk/bin/java's setup lock, or the next test run waits for it
S=$(cd "$(dirname "$0")" && pwd)
D=/tmp/inside-stubs
mkdir -p $D /home/wow
cp "$S"/box/*.sh /home/wow/ && chmod +x /home/wow/*.sh
JAVA=$("$S/jvm-args.sh" --java)
up() { [ -n "$(ip netns exec $1 ss -Hln$2 "sport = :$3" 2>/dev/null)" ]; }
wait_up() { for _ in $(seq 300); do up "$@" && return 0; sleep 0.2; done; echo "services.sh: nothing on $1 $2 port $3, see $D/*.log" >&2; exit 1; }
if ! up inside t 1883; then
	printf 'listener 1883 127.0.0.1\nallow_anonymous true\nlog_dest stderr\n' > $D/mosquitto.conf
	setsid ip netns exec inside mosquitto -c $D/mosquitto.conf >>$D/mosquitto.log 2>&1 </dev/null &
fi
if ! up inside t 18443; then
	cp "$S/project.json" $D/project.json
	setsid ip netns exec inside "$JAVA" "$S/CloudStub.java" $D/project.json 18080 18443 $D >>$D/cloud.log 2>&1 </dev/null &
fi
if ! up lan u 3200; then
	setsid ip netns exec lan "$JAVA" "$S/ModuleStub.java" 10.77.0.2=02:77:00:00:00:02 10.77.0.3=02:77:00:00:00:03 >>$D/modules.log 2>&1 </dev/null &
fi
wait_up inside t 1883; wait_up inside t 18443; wait_up inside t 18080; wait_up inside t 8089; wait_up lan u 3200
echo "stand-ins up: mosquitto 127.0.0.1:1883, cloud 127.0.0.1:18080 (http proxy) 18443 (https proxy) 8089 (fota) in inside; modules 10.77.0.2/.3:3000 + udp 3200 in lan; logs $D"
