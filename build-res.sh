#!/usr/bin/env bash
# Called by the pom in generate-sources: unpacks the AARs that Maven resolved (target/aars), puts
# their classes on the class paths, and makes R and target/resources.ap_ with aapt.
set -e
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res="" pkgs=""
for kind in main test; do
  out=$t/classes; [ $kind = test ] && out=$t/test-classes
  # The AARs keep their repository paths (group/artifact/version), so equal file names don't collide.
  for f in $(cd $t/aars/$kind 2>/dev/null && find . -name '*.aar' | sort); do
    d=$t/aar/$(dirname "${f#./}" | tr / .)
    f=$t/aars/$kind/$f
    unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then
      unzip -qqo "$d/classes.jar" -d $out -x 'META-INF/*' || [ $? = 11 ]  # 11: nothing but META-INF
    fi
    if [ $kind = main ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      res="$res -S $d/res"
      pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res -A src/main/assets \
  --extra-packages "${pkgs#:}" -J $t/generated-sources/r -F $t/resources.ap_
