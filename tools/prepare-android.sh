#!/usr/bin/env bash
# Build step run by maven-antrun at `initialize`: unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the class paths, and lets Debian's aapt make R for the app and every AAR.
# Usage: prepare-android.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(cd "$target/.." && pwd)
x=$target/aar-x
mkdir -p "$x" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # <aar dir> <classes dir>
  for aar in "$1"/*/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$x/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
    done
    echo "$dir"
  done
}

main_dirs=$(unpack "$target/aar/main" "$target/classes")
unpack "$target/aar/test" "$target/test-classes" >/dev/null

# aapt 1 reads no aapt2-only forms: rewrite them in the unpacked library resources.
res_args=()
packages=()
for dir in $main_dirs; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] || continue
  if [ ! -f "$dir/.rewritten" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e '/android:lStar/d' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' -e '/android:lStar/d' {} +
    touch "$dir/.rewritten"
  fi
  res_args+=(-S "$dir/res")
done
packages+=(com.yalantis.ucrop cn.jpush.client.android androidx.databinding.library)
extra=$(IFS=:; echo "${packages[*]}")

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
printf 'android_resource_apk=%s\n' "$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
