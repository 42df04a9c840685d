#!/bin/bash
# Runs in generate-sources, after dependency:copy-dependencies put the AAR files in target/aars (compile) and target/test-aars (test only).
#  0. unzip each AAR to target/{aars,test-aars}/<artifactId>-<version>/
#  1. each AAR's classes.jar and libs/*.jar -> target/classes (test AARs -> target/test-classes);
#     META-INF/*.kotlin_module kept, renamed per AAR so none overwrites another; META-INF/services files concatenated
#  2. AAR res/ rewritten for aapt v1 (sanitize_res.py), then Debian's aapt -> target/generated-sources/r/**/R.java
#     for the app package and every AAR package, and target/resources.ap_ (binary resources for Robolectric)
#  3. target/test-classes/com/android/tools/test_config.properties, which Robolectric reads from the test class path
#  4. target/src-in and target/test-in: the sources the build compiles (src/main/java and src/test/java less left-out.txt)
# usage: prepare.sh
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$(pwd)
T=$BASE/target; GEN=$T/generated-sources/r
mkdir -p "$T"; exec 9>"$T/.prepare.lock"; flock 9   # one run at a time (tools/trial runs read what this writes)
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
shopt -s nullglob

unpack_aars() {   # $1 = folder of .aar files, $2 = class output folder
  local dir=$1 out=$2 stamp=$1/.classes.stamp changed=0
  mkdir -p "$out/META-INF/services"
  for a in "$dir"/*.aar; do
    local d="${a%.aar}"
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; touch "$d"; changed=1; fi
  done
  if [ $changed = 1 ] || [ ! -f "$stamp" ] || [ ! -f "$out/.aar-classes" ]; then
    for d in "$dir"/*/; do
      local n; n=$(basename "$d")
      for j in "$d"classes.jar "$d"libs/*.jar; do
        [ -f "$j" ] || continue
        unzip -qqo "$j" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]   # 11: nothing but META-INF in it
        for m in $(unzip -Z1 "$j" | grep -E '^META-INF/[^/]+\.kotlin_module$' || true); do
          unzip -p "$j" "$m" > "$out/META-INF/${n}__$(basename "$m")"
        done
        for s in $(unzip -Z1 "$j" | grep -E '^META-INF/services/.+[^/]$' || true); do
          unzip -p "$j" "$s" >> "$out/$s"; echo >> "$out/$s"
        done
      done
    done
    touch "$stamp" "$out/.aar-classes"
  fi
}

# 0 + 1
unpack_aars "$T/aars" "$T/classes"
[ -d "$T/test-aars" ] && unpack_aars "$T/test-aars" "$T/test-classes"

# 4. sources
python3 "$BASE/android/stage_sources.py" "$BASE" "$T"

# 2. resources, linked against Debian's framework-res.apk (API 29): sanitize_res.py leaves out what API 29 lacks
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
python3 "$BASE/android/sanitize_res.py" "$T/aar-res" "$BASE/src/main" "$T"/aars/*/   # the app's own res too (ids used before they are declared)
RES=(-S "$T/aar-res/main/res")
for d in "$T"/aars/*/; do
  r="$T/aar-res/$(basename "$d")/res"
  [ -d "$r" ] && RES+=(-S "$r")
done
rm -rf "$GEN.new"; mkdir -p "$GEN.new"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets -I "$FRAMEWORK" \
  -J "$GEN.new" -F "$T/resources.ap_" --output-text-symbols "$T"
python3 "$BASE/android/library_r.py" "$T/R.txt" "$T/src-in" "$GEN.new" "$T"/aars/*/
rm -rf "$GEN"; mv "$GEN.new" "$GEN"

# 3. Robolectric build-system properties
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
