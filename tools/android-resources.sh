#!/bin/sh
# Unpacks the AARs that Maven copied (target/aar: the app's, target/aar-test: the tests'), makes R for the
# app and each AAR package with Debian's aapt, and puts the AAR classes where javac and the tests find them.
set -e
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p target/classes target/test-classes target/generated-sources/aapt
res="" pkgs=""
for aar in target/aar/*.aar; do
  [ -e "$aar" ] || continue
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    # aapt v1 reads neither <id name="x"/> in values nor the API 31 attribute lStar
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' -e '/lStar/d' {} + 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res="$res -S $dir/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
done
for aar in target/aar-test/*.aar; do
  [ -e "$aar" ] && [ ! -e "target/aar/$(basename "$aar")" ] || continue
  dir=${aar%.aar}
  [ -d "$dir" ] || { unzip -qo "$aar" -d "$dir"; unzip -qo "$dir/classes.jar" -d target/test-classes -x 'META-INF/*'; }
done
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  ${pkgs:+--extra-packages ${pkgs#:}} -I "$FRAMEWORK" $assets \
  -J target/generated-sources/aapt -F target/resources.ap_
