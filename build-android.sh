#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied, links the app's resources with theirs by
# Debian's aapt into R classes and the resource package Robolectric reads, then runs the
# ButterKnife processor over the classes whose _ViewBinding is not already in the sources.
set -euo pipefail
T=$1 FRAMEWORK=$2
ROOTS="src/main/java stubs/cptr stubs/pickerview stubs/autolayout stubs/jpush stubs/amap"
rm -rf "$T/aar" "$T/generated-sources/r" "$T/generated-sources/butterknife"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/generated-sources/butterknife"

unpack() { # $1 = aar, $2 = where its classes go
    local d="$T/aar/$(basename "$1" .aar)" j
    mkdir -p "$d" && unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] || continue
        unzip -qo "$j" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ] # 11: nothing but META-INF
    done
    return 0
}
RES=() PKGS=
for a in "$T"/aars/*.aar; do
    unpack "$a" "$T/classes"
    d="$T/aar/$(basename "$a" .aar)"
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        RES+=(-S "$d/res")
        PKGS="$PKGS${PKGS:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
for a in "$T"/aars-test/*.aar; do
    [ -f "$T/aars/$(basename "$a")" ] || unpack "$a" "$T/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${RES[@]}" --extra-packages "$PKGS" -J "$T/generated-sources/r" -F "$T/resources.ap_"
rm -f "$T/generated-sources/r/com/zenrivia/driver/driver/Manifest.java" # the sources hold it
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.zenrivia.driver.driver
PROPS

# ButterKnife: only the annotated classes that have no X_ViewBinding / X$..._ViewBinding beside them
FILES=()
while IFS= read -r f; do
    base=${f%.java}
    compgen -G "$base"_ViewBinding.java >/dev/null || compgen -G "$base"'$*_ViewBinding.java' >/dev/null || FILES+=("$f")
done < <(grep -rlE '@(BindView|OnClick)' $ROOTS --include='*.java' | grep -v '_ViewBinding.java$' | sort)
CP="$(cat "$T/compile.classpath"):$T/classes"
SP="$(echo $ROOTS | tr ' ' ':'):$T/generated-sources/r"
javac -J--add-opens=jdk.compiler/com.sun.tools.javac.tree=ALL-UNNAMED \
      -J--add-opens=jdk.compiler/com.sun.tools.javac.code=ALL-UNNAMED \
      -J--add-opens=jdk.compiler/com.sun.tools.javac.util=ALL-UNNAMED \
      -proc:only -implicit:none -nowarn -encoding UTF-8 -Xmaxerrs 10000 \
      -processorpath "$CP" -cp "$CP" -sourcepath "$SP" \
      -s "$T/generated-sources/butterknife" "${FILES[@]}" \
    || echo "build-android: ButterKnife could not process everything (the compile reports why)"
