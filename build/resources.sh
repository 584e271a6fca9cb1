#!/usr/bin/env bash
# Gathers the AAR libraries' classes and resources, then compiles the app's resources with aapt:
# the classes of the main class path's AARs into target/classes and target/aar-classes.jar, the test-only
# AARs' classes into target/test-classes,
# R.java for the app and for each package named in build/r-packages.txt or by an AAR's manifest, and
# target/resources.ap_, the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar/x $t/aar/jar && mkdir -p $t/aar/x $t/aar/jar $t/aar/main $t/aar/all $t/classes $t/test-classes $t/generated-sources/r
res=(-S src/main/res)
pkgs=$( (grep -v "^#" build/r-packages.txt 2>/dev/null || true) | tr "\n" " ")
for aar in $t/aar/all/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); x=$t/aar/x/$name
  unzip -qo "$aar" -d "$x"
  # aapt v1 reads an id declared as <item type="id">, not as aapt2's short <id> tag.
  for v in "$x"/res/values*/*.xml; do [ -e "$v" ] && sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' "$v"; done
  # nor a dimen without a unit, which it takes as a float item of the dimen type.
  for v in "$x"/res/values*/*.xml; do [ -e "$v" ] && sed -i 's|<dimen name=\("[^"]*"\)>\([0-9.]*\)</dimen>|<item type="dimen" format="float" name=\1>\2</item>|g' "$v"; done
  if [ -e "$t/aar/main/$name.aar" ]; then
    [ -f "$x/classes.jar" ] && unzip -qqo "$x/classes.jar" -d $t/aar/jar -x 'META-INF/*'
    for j in "$x"/libs/*.jar; do [ -e "$j" ] && unzip -qqo "$j" -d $t/aar/jar -x 'META-INF/*'; done
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      res+=(-S "$x/res")
      pkgs+=" $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)"
    fi
  else
    [ -f "$x/classes.jar" ] && unzip -qqo "$x/classes.jar" -d $t/test-classes -x 'META-INF/*'
  fi
done
rm -f $t/aar-classes.jar
(cd $t/aar/jar && jar cf ../../aar-classes.jar . && cp -r . ../../classes/)
extra=$(printf '%s\n' $pkgs | sort -u | paste -sd: - | sed 's/^://')
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I $fw -J $t/generated-sources/r -F $t/resources.ap_ ${extra:+--extra-packages $extra}
