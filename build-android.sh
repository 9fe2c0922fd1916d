#!/usr/bin/env bash
# Maven's generate-sources step: puts the AARs' classes on the class path, links the
# app's and the AARs' resources with aapt2 (R classes for every package), and tells
# Robolectric where the manifest and the linked resources are.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar/x" "$T/res" && mkdir -p "$T/aar/x" "$T/res" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

packages=() zips=()
for aar in "$T"/aar/test/*.aar; do
    name=$(basename "$aar" .aar) dir="$T/aar/x/$name"
    unzip -q -o "$aar" -d "$dir"
    out="$T/test-classes"
    if [ -e "$T/aar/main/$name.aar" ]; then
        out="$T/classes"
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            aapt2 compile --dir "$dir/res" -o "$T/res/$name.zip"
            zips+=(-R "$T/res/$name.zip")
        fi
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
    done
done

aapt2 compile --dir src/main/res -o "$T/res/app.zip"
aapt2 link -o "$T/resources.apk" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
    --auto-add-overlay --non-final-ids --java "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -A src/main/assets \
    "${zips[@]}" -R "$T/res/app.zip"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.Cylalia.OfBanGartegamen2023
EOF
