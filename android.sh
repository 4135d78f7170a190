#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin) after it copies the AARs to target/aar: puts their classes on the
# class path and links their resources with the app's into the R classes and the resource apk that
# Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
t=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-x" "$t/flat" "$t/gen"
mkdir -p "$t/aar-x" "$t/flat" "$t/gen" "$t/classes/com/android/tools"
packages=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-x/$name
  unzip -qo "$aar" -d "$dir"
  # framework-res.apk is API 29: leave out the values for API 31 and up, and core's android:lStar.
  rm -rf "$dir"/res/values-v3*
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$dir/res/values/values.xml" ] && sed -i '/<attr name="android:lStar"\/>/d' "$dir/res/values/values.xml"
    aapt2 compile --dir "$dir/res" -o "$t/flat/$name.zip"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
aapt2 compile --dir src/main/res -o "$t/flat/app.zip"
overlays=()
for f in "$t"/flat/*.zip; do overlays+=(-R "$f"); done
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" --java "$t/gen" -o "$t/app.apk" "${overlays[@]}"
javac -nowarn -d "$t/classes" $(find "$t/gen" -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$t/app.apk" \
  > "$t/classes/com/android/tools/test_config.properties"
