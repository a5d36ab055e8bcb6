#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path,
# and makes R with Debian's aapt from the app's resources and the AARs' resources.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-x $T/generated-sources/r && mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES=() PKGS=()
for aar in $T/aars/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$OLDPWD/$aar")
  [ -f "$d/classes.jar" ] && (cd $T/classes && jar xf "$OLDPWD/$d/classes.jar")
  if [ -s "$d/R.txt" ]; then
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $T/classes/META-INF
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  ${EXTRA:+--extra-packages $EXTRA} -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.honeywell.raesystems.bwclip
P
