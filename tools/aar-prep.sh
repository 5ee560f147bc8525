#!/usr/bin/env bash
# Makes the unpacked AARs usable by a plain Maven build:
#  - puts each AAR's classes.jar (and libs/*.jar) contents on the class path:
#    compile-scope AARs into target/classes, test-scope AARs into target/test-classes;
#  - links the app's res with every AAR's res through aapt (Debian's, aapt1),
#    writing R.java for the app package and each library package, and the resource apk
#    that Robolectric loads (see src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
basedir="$1"
target="$basedir/target"
framework="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # aar dir, destination
  local aar="$1" dest="$2"
  mkdir -p "$dest"
  local j
  for j in "$aar/classes.jar" "$aar"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qqo "$j" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]  # 11: it had no META-INF
  done
}

unpack() { # dir with *.aar files copied by maven-dependency-plugin -> one folder per AAR
  local f
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    rm -rf "${f%.aar}"; mkdir -p "${f%.aar}"
    unzip -qo "$f" -d "${f%.aar}"
  done
}
unpack "$target/aar/main"
[ -d "$target/aar/test" ] && unpack "$target/aar/test"

res_args=(-S "$basedir/src/main/res")
packages=()
for aar in "$target"/aar/main/*/; do
  aar="${aar%/}"
  extract "$aar" "$target/classes"
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then res_args+=(-S "$aar/res"); fi
  if [ -s "$aar/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    case " ${packages[*]-} " in *" $pkg "*) ;; *) packages+=("$pkg") ;; esac
  fi
done
if [ -d "$target/aar/test" ]; then
  for aar in "$target"/aar/test/*/; do extract "${aar%/}" "$target/test-classes"; done
fi

extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$basedir/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$target/valbevan-res.apk"
echo "aar-prep: ${#packages[@]} library R packages: $extra"
