#!/bin/sh
# Builds the game and opens it in MicroEmulator's window on the 240x320 phone.
# Usage: ./play.sh [JAD]   (the built target/liangzhu.jad by default)
set -e
cd "$(dirname "$0")"
mvn -q package -DskipTests dependency:build-classpath -Dmdep.outputFile=target/emulator.classpath
# MMAPI's MIDI player needs a sound output: PulseAudio's null sink where there is no sound card.
pulseaudio --check 2>/dev/null || pulseaudio -D --exit-idle-time=-1 2>/dev/null || true
jni=$(echo /usr/lib/*-linux-gnu/jni | tr " " :)
exec java -Djava.library.path="$jni" -cp "$(cat target/emulator.classpath):/usr/share/java/pulse-java.jar" \
  org.microemu.app.Main --device org/microemu/device/large/device.xml "${1:-target/liangzhu.jad}"
