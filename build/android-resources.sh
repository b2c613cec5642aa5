#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources):
# unpacks each AAR into its own folder, puts its classes into the output folder, runs Debian's
# aapt over src/main/res and every AAR's res/ to write R (and ButterKnife's R2 copies) for the
# app's packages and each AAR's package, and the resource apk Robolectric loads.
set -euo pipefail
BUILD=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# The app's own packages whose R the code imports.
PACKAGES="com.seltavex.libraryframework com.seltavex.compentservice com.prinono.widget
 com.rallevel.usercenter com.rallevel.app_zjy com.rallevel.faceteach com.rallevel.app_mooc
 com.rallevel.app_icve com.rallevel.resourcecenter com.rallevel.webcenter com.rallevel.screencenter
 com.brasavia.classroom com.brasavia.rtsp com.brasavia.lib_websocket"

mkdir -p "$BUILD/aar" "$BUILD/classes" "$BUILD/generated-sources/r" "$BUILD/test-classes/com/android/tools"
resdirs=(-S "$ROOT/src/main/res")
for aar in "$BUILD"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$BUILD/aar/$name"
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$BUILD/classes" && jar xf "$jar" && rm -rf META-INF/MANIFEST.MF)
    done
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && PACKAGES="$PACKAGES $pkg"
done
# Test-only AARs (Robolectric's androidx.test runtime): their classes go to the test output.
for aar in "$BUILD"/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  dir="$BUILD/aar/test-$(basename "$aar" .aar)"
  if [ ! -f "$dir/.unpacked" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    (cd "$BUILD/test-classes" && jar xf "$dir/classes.jar" && rm -rf META-INF/MANIFEST.MF)
    touch "$dir/.unpacked"
  fi
done
assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
extra=$(echo $PACKAGES | tr ' ' '\n' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$ROOT/src/main/AndroidManifest.xml" "${resdirs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$BUILD/generated-sources/r" -F "$BUILD/resources.ap_"
# ButterKnife's R2: a copy of each R, named R2.
find "$BUILD/generated-sources/r" -name R.java | while read -r r; do
  sed 's/public final class R {/public final class R2 {/' "$r" > "$(dirname "$r")/R2.java"
done
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$BUILD/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.seltavex.ykt
PROPS
