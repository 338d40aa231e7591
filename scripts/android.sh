#!/usr/bin/env bash
# Maven's generate-sources step: puts the classes of the AARs on the class path and links the app's
# resources with the AARs' through Debian's aapt into R (app and library packages) and a resource
# APK, which Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
R=$T/generated-sources/r
rm -rf "$T/aar" "$R"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$R"

res=() pkgs=()
unpack() { # $1 = file that lists AARs, $2 = where their classes go
  for aar in $(tr ':' ' ' < "$1"); do
    d=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
    [ -d "$d/res" ] || continue
    # aapt v1 reads no AAPT2-era resources: the same resources in the older spelling.
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e '
      s#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
      s#<attr (name="android:[^"]*")\s+format="[^"]*"#<attr $1#g;
      s#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr $1#g;
      s#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" format="fraction" name="$1">$2</item>#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  done
}
unpack "$T/aars.txt" "$T/classes"
unpack "$T/test-aars.txt" "$T/test-classes"

extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx com.albevex.smmh | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$R" -F "$T/res.apk" --extra-packages "$extra"

# Every package shares the app's ids: its R classes extend the app's, which compiles fast.
app=$R/com/albevex/smmh/R.java
sed -i 's/public static final class/public static class/' "$app"
types=$(grep -o 'public static class [a-z]*' "$app" | cut -d' ' -f4)
for p in ${extra//:/ }; do
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends com.albevex.smmh.R.$t {}"; done
    echo "}"; } > "$R/${p//.//}/R.java"
done
echo "android_resource_apk=$T/res.apk" > "$T/test-classes/com/android/tools/test_config.properties"
