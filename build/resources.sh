#!/usr/bin/env bash
# Puts the support library's classes on the class paths and compiles the resources with aapt:
# R classes for the app and each library package, and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/aar/x" "$t/generated-sources/r" "$t/classes" "$t/test-classes"
res=() pkgs=()
for scope in main test; do
  dest=$t/classes; [ "$scope" = test ] && dest=$t/test-classes
  for aar in "$t/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    x=$t/aar/x/$(basename "$aar" .aar); mkdir -p "$x"
    (cd "$x" && jar xf "$OLDPWD/$aar")
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -e "$j" ] && (cd "$dest" && jar xf "$OLDPWD/$j")
    done
    rm -rf "$dest/META-INF"
    if [ "$scope" = main ]; then
      [ -d "$x/res" ] && res+=(-S "$x/res")
      if [ -s "$x/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
      fi
    fi
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
