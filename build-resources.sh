#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes into target/classes,
# compiles the app's and the libraries' resources with Debian's aapt (R sources into target/r,
# resources into target/resources.ap_) and points Robolectric at that resource file.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar r && mkdir -p aar r classes/com/android/tools
for f in aar-files/*; do
  name=$(basename "$f"); name=${name%.*}
  case "$f" in
    *.jar) unzip -qo "$f" -d classes -x 'META-INF/*' ;;
    *.aar)
      unzip -qo "$f" -d "aar/$name"
      for jar in "aar/$name"/classes.jar "aar/$name"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d classes -x 'META-INF/*'
      done ;;
  esac
done
# aapt 1 reads no newer resource syntax: rewrite it in the unpacked copies.
find aar -path '*/res/*' -name '*.xml' -exec sed -i -E \
  -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
  -e 's/"@id\//"@+id\//g' {} +
res=()
for dir in aar/*/res; do res+=(-S "$dir"); done
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --non-constant-id --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J r -F resources.ap_ --extra-packages "$pkgs"
echo "android_resource_apk=$PWD/resources.ap_" > classes/com/android/tools/test_config.properties
