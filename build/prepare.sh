#!/bin/bash
# Run by Maven in generate-sources (exec-maven-plugin), after the AARs are copied to target/aars:
# 1. links src/main/java, less the files that build/excluded.txt names, into target/generated-sources/main;
# 2. unzips each AAR, puts its classes on the class path (target/classes; test-only AARs: target/test-classes) and makes its resources readable to aapt 1;
# 3. runs aapt: R.java for the app and every library package, and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
G=$T/generated-sources
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. the sources that the build reads
rm -rf "$G/main"
mkdir -p "$G/main" "$T/classes"
cp -rs "$PWD/src/main/java/." "$G/main/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/excluded.txt | awk NF | while read -r f; do
  rm -f "$G/main/$f"
done

# 2. the AARs (unzipped again when target/classes was emptied)
[ -d "$T/classes/androidx" ] || rm -rf "$T/aar"
mkdir -p "$T/aar"
packages=()
res_dirs=()
res_aars=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
    if [ -d "$dir/res" ]; then
      # aapt 1 does not know three newer forms; the unzipped copies are rewritten to older equivalents
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
        s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{(<attr name="android:[^"]+")\s+format="[^"]*"}{$1}g;
        s{<attr\s+format="[^"]*"\s+(name="android:[^"]+")}{<attr $1}g;
        s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
        s{<item name="android:lStar">}{<item name="android_lStar">}g;' {} +
      find "$dir/res" \( -path '*/layout*' -o -path '*/xml*' -o -path '*/color*' -o -path '*/drawable*' \) -name '*.xml' \
        -exec perl -pi -e 's{"\@id/}{"\@+id/}g; s#\s+android:lStar="[^"]*"##g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    res_aars+=("$dir")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# the AARs that only the tests use: their classes go on the test class path
mkdir -p "$T/test-classes"
for aar in "$T"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  unzip -q -o -p "$aar" classes.jar > "$T/test-aar.jar" && unzip -q -o "$T/test-aar.jar" -d "$T/test-classes"
done
rm -f "$T/test-aar.jar"

# 3. R and the resource APK
rm -rf "$G/r-all" "$G/r-app" "$G/r-lib"
mkdir -p "$G/r-all"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" -J "$G/r-all" -F "$T/app.ap_"
mkdir -p "$G/r-app/com/mivivel/altafi"
mv "$G/r-all/com/mivivel/altafi/tvonline" "$G/r-app/com/mivivel/altafi/"
rm -rf "$G/r-lib" && mv "$G/r-all" "$G/r-lib"
python3 build/lib_r.py "$G/r-lib" "${res_aars[@]}"
