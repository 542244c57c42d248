#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the classes of each aar dependency (Maven puts no aar on a
# classpath) and makes R and the resource package with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=() packages=()
unpack() { # aar, folder for its classes
  local dir=$t/aar/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir" "$2" && unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  if [ "$2" = $t/classes ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
}
compile=$(tr ':' ' ' < $t/aars-compile.txt)
for aar in $compile; do unpack "$aar" $t/classes; done
for aar in $(tr ':' ' ' < $t/aars-test.txt); do
  [[ " $compile " == *" $aar "* ]] || unpack "$aar" $t/test-classes
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/clicklink.ap_
