#!/bin/bash
# Unpacks the AARs Maven fetched (target/aar/main, target/aar/all), puts their classes on the
# class paths and runs Debian's aapt over the app's and the libraries' res/: R classes for every
# package, and the resource package Robolectric reads through test_config.properties.
set -e
T="$1"; B="$(cd "$(dirname "$0")/.." && pwd)"
rm -rf "$T/aar/x" "$T/aar/test-classes" "$T/generated-sources/r"; mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES=(); PKGS=()
for f in "$T"/aar/all/*.aar; do
  n=$(basename "$f" .aar); d="$T/aar/x/$n"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  if [ -f "$T/aar/main/$n.aar" ]; then out="$T/classes"; else out="$T/aar/test-classes"; fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  if [ -f "$T/aar/main/$n.aar" ]; then
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=com.norvano.itwhiz4U.intalpay
PROPS
