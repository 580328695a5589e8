#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AndroidX AARs that build-classpath listed, packages
# the app's and the AARs' resources with Debian's aapt, and writes Robolectric's test config.
# The app's R is the committed src/main/java/top/dalneren/tvboster/R.java; aapt's copy is dropped.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"

res=(-S src/main/res) packages=()
main=$(tr ':' '\n' < "$t/aars-main.txt")
for aar in $main; do
  d=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d "$t/classes"
  for jar in "$d"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$t/classes"; done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  if [ -d "$d/res" ]; then
    # aapt1 knows neither <id name=".."/> in values nor API 31's android:lStar.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's/<id name=/<item type="id" name=/g' -e '/<attr name="android:lStar"/d' {} +
    res+=(-S "$d/res")
  fi
done
# AARs that only the tests bring (androidx.test:monitor from Robolectric) go to the test classes.
for aar in $(tr ':' '\n' < "$t/aars-test.txt"); do
  grep -qxF "$aar" <<< "$main" && continue
  d=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" classes.jar -d "$d"
  unzip -qo "$d/classes.jar" -d "$t/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
rm "$t/generated-sources/r/top/dalneren/tvboster/R.java"
# framework-res is API 29, without android:lStar: core reads that index on SDK 31+.
grep -rl 'ColorStateListItem_lStar' "$t/generated-sources/r" | xargs -r sed -i -E \
  's/(public static int ColorStateListItem_lStar\s*=\s*([0-9]+);)/\1 public static int ColorStateListItem_android_lStar=\2;/'

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
