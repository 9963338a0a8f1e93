#!/usr/bin/env bash
# Compiles the app's resources, manifest and assets with the libraries' resources (unpacked by
# unpack-aars.sh into target/aar/) using Debian's aapt: the resource apk goes to
# target/resources.ap_, each package's R class to target/generated-sources/r, and Robolectric's
# com/android/tools/test_config.properties to target/test-classes. The committed R.java keeps its
# values: res/values/public.xml pins them (see res_types.py for the attr/anim type swap).
set -euo pipefail
base=$1
target=$2
py="python3 $base/build/res_types.py"
work=$target/aapt
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work/res" "$work/gen" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

cp -r "$base/src/main/res" "$work/res/app"
$py public "$base/src/main/res/values/public.xml" "$work/res/app/values/public.xml"

# Libraries: dependents before what they depend on, so material's resources win over appcompat's.
sources=(-S "$work/res/app")
packages=()
libs=()
for dir in "$target"/aar/material-* "$target"/aar/*; do
  name=$(basename "$dir")
  [[ " ${libs[*]} " == *" $name "* ]] && continue
  libs+=("$name")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$work/res/$name"
    sources+=(-S "$work/res/$name")
  fi
done
$py fixlibs $(printf '%s\n' "${sources[@]}" | grep -v '^-S$' | grep -v "/res/app$")

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${sources[@]}" -A "$base/src/main/assets" \
  --custom-package com.landarex.airpurifier.aapt --extra-packages "$extra" \
  -J "$work/gen" -F "$work/resources-swapped.ap_"

$py swapapk "$work/resources-swapped.ap_" "$target/resources.ap_"
$py swapr "$work/gen"
$py verify "$base/src/main/java/com/landarex/airpurifier/R.java" "$work/gen/com/landarex/airpurifier/aapt/R.java"
# The app's own R is the committed one; the copy aapt wrote under the custom package only served the check.
rm -r "$work/gen/com/landarex/airpurifier/aapt"
cp -r "$work/gen/." "$target/generated-sources/r/"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.landarex.airpurifier
EOF
