#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (main) or target/test-aars (test), puts their
# classes on the class path, and links the app's resources with theirs through Debian's aapt into
# target/resources.ap_ and the R classes under target/generated-sources/r.
set -e
cd "$(dirname "$0")/.."
T=target
if [ "$1" = test ]; then
  for aar in $T/test-aars/*.aar; do unzip -qqo "$aar" classes.jar -d $T/test-aar && { unzip -qqo $T/test-aar/classes.jar -d $T/test-classes || [ $? = 11 ]; }; done
  exit 0
fi
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r && mkdir -p $T/aar $T/classes $T/generated-sources/r
RES=()
PACKAGES=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -qqo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qqo "$jar" -d $T/classes || [ $? = 11 ]; }
  done
  if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
    # aapt 10 wants <item type="id">, no format on android: attrs in a styleable, and @+id forward ids.
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#"@id/#"@+id/#g' {} +
    RES+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PACKAGES+=("$pkg")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I $FRAMEWORK -S src/main/res "${RES[@]}" -A src/main/assets -J $T/generated-sources/r -F $T/resources.ap_
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
R=$T/generated-sources/r/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' "$R"
TYPES=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$R")
# Each library reads its resources through its own R: a small R whose classes extend the app's.
for pkg in $(printf '%s\n' "${PACKAGES[@]}" | sort -u); do
  [ "$pkg" = "$APP" ] && continue
  out=$T/generated-sources/r/${pkg//.//}
  mkdir -p "$out"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APP.R.$t {}"; done
    echo "}"; } > "$out/R.java"
done
