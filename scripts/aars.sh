#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of every AAR dependency on the class path
# (main AARs into target/classes, test-only AARs into target/test-classes) and runs aapt over the
# app's resources and the AARs' resources, writing R.java for the app and each library package.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/aars/x $t/generated-sources/r

unpack() { # aar dir, classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    x=$t/aars/x/$name
    if [ ! -e "$x/.done" ]; then
      rm -rf "$x"; mkdir -p "$x"
      unzip -q -o "$aar" -d "$x"
      for j in "$x"/classes.jar "$x"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$x/classes"; done
      rm -rf "$x/classes/META-INF"
      touch "$x/.done"
    fi
    [ -d "$x/classes" ] && cp -r "$x/classes/." "$2/"
  done
}
unpack $t/aars/main $t/classes
unpack $t/aars/test $t/test-classes

res=(-S src/main/res)
pkgs=()
for x in $t/aars/x/*; do
  for aar in $t/aars/main/*.aar; do [ "$(basename "$aar" .aar)" = "$(basename "$x")" ] || continue
    [ -d "$x/res" ] && res+=(-S "$x/res")
    if [ -s "$x/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf $t/generated-sources/r; mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$framework" --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
