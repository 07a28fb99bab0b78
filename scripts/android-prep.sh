#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin).
#  - unpacks every AAR that Maven resolved (lists written by dependency:build-classpath)
#  - puts each AAR's classes.jar (+ libs/*.jar) into target/classes (compile AARs)
#    or target/test-classes (test-only AARs such as androidx.test:monitor)
#  - runs Debian's aapt (v1) on src/main/res + every AAR's res/ -> R.java for the app
#    package and every AAR package, plus a binary resources apk for Robolectric
#  - writes com/android/tools/test_config.properties for Robolectric
#  - links the sources that the build compiles (src/main/java less build-excludes.txt, plus stubs/)
#    into target/src, the one source root of both compilers
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3; FRAMEWORK=$4   # FRAMEWORK: Debian's framework-res.apk (API 29)
# packages of the project that read R besides the app package
PROJECT_R=com.braberio.watermelon.control:com.braberio.watermelon.detail:com.braberio.watermelon.login:com.braberio.watermelon.main:com.media.atkit
A="$OUT/android"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt" >&2; exit 1; }
mkdir -p "$A/aars" "$OUT/classes" "$OUT/test-classes" "$OUT/generated-sources/r" \
         "$OUT/generated-test-resources/android/com/android/tools"

tr ':' '\n' < "$A/aars-compile.txt" | sed '/^$/d' > "$A/compile.lst"
tr ':' '\n' < "$A/aars-test.txt"    | sed '/^$/d' > "$A/test.lst"

# a changed AAR list means a fresh unpack of all (macros etc. are resolved across all AARs)
FRESH=0
if ! cmp -s "$A/compile.lst" "$A/aars/.list"; then rm -rf "$A/aars"; mkdir -p "$A/aars"; FRESH=1; fi

jetifier_cp() { # Gradle's jetifier, resolved once (kept off the project's class paths: its ASM is too old for Robolectric)
  if [ ! -s "$A/jetifier.cp" ]; then
    mkdir -p "$A/jetifier"
    echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId><artifactId>jetifier</artifactId><version>0</version><dependencies><dependency><groupId>com.android.tools.build.jetifier</groupId><artifactId>jetifier-processor</artifactId><version>1.0.0-beta10</version></dependency></dependencies></project>' > "$A/jetifier/pom.xml"
    mvn -q -B -ntp -f "$A/jetifier/pom.xml" dependency:build-classpath -Dmdep.outputFile="$A/jetifier.cp" >&2
  fi
  cat "$A/jetifier.cp"
}

unpack() { # aar-file dest-classes-dir
  local aar=$1 dest=$2 name d
  name=$(basename "$aar" .aar); d="$A/aars/$name"
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    # a pre-AndroidX library: jetify its classes, as Gradle does
    if [ "$(unzip -p "$d/classes.jar" | grep -ac 'android/support/v4/app/ActivityCompat')" != 0 ]; then
      java -cp "$(jetifier_cp)" "$BASE/scripts/Jetify.java" "$d/classes.jar" "$d/classes-jetified.jar"
      mv "$d/classes-jetified.jar" "$d/classes.jar"
    fi
    touch "$d/.done"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$dest"; fi
  done
  # the WeChat OpenSDK's classes say Java 7 but carry no stack map frames (Android needs none): marked
  # Java 6, whose verifier needs none either, the JVM loads them
  case $name in wechat-sdk-android*) find "$dest/com/tencent/mm/opensdk" -name '*.class' \
    -exec perl -0777 -pi -e 's/\A(\xca\xfe\xba\xbe\0\0)\0\x33/$1\0\x32/' {} + ;; esac
  rm -f "$dest/module-info.class" "$dest"/META-INF/versions/*/module-info.class
  echo "$d"
}

RES_ARGS=(-S "$BASE/src/main/res"); LIB_RES=()
PKGS=()
while read -r aar; do
  d=$(unpack "$aar" "$OUT/classes")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); LIB_RES+=("$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
  if [ -n "$p" ] && [ -s "$d/R.txt" ]; then PKGS+=("$p"); fi
done < "$A/compile.lst"
# aapt2-era resources -> aapt v1 dialect (once, right after a fresh unpack)
if [ $FRESH = 1 ]; then
  # framework-res.apk is API 29: the AARs' v30+ qualifier folders name what it lacks
  find "$A/aars" -type d -regex '.*/res/[a-z0-9-]*-v3[0-9].*' -prune -exec rm -rf {} +
  python3 "$BASE/scripts/aapt1-compat.py" "${LIB_RES[@]}"
  cp "$A/compile.lst" "$A/aars/.list"
fi
# test-only AARs (in the test list, not in the compile list)
grep -vxF -f "$A/compile.lst" "$A/test.lst" | while read -r aar; do unpack "$aar" "$OUT/test-classes" >/dev/null; done || true

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$PKG" | paste -sd: -):$PROJECT_R
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" "${RES_ARGS[@]}" \
  --custom-package "$PKG" --extra-packages "$EXTRA" \
  "${ASSETS[@]}" \
  -J "$OUT/generated-sources/r" -F "$A/resources.ap_"

# the AARs' code reads R.styleable.ColorStateListItem_android_lStar (an API 31 attribute that API 29's
# framework lacks, so aapt1-compat.py dropped it): give that name the index of the library's own lStar
find "$OUT/generated-sources/r" -name R.java -exec sed -i -E \
  's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +

cat > "$OUT/generated-test-resources/android/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-prep: $(wc -l < "$A/compile.lst") compile AARs, $(wc -l < "$A/test.lst") test AARs, R for $PKG + ${#PKGS[@]} packages"

# the sources that the build compiles: every file of src/main/java that build-excludes.txt does not name
# (a line names a file or a folder, relative to src/main/java), and stubs/
rm -rf "$OUT/src"; mkdir -p "$OUT/src"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||') > "$A/all-sources.lst"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASE/build-excludes.txt" > "$A/excludes.lst"
python3 - "$A/all-sources.lst" "$A/excludes.lst" > "$A/sources.lst" <<'PY'
import sys
ex = [l.strip() for l in open(sys.argv[2]) if l.strip()]
for f in open(sys.argv[1]):
    f = f.strip()
    if not any(f == e or f.startswith(e.rstrip('/') + '/') for e in ex): print(f)
PY
while read -r f; do mkdir -p "$OUT/src/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$OUT/src/$f"; done < "$A/sources.lst"
if [ -d "$BASE/stubs" ]; then
  (cd "$BASE/stubs" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||') | while read -r f; do
    mkdir -p "$OUT/src/$(dirname "$f")"; ln -s "$BASE/stubs/$f" "$OUT/src/$f"; done
fi
echo "android-prep: compiling $(wc -l < "$A/sources.lst") of $(wc -l < "$A/all-sources.lst") files of src/main/java"
