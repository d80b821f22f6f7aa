#!/bin/sh
# Unpacks the AARs that Maven copied into target/aar (their classes into target/classes, or
# target/test-classes for the test-only ones) and links all resources with Debian's aapt into R
# sources and target/app.apk, which Robolectric loads through test_config.properties.
set -e
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res="" pkgs=""
for aar in $T/aar/test/*.aar; do
  name=$(basename $aar .aar)
  dir=$T/aar/unpacked/$name
  rm -rf $dir && mkdir -p $dir && unzip -qo $aar -d $dir
  out=$T/test-classes
  [ -f $T/aar/main/$name.aar ] && out=$T/classes
  [ -f $dir/classes.jar ] && unzip -qo $dir/classes.jar -d $out -x 'META-INF/*'
  [ -d $dir/res ] && res="$res -S $dir/res"
  [ -s $dir/R.txt ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  --extra-packages ${pkgs#:} -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/app.apk
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=quaviza.truthordrink
EOF
