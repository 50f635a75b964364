#!/bin/bash
# Run by Maven after copy-dependencies: puts each AAR's classes on the class path and compiles the resources.
set -euo pipefail
cd "$(dirname "$0")/target"
res=() pkgs=
for aar in dependency/*/*.aar; do
  d=${aar%.aar}
  unzip -qo "$aar" -d "$d"
  case $aar in dependency/test/*) unzip -qo "$d/classes.jar" -d test-classes; continue;; esac
  unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
  -J generated-sources/r -F resources.ap_
