#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/classes, and
# compiles res/ with their resources into target/res.ap_ and R.java for every package.
set -e
cd "$(dirname "$0")/.."
RES=(-S src/main/res); PKGS="com.quavator.fycommon"
mkdir -p target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "../$(basename "$aar")")
  [ -f "$d/classes.jar" ] && (cd target/classes && jar xf "../../$d/classes.jar")
  if [ -d "$d/res" ]; then
    RES+=(-S "$d/res")
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml "${RES[@]}" \
  --extra-packages "$PKGS" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F target/res.ap_
