#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the support library's AARs, which Maven
# keeps off the class path, and compiles the app's resources with Debian's aapt into R and a
# resource APK that Robolectric reads.
set -euo pipefail
out=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

libraryRes=()
libraryPackages=()
n=0
for aar in $(tr ':' ' ' < "$out/aars.txt"); do
    n=$((n + 1))
    dir="$out/aar/$n"
    unzip -qo "$aar" -d "$dir"
    # Robolectric's own AAR belongs to the tests alone.
    case "$aar" in
        */androidx/test/*) classes="$out/test-classes" ;;
        *) classes="$out/classes" ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    if [ -d "$dir/res" ]; then
        libraryRes+=(-S "$dir/res")
        libraryPackages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${libraryRes[@]}" \
    --extra-packages "$(IFS=:; echo "${libraryPackages[*]}")" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.elterex.nfcapp
PROPERTIES
