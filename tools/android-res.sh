#!/usr/bin/env bash
# Android build step for Maven (run by maven-antrun-plugin in generate-sources).
# Needs Debian's aapt and framework-res.apk:  apt-get install -y aapt android-framework-res
#
# Usage: android-res.sh BASEDIR BUILD_DIR [EXTRA_PACKAGES]
#   Input: BUILD_DIR/aar-files/main/*.aar  (maven-dependency-plugin copy-dependencies, compile+runtime scope)
#          BUILD_DIR/aar-files/test/*.aar  (same, test scope only)
#   EXTRA_PACKAGES: colon-separated packages that get an R class too (besides the manifest package and
#   every AAR package), e.g. a package of the app's own sources that uses R without importing one.
# Does:
#   1. unpacks each AAR to BUILD_DIR/aar/<name>/ and its classes.jar (+ libs/*.jar) into
#      BUILD_DIR/classes (test AARs: BUILD_DIR/test-classes), so javac, kotlinc and surefire see them;
#   2. runs aapt on src/main/res + every AAR's res/ against framework-res.apk, writing
#      BUILD_DIR/generated-sources/r/**/R.java (app package + every AAR package + EXTRA_PACKAGES),
#      BUILD_DIR/android/resources.ap_ and BUILD_DIR/android/AndroidManifest.xml for Robolectric.
set -euo pipefail
BASE=$1; BUILD=$2; EXTRA=${3:-}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
OUT=$BUILD/android
GEN=$BUILD/generated-sources/r
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found; install it: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK not found; install it: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # zip dest [entries...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then unzip -qq -o "$zip" "$@" -d "$dest" || [ $? -eq 11 ]
  else (cd "$dest" && jar xf "$zip" "$@"); fi
}
unpack_aars() { # from-dir classes-dir
  local from=$1 classes=$2 aar name dir j
  [ -d "$from" ] || return 0
  mkdir -p "$classes"
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$BUILD/aar/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; extract "$aar" "$dir"
      for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$j" ] && extract "$j" "$classes"
        # SmartRefreshLayout 2.0.6 is built on the old support library: point it at AndroidX
        case $name in refresh-*) [ -f "$j" ] && python3 "$BASE/tools/jetify.py" "$classes" "$j" ;; esac
      done
      # AARs are built for aapt2; make their res/ acceptable to aapt (v1):
      #  - <id name="x"/> -> <item type="id" name="x"/>
      #  - no format="..." on android: attrs inside <declare-styleable> ("already been defined")
      #  - forward references @id/x in layouts -> @+id/x (aapt2 allows them, aapt does not)
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      fi
      touch "$dir/.done"
    fi
  done
}
unpack_aars "$BUILD/aar-files/main" "$BUILD/classes"
unpack_aars "$BUILD/aar-files/test" "$BUILD/test-classes"

rm -rf "$GEN"; mkdir -p "$OUT" "$GEN"
args=(package -f -m --auto-add-overlay --no-version-vectors
      -M "$MANIFEST" -I "$FRAMEWORK" -J "$GEN" -F "$OUT/resources.ap_" --output-text-symbols "$OUT")
[ -d "$APP_RES" ] && args+=(-S "$APP_RES")
pkgs=()
for aar in "$BUILD/aar-files/main"/*.aar; do
  [ -e "$aar" ] || continue
  dir=$BUILD/aar/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
if [ -n "$EXTRA" ]; then IFS=: read -r -a more <<< "$EXTRA"; pkgs+=("${more[@]}"); fi
[ ${#pkgs[@]} -gt 0 ] && args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
[ -d "$ASSETS" ] && args+=(-A "$ASSETS")
echo "$AAPT ${args[*]}" > "$OUT/aapt-command.txt"
"$AAPT" "${args[@]}"
cp "$MANIFEST" "$OUT/AndroidManifest.xml"
