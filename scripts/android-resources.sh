#!/usr/bin/env bash
# Build step run by Maven (antrun): puts the classes of every AAR on the class path (target/classes, or
# target/test-classes for the test AARs under androidx/test), then runs Debian's aapt to make R and the
# resource APK that Robolectric loads through com/android/tools/test_config.properties.
# Usage: android-resources.sh <target dir> <colon-separated library packages that read their own R>
set -euo pipefail
target=$1 packages=$2
base=$(cd "$target/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/aar-res" "$target/generated-sources/r"

res_args=()
while IFS= read -r aar; do
  rel=${aar#"$target/aars/"}
  out="$target/classes"
  [[ $rel == androidx/test/* ]] && out="$target/test-classes"
  tmp=$(mktemp -d)
  unzip -qo "$aar" -d "$tmp"
  [[ -f $tmp/classes.jar ]] && unzip -qo "$tmp/classes.jar" -d "$out"
  for jar in "$tmp"/libs/*.jar; do [[ -f $jar ]] && unzip -qo "$jar" -d "$out"; done
  if [[ $out == "$target/classes" && -d $tmp/res && -n $(find "$tmp/res" -type f | head -n 1) ]]; then
    dir="$target/aar-res/$(echo "${rel%.aar}" | tr '/' '_')"
    rm -rf "$dir" && mv "$tmp/res" "$dir"
    res_args+=(-S "$dir")
  fi
  rm -rf "$tmp"
done < <(find "$target/aars" -name '*.aar' | sort)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=fr.brasano.dbox2android
PROPS
