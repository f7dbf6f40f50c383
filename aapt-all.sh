#!/bin/bash
# Resources for the JVM build with Debian's aapt (AAPT1) against framework-res (API 29):
# app res + every AAR's res/ -> R.java for the app and each AAR package, + one resource APK.
# Usage: aapt-all.sh <basedir> <target-dir>
set -euo pipefail
BASE=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
RES="$T/aar-res"; GEN="$T/generated-sources/r"
rm -rf "$RES" "$GEN"; mkdir -p "$RES" "$GEN"
S=(); PK=()
for aar in "$T"/aar/main/*/*.aar; do
  n=$(basename "$aar" .aar); d="$RES/$n"; mkdir -p "$d"
  (cd "$d" && unzip -q -o "$aar" 'res/*' AndroidManifest.xml 2>/dev/null || true)
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="//; s/"//')
  [ -n "$p" ] && PK+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # framework-res.apk is API 29: drop resource folders qualified for API 30+
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    # AAPT2-only syntax -> AAPT1: <id/>, <macro>, android: attrs redeclared with format, API31 lStar, forward @id refs
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
      -e '/<macro /d' -e '/<attr name="android:lStar"\s*\/>/d'
    find "$d/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
    S+=(-S "$d/res")
  fi
done
# the other R packages that the code imports
PK+=(com.app.main com.lql.app com.kwad.sdk com.baidu.mobads.proxy)
EXTRA=$(IFS=:; echo "${PK[*]}")
aapt package -f -m --auto-add-overlay ${EXTRA:+--extra-packages "$EXTRA"} \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${S[@]}" \
  -I "$FW" -J "$GEN" -F "$T/app-resources.ap_"
# styleable fields for the API 31+ framework attrs removed above (lStar): alias them to the
# library's own app:lStar index so that precompiled AAR code (e.g. androidx.core) still links
find "$GEN" -name R.java -print0 | xargs -0 -r sed -i -E \
  's#^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#'
echo "aapt-all: $(find "$GEN" -name R.java | wc -l) R.java files, ${#S[@]} -S args"
