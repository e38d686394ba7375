#!/bin/bash
# Starts or stops the stand-in server (stubs/stubserver) on 127.0.0.1:80 and :443: server.sh start [PID]|stop
# With a PID (the Maven build), the server is stopped when that process ends.
cd "$(dirname "$0")/.." || exit 1
D=target/stub-server
PID=$D/server.pid
up() { (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null && (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; }
alive() { [ -f $PID ] && kill -0 "$(cat $PID)" 2>/dev/null; }
case "$1" in
start)
	if alive || up; then echo "stub server already running"; exit 0; fi
	mkdir -p $D/classes
	if [ ! -f $D/keystore.p12 ] || [ stubs/hosts -nt $D/keystore.p12 ]; then
		rm -f $D/keystore.p12
		SAN=$(grep -v '^#' stubs/hosts | tr -s ' \t' '\n' | grep -v -e '^127\.0\.0\.1$' -e '^localhost$' -e '^$' | sort -u | sed 's/^/dns:/' | paste -sd, -)
		keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
			-keystore $D/keystore.p12 -storepass changeit -keypass changeit \
			-dname "CN=catalog-server.example" -ext "SAN=$SAN,dns:localhost,ip:127.0.0.1" >/dev/null 2>&1 || { echo "keytool failed"; exit 1; }
	fi
	javac -nowarn -d $D/classes stubs/stubserver/*.java || exit 1
	nohup java -Djava.awt.headless=true -cp $D/classes stubserver.StubServer stubs/data $D/keystore.p12 changeit $D/work \
		> $D/server.log 2>&1 < /dev/null &
	echo $! > $PID
	if [ -n "$2" ]; then
		nohup setsid bash -c "while kill -0 $2 2>/dev/null; do sleep 1; done; bash stubs/server.sh stop" >/dev/null 2>&1 < /dev/null &
	fi
	for i in $(seq 1 100); do
		if up; then echo "stub server started (pid $(cat $PID), log $D/server.log)"; exit 0; fi
		if ! alive; then break; fi
		sleep 0.2
	done
	echo "stub server did not start:"; cat $D/server.log; rm -f $PID; exit 1
	;;
stop)
	if alive; then
		kill "$(cat $PID)"
		for i in $(seq 1 50); do alive || break; sleep 0.1; done
		echo "stub server stopped"
	fi
	rm -f $PID
	;;
*)
	echo "usage: $0 start|stop"; exit 2
	;;
esac
