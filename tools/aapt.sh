#!/usr/bin/env bash
# Build step (run by Maven in target/): unpacks the AARs that Maven copied to aars/, puts their
# classes into classes/ (test ones into test-classes/), then makes R and app.ap_ with aapt, and the
# file that tells Robolectric where they are. Arguments: project folder, framework-res.apk.
set -e
base=$1
rm -rf aar gen
mkdir -p aar gen classes test-classes/com/android/tools
unpack() {
  for f in aars/$1/*.aar; do
    n=aar/$(basename "$f" .aar)
    mkdir -p "$n"
    unzip -qo "$f" -d "$n"
    for j in "$n"/classes.jar "$n"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack main classes
unpack test test-classes
res=() packages=
for d in aar/*; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  packages+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res[@]}" -I "$2" -J gen --extra-packages "${packages#:}" -F "$PWD/app.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.belvetia\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/app.ap_" > test-classes/com/android/tools/test_config.properties
