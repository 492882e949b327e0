#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the androidx AARs (classes onto the
# class paths, res/ for aapt), builds assets/DB089.db from src/main/sql/DB089.sql, runs Debian's
# aapt to make R (for the manifest package, com.belsanor.movil089 and each AAR package) and the
# resource package that Robolectric loads; also the key of the web service stand-in's HTTPS.
# Usage: tools/aapt-build.sh <target dir> <framework-res.apk>
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
framework=$2
work=$target/android
rm -rf "$work"
mkdir -p "$work/aar" "$work/assets" "$work/lstar/res/values" "$target/classes" "$target/test-classes" \
  "$target/generated-sources/r" "$target/test-classes/com/android/tools"

resdirs=()
packages=com.belsanor.movil089
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/aar/$name
  unzip -q -o "$aar" -d "$dir"
  case "$name" in
    monitor-*|espresso-*) classes=$target/test-classes ;;
    *) classes=$target/classes ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ] && [ "$classes" = "$target/classes" ]; then
    # aapt v1 does not know <id name=...> nor format= on android: attributes in declare-styleable.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g; s/(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g; s/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)/$1$2/g' {} +
    resdirs+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages=$packages:$pkg
  fi
done

# android:lStar (API 31) is missing from Debian's framework-res (API 29): a tiny "android"
# package that declares it at its platform id.
cat > "$work/lstar/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > "$work/lstar/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$work/lstar/AndroidManifest.xml" -S "$work/lstar/res" -F "$work/lstar.apk"

rm -f "$work/assets/DB089.db"
sqlite3 "$work/assets/DB089.db" < "$root/src/main/sql/DB089.sql"

aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${resdirs[@]}" \
  -I "$framework" -I "$work/lstar.apk" -A "$work/assets" \
  -J "$target/generated-sources/r" -F "$target/app.ap_" 2> >(grep -v "beyond type entryCount" >&2)

echo "android_resource_apk=$target/app.ap_" > "$target/test-classes/com/android/tools/test_config.properties"

# Key and certificate of the web service stand-in (HTTPS as denuncias.example); the tests trust it.
# Made only when missing, outside $work, so a stand-in already running keeps serving later builds.
[ -f "$target/servicio089.p12" ] || keytool -genkeypair -alias servicio089 -keyalg RSA -keysize 2048 -validity 3650 -dname CN=denuncias.example \
  -ext SAN=dns:denuncias.example,dns:localhost -storetype PKCS12 -keystore "$target/servicio089.p12" \
  -storepass servicio089 -noprompt
