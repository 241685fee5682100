#!/usr/bin/env bash
# Fetches the libraries into target/aar-files, unpacks the AARs, puts their classes into
# target/classes, compiles the app's and the libraries' resources with Debian's aapt (R sources
# into target/r, resources into target/resources.ap_) and points Robolectric at that resource file.
set -euo pipefail
# The AndroidX, Material and Glide libraries that the app uses, with all they need, as
# group:artifact:version:type. Maven puts no AAR on a class path and their POMs name other AARs
# without a type, so they are fetched flat, through a generated POM that lists each one alone.
# The last two are AARs that Robolectric brings.
libraries=(
  androidx.activity:activity:1.2.4:aar
  androidx.annotation:annotation:1.3.0:jar
  androidx.annotation:annotation-experimental:1.1.0:aar
  androidx.appcompat:appcompat:1.3.1:aar
  androidx.appcompat:appcompat-resources:1.3.1:aar
  androidx.arch.core:core-common:2.1.0:jar
  androidx.arch.core:core-runtime:2.1.0:aar
  androidx.cardview:cardview:1.0.0:aar
  androidx.collection:collection:1.1.0:jar
  androidx.constraintlayout:constraintlayout:2.0.1:aar
  androidx.constraintlayout:constraintlayout-solver:2.0.1:jar
  androidx.coordinatorlayout:coordinatorlayout:1.1.0:aar
  androidx.core:core:1.6.0:aar
  androidx.cursoradapter:cursoradapter:1.0.0:aar
  androidx.customview:customview:1.0.0:aar
  androidx.documentfile:documentfile:1.0.0:aar
  androidx.drawerlayout:drawerlayout:1.0.0:aar
  androidx.dynamicanimation:dynamicanimation:1.0.0:aar
  androidx.exifinterface:exifinterface:1.3.6:aar
  androidx.fragment:fragment:1.3.6:aar
  androidx.interpolator:interpolator:1.0.0:aar
  androidx.legacy:legacy-support-core-utils:1.0.0:aar
  androidx.lifecycle:lifecycle-common:2.3.1:jar
  androidx.lifecycle:lifecycle-livedata:2.0.0:aar
  androidx.lifecycle:lifecycle-livedata-core:2.3.1:aar
  androidx.lifecycle:lifecycle-runtime:2.3.1:aar
  androidx.lifecycle:lifecycle-viewmodel:2.3.1:aar
  androidx.lifecycle:lifecycle-viewmodel-savedstate:2.3.1:aar
  androidx.loader:loader:1.0.0:aar
  androidx.localbroadcastmanager:localbroadcastmanager:1.0.0:aar
  androidx.print:print:1.0.0:aar
  androidx.recyclerview:recyclerview:1.2.1:aar
  androidx.savedstate:savedstate:1.1.0:aar
  androidx.tracing:tracing:1.0.0:aar
  androidx.transition:transition:1.2.0:aar
  androidx.vectordrawable:vectordrawable:1.1.0:aar
  androidx.vectordrawable:vectordrawable-animated:1.1.0:aar
  androidx.versionedparcelable:versionedparcelable:1.1.1:aar
  androidx.viewpager:viewpager:1.0.0:aar
  androidx.viewpager2:viewpager2:1.0.0:aar
  com.github.bumptech.glide:annotations:4.16.0:jar
  com.github.bumptech.glide:disklrucache:4.16.0:jar
  com.github.bumptech.glide:gifdecoder:4.16.0:aar
  com.github.bumptech.glide:glide:4.16.0:aar
  com.google.android.material:material:1.4.0:aar
  androidx.test:monitor:1.8.0:aar
  androidx.test.espresso:espresso-idling-resource:3.7.0:aar
)
cd "$(dirname "$0")"
mkdir -p target/libraries && cd target
if [ ! -d aar-files ]; then
  {
    echo '<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>libraries</artifactId><version>1</version><dependencies>'
    for library in "${libraries[@]}"; do
      IFS=: read -r group artifact version type <<< "$library"
      echo "<dependency><groupId>$group</groupId><artifactId>$artifact</artifactId><version>$version</version><type>$type</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'
  } > libraries/pom.xml
  mvn -q -B -f libraries/pom.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies -DoutputDirectory="$PWD/aar-files"
fi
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
