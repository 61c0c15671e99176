#!/usr/bin/env bash
# Android build step for a plain Maven build; Maven calls it (maven-antrun-plugin, phase
# generate-sources) after maven-dependency-plugin has copied every AAR of the test class path,
# transitive ones included, into <build>/aar-files/ (its unpack goals have no archiver for .aar).
#
#  1. unzips each AAR into <build>/aars/<groupId.artifactId-version>/;
#  2. copies each AAR's classes.jar (and libs/*.jar) into <build>/classes, which is on javac's
#     and surefire's class path (Maven itself puts no AAR on any class path);
#  3. runs Debian's aapt over the app's res/ plus every AAR's res/, linked against Debian's
#     framework-res.apk, writing
#       <build>/generated-sources/r/**/R.java  for the app package and every AAR package that has
#                                              resources (same ids everywhere, final constants)
#       <build>/android/resources.ap_          the binary resource apk that Robolectric loads
#                                              (named in com/android/tools/test_config.properties)
#       <build>/android/assets/                app + AAR assets
#
# usage: android-res.sh <project basedir> <project build dir>
set -euo pipefail
BASE=${1:?basedir}
OUT=${2:?build dir}
MANIFEST="$BASE/src/main/AndroidManifest.xml"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  echo "android-res.sh: installing Debian packages aapt and android-framework-res" >&2
  export DEBIAN_FRONTEND=noninteractive
  apt-get install -y aapt android-framework-res >/dev/null \
    || { apt-get update >/dev/null && apt-get install -y aapt android-framework-res >/dev/null; }
fi

AARS="$OUT/aars"
CLASSES="$OUT/classes"
GEN="$OUT/generated-sources/r"
ANDROID="$OUT/android"
mkdir -p "$AARS" "$CLASSES" "$GEN" "$ANDROID"
shopt -s nullglob

# 1 + 2: unzip (only AARs that changed since the last run), classes into target/classes
for f in "$OUT"/aar-files/*.aar; do
  d="$AARS/$(basename "$f" .aar)"
  if [ ! -f "$d/.unzipped" ] || [ "$f" -nt "$d/.unzipped" ]; then
    rm -rf "$d"
    unzip -qo "$f" -d "$d"
    touch "$d/.unzipped"
  fi
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$CLASSES"; fi
  for j in "$d"/libs/*.jar; do unzip -qo "$j" -d "$CLASSES"; done
done

# 3: resources
res_args=()
pkgs=()
rm -rf "$ANDROID/assets"; mkdir -p "$ANDROID/assets"
for d in "$AARS"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$ANDROID/assets/"; fi
done
if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets/." "$ANDROID/assets/"; fi
app_res=()
if [ -d "$BASE/src/main/res" ]; then app_res=(-S "$BASE/src/main/res"); fi
extra=$(IFS=:; echo "${pkgs[*]}")

rm -rf "$ANDROID/r-new"; mkdir -p "$ANDROID/r-new"
# The app's res/ comes first: with several -S, the first match wins.
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${app_res[@]}" "${res_args[@]}" \
  -A "$ANDROID/assets" \
  -I "$FRAMEWORK" \
  -m -J "$ANDROID/r-new" ${extra:+--extra-packages "$extra"} \
  -F "$ANDROID/resources.ap_"

# Replace an R.java only when its text changed, so javac's staleness check is not tripped.
(cd "$ANDROID/r-new" && find . -name R.java) | while read -r r; do
  if ! cmp -s "$ANDROID/r-new/$r" "$GEN/$r"; then
    mkdir -p "$(dirname "$GEN/$r")"
    cp "$ANDROID/r-new/$r" "$GEN/$r"
  fi
done
