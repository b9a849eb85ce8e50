#!/usr/bin/env bash
# Unpacks the AAR dependencies (their classes onto the class path, their res/ to aapt) and runs aapt,
# which makes R.java for the app and for each AAR package, and the resources.ap_ Robolectric reads.
# Called by maven-antrun-plugin: android-prepare.sh <basedir> <target dir> <framework-res.apk>
set -euo pipefail
base=$1 target=$2 framework=$3
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=() packages=()
for kind in main test; do
  [ -d "$target/aars/$kind" ] || continue
  out=$target/classes; [ $kind = test ] && out=$target/test-classes
  while IFS= read -r aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"; fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
    done
    if [ $kind = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done < <(find "$target/aars/$kind" -name '*.aar' | sort)
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"
