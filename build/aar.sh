#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (classes into target/classes, test-only ones into
# target/test-classes) and runs aapt once over the app's and the AARs' resources to make R.
set -eu
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
main=$(tr ':' '\n' < $T/aars-main.txt | sort -u)
test=$(tr ':' '\n' < $T/aars-test.txt | sort -u)
unpack() { # $1 aar, $2 classes folder
  local a=$1 g d
  g=$(basename "$(dirname "$(dirname "$(dirname "$a")")")")
  d=$T/aar/$(echo "$g" | sed 's/.*\.//')-$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && unzip -qo "$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && unzip -qo "$OLDPWD/$j" -x 'META-INF/*' 2>/dev/null || true)
    done
  fi
  echo "$d"
}
dirs=""
for a in $main; do [ -n "$a" ] && dirs="$dirs $(unpack "$a" $T/classes)"; done
for a in $test; do
  [ -n "$a" ] && ! grep -qxF "$a" <<<"$main" && unpack "$a" $T/test-classes >/dev/null
done
stamp=$T/aapt.stamp
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml $T/aars-main.txt -newer $stamp 2>/dev/null)" ]; then
  exit 0
fi
res=""; pkgs=""
for d in $dirs; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs${pkgs:+:}$p"
done
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/resources.ap_
rm -f $T/generated-sources/r/com/torbelor/cusumers/Manifest.java
touch $stamp
