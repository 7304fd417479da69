#!/usr/bin/env bash
# Starts the launcher here with the stand-ins from stubs/: builds it, puts the stand-in game
# client into the game folder as client.jar, starts the game server stand-in on 25565 and the
# skin service stand-in, which the launcher alone reaches as its HTTP proxy.
set -e
cd "$(dirname "$0")/.."
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -DincludeScope=runtime
game="$HOME/.launcher"
mkdir -p "$game" target/client
javac -d target/client stubs/GameClient.java
jar cfe "$game/client.jar" GameClient -C target/client .
java stubs/GameServer.java "${ONLINE:-7}" 20 25565 &
java stubs/SkinService.java "${SKIN_PORT:-8089}" &
trap 'kill $(jobs -p) 2>/dev/null' EXIT
launcher=(java -Duser.home="$HOME" -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="${SKIN_PORT:-8089}"
    --module-path "$(cat target/cp.txt)" --add-modules javafx.controls,javafx.fxml -cp target/classes a.a.Launcher)
if [ -n "$DISPLAY" ]; then "${launcher[@]}"; else xvfb-run -a "${launcher[@]}"; fi
