#!/bin/sh
# Run by Maven in generate-sources: puts the classes of the AARs that Maven copied to target/aar
# on the class path (Maven puts no AAR there) and makes R and target/resources.ap_ with aapt.
set -e
t=target
unpack() { # $1: main or test, $2: the classes folder
    for a in $t/aar/$1/*.aar; do
        d=$t/aar-x/$1/$(basename "$a" .aar)
        rm -rf "$d" && mkdir -p "$d" "$2"
        unzip -qo "$a" -d "$d" classes.jar 'libs/*' 'res/*' AndroidManifest.xml 2>/dev/null || [ $? = 11 ]
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ ! -f "$j" ] || unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null
        done
    done
}
unpack main $t/classes
unpack test $t/test-classes
mkdir -p $t/tmp $t/generated-sources/r
res= pkgs=
for d in $t/aar-x/main/*; do
    if [ -d "$d/res" ]; then
        res="$res -S $d/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --extra-packages "${pkgs#:}" -F $t/resources.ap_
