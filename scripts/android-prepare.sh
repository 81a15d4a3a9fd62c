#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin
# copied every AAR file into target/aars/{main,test}/ (each is unzipped to <name>/ here).
#  1. AAR classes.jar (+ libs/*.jar) -> target/classes (main) / target/test-classes (test-only)
#  2. aapt (Debian, v1) links app res + every AAR res -> target/aapt/resources.ap_ and R.txt
#  3. gen-r.py: R.java for net.fenvizo.favorapp, net.fenvizo.favorapp.production and every AAR
#     package (only the symbols in that AAR's R.txt) -> target/generated-sources/r
set -euo pipefail
T="$1"
B="$(cd "$(dirname "$0")/.." && pwd)"
AARS="$T/aars"
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=net.fenvizo.favorapp
EXTRA_APP_PKGS=net.fenvizo.favorapp.production:androidx.camera.view

if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-prepare: needs Debian packages aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2
  exit 1
fi

# compiled classes are made anew each build (AAR classes are unpacked again below), so a source
# that left the build leaves no stale class behind
rm -rf "$T/classes"
mkdir -p "$T/classes" "$T/test-classes" "$T/aapt" "$T/generated-sources/r"

NEW_RES=()
explode_aars() { # target/aars/<sub>/<name>.aar -> target/aars/<sub>/<name>/ (skips unchanged ones)
  local f d
  for f in "$AARS/$1"/*.aar; do
    [ -f "$f" ] || continue
    d="${f%.aar}"
    if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
      [ -d "$d/res" ] && NEW_RES+=("$d/res")
      touch "$d/.done"
    fi
  done
  return 0
}
explode_aars main
explode_aars test
# aapt v1 + API 29 framework cannot read some aapt2-era AAR resources: rewrite the copies
if [ ${#NEW_RES[@]} -gt 0 ]; then python3 "$B/scripts/aapt1-compat.py" "$FW" "${NEW_RES[@]}"; fi

unpack_classes() { # $1 = aars subdir, $2 = destination
  local d j
  for d in "$AARS/$1"/*/; do
    [ -d "$d" ] || continue
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2"; fi
    for j in "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
  done
  return 0
}
unpack_classes main "$T/classes"
unpack_classes test "$T/test-classes"

# one definition for each stand-in attr made by aapt1-compat.py
COMPAT_RES="$AARS/compat-res"
mkdir -p "$COMPAT_RES/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE 'name="aapt1compat_android_[A-Za-z0-9_]+"' "$AARS"/main/*/res "$AARS"/test/*/res 2>/dev/null | sort -u |
    sed -E 's/.*"(.*)"/    <attr name="\1" format="reference|string|integer|float|boolean|color|dimension|fraction"\/>/'
  echo '</resources>'; } > "$COMPAT_RES/values/aapt1compat_attrs.xml"

resargs=(-S "$COMPAT_RES")
for d in "$AARS"/main/*/ "$AARS"/test/*/; do
  [ -d "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
done
# the app's assets go into the .ap_ too, where Robolectric reads them
assetargs=(); [ -d "$B/src/main/assets" ] && assetargs=(-A "$B/src/main/assets")
rm -rf "$T/generated-sources/r"/*
# aapt writes the binary resources and R.txt (the final table); gen-r.py writes the R classes
mkdir -p "$T/aapt/aapt-r"
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${resargs[@]}" "${assetargs[@]}" \
  -I "$FW" \
  -J "$T/aapt/aapt-r" --output-text-symbols "$T/aapt" \
  -F "$T/aapt/resources.ap_"
python3 "$B/scripts/gen-r.py" "$T/aapt/R.txt" "$T/generated-sources/r" "$APP_PKG:$EXTRA_APP_PKGS" \
  "$AARS"/main/*/ "$AARS"/test/*/
cp "$B/src/main/AndroidManifest.xml" "$T/aapt/AndroidManifest.xml"
echo "android-prepare: $(ls -d "$AARS"/main/*/ 2>/dev/null | wc -l) main AARs, $(ls -d "$AARS"/test/*/ 2>/dev/null | wc -l) test AARs"
