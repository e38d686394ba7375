#!/bin/bash
# Starts the program as a user would here: the stand-in server comes up, the launcher activity
# runs under Robolectric, and each argument is a tap (a visible text, or @id_name) made in turn.
# After the start and after each tap it prints the screen in front and saves target/screens/*.png.
# The app's data is kept in target/app-state between starts; --fresh starts as a new install.
cd "$(dirname "$0")"
if [ "$1" = "--fresh" ]; then rm -rf target/app-state; shift; fi
taps=$(IFS='|'; echo "$*")
rm -rf target/screens; mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dtaps="$taps" "-DargLine.extra=" >target/start.log 2>&1
rc=$?
grep -h "^SCREEN" target/surefire-reports/*Start-output.txt target/start.log 2>/dev/null | sort -u
[ $rc = 0 ] || tail -40 target/start.log
exit $rc
