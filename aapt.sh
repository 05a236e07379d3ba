#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks the AARs that copy-dependencies left in target/aar
# (the app's) and target/aar-test (the tests'), puts their classes on the class path, and runs aapt
# once over the app's resources and theirs: R.java for the app and each library, and the resource
# apk that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
root=$PWD
t=$root/target
res=()
packages=()
for scope in aar aar-test; do
    out=$t/classes
    [ $scope = aar-test ] && out=$t/test-classes
    mkdir -p "$out"
    for aar in "$t/$scope"/*.aar; do
        # aar-test holds the app's AARs too: those are done from aar
        [ $scope = aar-test ] && [ -e "$t/aar/${aar##*/}" ] && continue
        dir=$t/unpacked/$(basename "$aar" .aar)
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && (cd "$out" && jar xf "$jar")
        done
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    done
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.calretec.transcat10
END
