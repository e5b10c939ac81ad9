#!/bin/bash
# Runs in generate-sources. Inputs: target/aar-files/{compile,runtime,test}/*.aar (copied there by
# maven-dependency-plugin:copy-dependencies), unzipped here into target/aars/{main,test}/. Outputs: AAR classes in target/classes (main) / target/test-classes (test),
# R.java in target/generated-sources/r, binary resource APK target/resources.ap_, and
# target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$1; T=$2
AAPT=${AAPT:-aapt}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=cn.elrivia.com
# src/main/java/androidx/cardview/R.java is kept: aapt makes no androidx.cardview R, and a public.xml
# pins its color/dimen/style ids (aapt 1 cannot pin attr ids: attr must be type 0x01)
# AARs built against the old support library whose classes must be rewritten to AndroidX
# (androidx.core itself keeps real classes in android.support.v4.*, so no string test is used)
JETIFY=" rxlifecycle-components "
SKIP_R_PKGS=" androidx.cardview "
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

unz() { unzip -q -o "$1" -d "$2"; rm -f "$2"/META-INF/MANIFEST.MF "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA; }
# unzip each AAR copied by maven-dependency-plugin:copy-dependencies (useSubDirectoryPerScope)
for scope in compile runtime test; do
  for f in "$T"/aar-files/$scope/*.aar; do
    [ -f "$f" ] || continue
    dest=main; [ $scope = test ] && dest=test
    out="$T/aars/$dest/$(basename "$f" .aar)"
    if [ ! -d "$out" ] || [ "$f" -nt "$out" ]; then rm -rf "$out"; mkdir -p "$out"; unzip -q -o "$f" -d "$out"; fi
  done
done
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=(); pkgs=()
for d in $(ls -d "$T"/aars/main/*/ 2>/dev/null | sort); do
  if [ -f "$d/classes.jar" ]; then
    if [[ " $JETIFY " == *" $(basename "$d" | sed 's/-[0-9][0-9.]*$//') "* ]]; then
      # support-library era AAR: rewrite its references to AndroidX (what Gradle's jetifier did)
      java -cp "$T/build-tools/asm.jar:$T/build-tools/asm-commons.jar:$T/build-tools/asm-tree.jar" "$BASE/tools/Jetify.java" "$d/classes.jar" "$T/classes"
    else
      unz "$d/classes.jar" "$T/classes"
    fi
  fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$T/classes"; done
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] && [[ "$SKIP_R_PKGS" != *" $pkg "* ]] && [ "$pkg" != "$APP_PKG" ]; then pkgs+=("$pkg"); fi
done
for d in $(ls -d "$T"/aars/test/*/ 2>/dev/null | sort); do
  [ -f "$d/classes.jar" ] && unz "$d/classes.jar" "$T/test-classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$T/test-classes"; done
done
extra=$(IFS=:; echo "${pkgs[*]}")
python3 "$BASE/tools/aapt1-compat.py" "$T/aapt1-ids/res/values/ids.xml" "$BASE/src/main/res" "$T"/aars/main/*/res
# pin the ids of committed library R classes (androidx.cardview) with an aapt public.xml
rm -f "$T/aapt1-ids/res/values/public.xml"
PUBLIC_SKIP_TYPES=attr python3 "$BASE/tools/public-from-r.py" "$T/aapt1-ids/res/values/public.xml" "$BASE/src/main/java/androidx/cardview/R.java"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" -S "$T/aapt1-ids/res" \
  -I "$FRAMEWORK" \
  $( [ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets" ) \
  -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"
set +x
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
