#!/usr/bin/env bash
# Makes the AARs in target/jetify androidx ones (Jetify.java), then unpacks the AARs that
# maven-dependency-plugin copied into target/aars: their classes go into
# target/classes (the test-only ones into target/test-classes), and their res/ with the app's own
# go through aapt, which writes the R classes and the resource package (target/resources.ap_)
# that Robolectric reads.
# The constant tables in app/core name resources by number: a first aapt pass lists the
# resources that exist, and each one a table names is pinned to the table's number in a
# generated public.xml before the second pass.
set -euo pipefail
target=$1 framework=$2
cd "$(dirname "$0")"
args=() pkgs=app.banner.core
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/pinned/res/values"
for file in "$target"/jetify/*.aar; do
  out=$target/aars/$(basename "$file")
  [ -f "$out" ] && [ "$out" -nt "$file" ] || java -cp "$target/jetify/lib/*" Jetify.java "$file" "$out"
done
for file in "$target"/aars/*.aar; do
  dir=${file%.aar}
  if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
    rm -rf "$dir" && unzip -qqo "$file" -d "$dir"
    case $(basename "$dir") in
      monitor|espresso-idling-resource) out=test-classes ;;
      *) out=classes ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar"  -d "$target/$out"
  fi
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkgs+=":$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
done
aapt_package() {
  aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "$@" "${args[@]}" --auto-add-overlay \
    -I "$framework"
}

first=$target/pinned/r && rm -rf "$first" && mkdir -p "$first"
aapt_package -J "$first"
awk '/public static final class/ { type = $5 } /public static final int/ { sub(/=.*/, "", $5); print type, $5 }' \
  "$first"/com/solranor/fsfmaplebearcampogrande/R.java | sort -u > "$target/pinned/existing"
declare -A types=([05]=color [07]=drawable [08]=font [09]=id [0d]=menu [0f]=raw [10]=string)
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  sed -nE 's/^[[:space:]]*(public static final int )?([A-Za-z0-9_]+) = (21[0-9]{8});.*/\2 \3/p' \
    src/main/java/app/core/{ViewIds,StringResources,ColorRes,DrawableRes,FontRes,CallMessageResources,ActionBarResource}.java |
  while read -r name value; do
    hex=$(printf '%08x' "$value")
    type=${types[${hex:2:2}]}
    if grep -qx "$type $name" "$target/pinned/existing"; then
      echo "  <public type=\"$type\" name=\"$name\" id=\"0x$hex\"/>"
      # aapt counts an id made by @+id in a layout as undefined here
      [ "$type" = id ] && echo "  <item type=\"id\" name=\"$name\"/>"
    fi
  done
  echo '</resources>'
} > "$target/pinned/res/values/public.xml"

aapt_package -S "$target/pinned/res" --extra-packages "$pkgs" -F "$target/resources.ap_" -J "$target/generated-sources/r"
