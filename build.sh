#!/bin/sh
set -e
npm install
mvn -q dependency:copy-dependencies -DoutputDirectory=target/libs
cap=node_modules/@capacitor/android/capacitor/src/main
t=target
aapt2 compile --dir src/main/res -o $t/app.zip
aapt2 compile --dir $cap/res -o $t/cap.zip
res=
pkgs=
for a in $t/libs/*.aar; do
    d=${a%.aar}
    unzip -qo $a -d $d
    unzip -qo $d/classes.jar -d $t/classes
    [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip && res="$res $d.zip"
    pkgs=$pkgs:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
aapt2 link -o $t/app.ap_ -I $t/libs/android-all-*.jar --manifest src/main/AndroidManifest.xml \
    -A src/main/assets -A $cap/assets --java $t/gen --custom-package com.getcapacitor.android \
    --extra-packages ${pkgs#:} $res $t/cap.zip $t/app.zip
javac -d $t/classes -cp "$t/classes:$t/libs/*" $(find $t/gen $cap/java -name '*.java')
mvn "$@"
