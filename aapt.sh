#!/usr/bin/env bash
# Run by Maven (generate-sources) after maven-dependency-plugin copied every AAR to target/aars/.
# Puts each AAR's classes on the class path (unzipped into target/classes), compiles app + library
# resources with aapt v1 into target/resources.ap_ (read by Robolectric) and R classes (into target/classes).
set -euo pipefail
cd "$(dirname "$0")"
command -v aapt >/dev/null || { echo "needs: apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=target; mkdir -p $T/classes $T/r
S=(); P=()
for aar in $T/aars/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -s "$d"/R.txt ] && [ -d "$d"/res ] || continue
  # aapt v1 lacks aapt2's <id name=".."/> shorthand and forward @id/ references, and rejects format= on android: attrs
  find "$d"/res -name '*.xml' -exec perl -pi -e 's{="\@id/}{="\@+id/}g; s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{(<attr\s[^>]*?)\s*format="[^"]*"([^>]*?name="android:)}{$1$2}g; s{(<attr\s[^>]*?name="android:[^"]*"[^>]*?)\s*format="[^"]*"}{$1}g' {} +
  S+=(-S "$d"/res)
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -1)")
done
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${P[@]}" | sort -u | paste -sd: -)" -J $T/r -F $T/resources.ap_
javac --release 17 -nowarn -d $T/classes $(find $T/r -name R.java)
