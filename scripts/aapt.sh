#!/usr/bin/env bash
# Runs in generate-sources: unpacks the AAR libraries that Maven copied into target/aar, puts their
# classes into target/classes, and has Debian's aapt make R (the app's and each library's) and the
# resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
# Nothing to do when the resource APK is newer than every input.
if [ -f "$T/resources.ap_" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml "$T/aar" -newer "$T/resources.ap_" | head -1)" ]; then
  exit 0
fi
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r"
res=() pkgs=()
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not read some aapt2 syntax of the libraries; rewrite it in the unpacked copy.
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/(<attr) format="[^"]*" (name="android:)/\1 \2/g' \
      -e 's/"@id\//"@+id\//g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
