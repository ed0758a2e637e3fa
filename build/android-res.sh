#!/usr/bin/env bash
# Android resources for the Maven build: unpacks the AARs, links every resource with Debian's aapt
# into target/resources.ap_ (which Robolectric loads) and writes R for the app and each library.
# Usage: android-res.sh <app package> <main AARs, ':'-separated> <all AARs, ':'-separated>
set -euo pipefail
app=$1
main_aars=$2
all_aars=$3
top=$(cd "$(dirname "$0")/.." && pwd)
out=$top/target
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$out/aar" "$out/classes" "$out/test-classes" "$out/generated-sources/r"

res_dirs=()
packages=(com.yalantis.ucrop)
IFS=: read -ra all <<< "$all_aars"
for aar in "${all[@]}"; do
    name=$(basename "$aar" .aar)
    dir=$out/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -d "$dir/res" ]; then
            # Rewrites that let aapt v10 (API 29) link AndroidX resources: no API 30+ folders, no
            # android:lStar (API 31), ids as items, no format on framework attrs, no % dimens.
            rm -rf "$dir"/res/*-v3[0-9]*
            find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
                -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
                -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" name="\1">\2</item>#g' \
                -e 's#"@id/#"@+id/#g' \
                -e '/<attr name="android:lStar"\/>/d'
        fi
    fi
    target=$out/test-classes
    case ":$main_aars:" in *":$aar:"*) target=$out/classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target" -x 'META-INF/*' 2>/dev/null
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target" -x 'META-INF/*' 2>/dev/null; done
    if [ "$target" = "$out/classes" ]; then
        [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt package -f -m --no-crunch --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$top/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

# The app's R keeps its constant ids; each library package gets an R whose classes extend the app's.
r_java=$out/generated-sources/r/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$r_java"
# core reads the dropped android:lStar under its own name: point it at the local lStar.
sed -i -E 's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$r_java"
types=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$r_java")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
    [ "$pkg" = "$app" ] && continue
    file=$out/generated-sources/r/${pkg//.//}/R.java
    mkdir -p "$(dirname "$file")"
    {
        echo "package $pkg;"
        echo "public final class R {"
        for t in $types; do echo "    public static final class $t extends $app.R.$t {}"; done
        echo "}"
    } > "$file"
done
