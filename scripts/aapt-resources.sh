#!/usr/bin/env bash
# Compiles the app's res/ and every AAR's res/ with aapt (v1) into R classes (the app's package and
# every library package) and into the resource package that Robolectric reads.
# Usage: aapt-resources.sh <aars.txt> <AndroidManifest.xml> <app res dir> <app assets dir> <framework> <out dir>
set -euo pipefail
aars_list=$1; manifest=$2; app_res=$3; app_assets=$4; framework=$5; out=$6
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$out"
sum=$( { cat "$aars_list"; echo "$framework"; cat "$here/aapt-resources.sh" "$here/aar-res-fix.py";
         find "$manifest" "$app_res" "$app_assets" -type f -printf '%p %T@ %s\n' 2>/dev/null | sort || true; } | md5sum | cut -d' ' -f1)
if [ -f "$out/stamp" ] && [ "$(cat "$out/stamp")" = "$sum" ] && [ -f "$out/resources.ap_" ]; then exit 0; fi
rm -rf "$out/aars" "$out/res-app" "$out/assets" "$out/r-src" "$out/resources.ap_" "$out/stamp"
mkdir -p "$out/aars" "$out/assets" "$out/r-src"
res_args=()
if [ -d "$app_res" ]; then cp -r "$app_res" "$out/res-app"; else mkdir -p "$out/res-app"; fi
res_args+=(-S "$out/res-app")
[ -d "$app_assets" ] && cp -r "$app_assets/." "$out/assets/"
packages=()
i=0
while read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] || continue
  i=$((i+1))
  d="$out/aars/$(printf '%03d' $i)-$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -q -o "$aar" 'res/*' 'assets/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$out/assets/"; fi
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done < <(tr ':' '\n' < "$aars_list")
python3 "$here/aar-res-fix.py" "$out/res-app" "$out"/aars/*/res
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res_args[@]}" -A "$out/assets" -I "$framework" \
  -J "$out/r-src" --extra-packages "$extra" -F "$out/resources.ap_" 2>&1 \
  | grep -v -e 'has no default translation' -e 'is not translated' -e '^ *\(en\|[a-z][a-z]\(-r[A-Z][A-Z]\)\?\)$' || true
[ -f "$out/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
echo "$sum" > "$out/stamp"
