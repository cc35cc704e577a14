#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aar on the class paths and links every res/ folder with Debian's aapt:
# R for the app, its second package and each library, and target/resources.ap_ for Robolectric.
set -euo pipefail
FRAMEWORK=$1
cd "$(dirname "$0")/.."
T=target
if [ ! -f $T/aar/unpacked ]; then
  rm -rf $T/aar/x && mkdir -p $T/aar/x $T/classes $T/test-classes
  for scope in main test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    for aar in $T/aar/$scope/*.aar; do
      [ -e "$aar" ] || continue
      d=$T/aar/x/$(basename "$aar" .aar)
      mkdir -p "$d" && (cd "$d" && jar xf "$OLDPWD/$aar")
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/MANIFEST.MF'
      done
    done
  done
  # aapt of Android 10 reads none of the newer resource forms: rewrite the unpacked copies.
  rm -rf $T/aar/x/*/res/*-v3[0-9]* $T/aar/x/*/res/*-v3[0-9]-* 2>/dev/null || true
  find $T/aar/x -path '*/res/*' -name '*.xml' -print0 | xargs -0 perl -0pi -e '
    s/<id name=/<item type="id" name=/g;
    s/<macro name=("[^"]*")>(.*?)<\/macro>/<item type="macro" name=$1>$2<\/item>/gs;
    s/<dimen name=("[^"]*")>([0-9.]+%)<\/dimen>/<item name=$1 type="fraction">$2<\/item>/g;
    s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
    s/<attr format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g;
    s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
    s/\s+android:lStar="[^"]*"//g if $ARGV =~ m{/res/color};
    s/"\@id\//"\@+id\//g if $ARGV =~ m{/res/layout};'
  for f in $(grep -rhoP '<item name="\K[^"]+(?=" type="fraction")' $T/aar/x); do
    grep -rlZ "@dimen/$f\b" $T/aar/x --include='*.xml' | xargs -0r perl -pi -e "s/\@dimen\/$f\b/\@fraction\/$f/g"
  done
  touch $T/aar/unpacked
fi
pkgs=com.kika.modulesystem; res=()
for d in $T/aar/x/*/; do
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  case "$d" in */monitor-*) continue ;; esac
  pkgs=$pkgs:$p
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res "${res[@]}" \
  -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ikeyboard.theme.chat.messenger
PROPS
