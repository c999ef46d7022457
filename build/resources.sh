#!/bin/bash
# Called by the pom in generate-sources: unpacks the AARs that dependency:copy-dependencies put
# in target/aar and target/aar-test, puts their classes on the class path, makes R and the
# resource APK with Debian's aapt, and writes Robolectric's test_config.properties.
set -e
target=$1
base=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

# unpack AAR_FOLDER CLASSES_FOLDER: each AAR once; its classes.jar and libs/*.jar into the classes
unpack() {
  for aar in "$1"/*/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ]; then
      unzip -q -o "$aar" -d "$dir"
      # aapt1 knows no <id name="..."/> shorthand
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id /<item type="id" /g' {} +
      fi
    fi
    marker="$2/.unpacked-$(basename "$dir")"
    if [ ! -f "$marker" ]; then
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
      done
      touch "$marker"
    fi
  done
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

resdirs=(-S src/main/res)
packages=()
for dir in "$target"/aar/*/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

rm -rf "$target/r-new" && mkdir -p "$target/r-new"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -0 ttf -0 TTF -A src/main/assets "${resdirs[@]}" --extra-packages "$extra" -J "$target/r-new" -F "$target/resources.ap_"
# Only changed R files are replaced, so that an unchanged tree is not compiled again.
(cd "$target/r-new" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$target/r-new/$f" "$target/generated-sources/r/$f"; then
    mkdir -p "$(dirname "$target/generated-sources/r/$f")"
    cp "$target/r-new/$f" "$target/generated-sources/r/$f"
  fi
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.privevex.lighting
PROPS
