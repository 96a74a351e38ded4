#!/usr/bin/env bash
# Starts the app under Robolectric against the stub API server (stubs/serve), then stops the server.
set -e
cd "$(dirname "$0")"
bash stubs/serve >/tmp/baoviet-stub-server.log 2>&1 &
server=$!
trap 'kill $server' EXIT
mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
