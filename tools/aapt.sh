#!/usr/bin/env bash
# Resource step of the build (generate-sources): puts the unpacked AARs' classes into
# target/classes, compiles src/main/res with Debian's aapt against the libraries' res/, writes the
# R classes and the resource APK, and the test config through which Robolectric reads them.
set -euo pipefail
base=$1
target=$2
framework=$3
aars=$target/aar
main=$base/src/main
gen=$target/generated-sources/r
config=$target/test-config/com/android/tools

# Packages whose R the code imports but whose R.java the sources lack.
extra=com.velralio.android.youfang:com.velralio.android.payment:com.dp.android.elong
extra=$extra:com.velralio.lib.ui.view:com.velralio.payment:com.velralio.advertisement
extra=$extra:com.dp.android.elong.mantis.common.payment:com.android.clickdot
extra=$extra:com.velralio.sharelibrary:com.velralio.common:com.velralio.android.specialhouse.apkonly
extra=$extra:com.velralio.elongcloud:com.velralio.base:com.velralio.android.specialhouse.message

rm -rf "$gen"
mkdir -p "$target/classes" "$gen" "$config"
res=(-S "$main/res")
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}/
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
  done
  if [ -d "$dir"res ]; then
    res+=(-S "$dir"res)
    extra=$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -n 1)
  fi
done
# Test-only AARs (androidx.test:monitor, which Robolectric brings): their classes join the
# test class path through surefire's additionalClasspathElements.
mkdir -p "$target/aar-test/classes"
for aar in "$target"/aar-test/*.aar; do
  [ -f "$aars/$(basename "$aar")" ] && continue
  unzip -qo "$aar" classes.jar -d "$target/aar-test/tmp"
  unzip -qo "$target/aar-test/tmp/classes.jar" -d "$target/aar-test/classes"
done
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" -I "$framework" \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"

cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.velralio.android.specialhouse
PROPS
