#!/bin/bash
# Builds the app and runs its test: see README.md.
set -e
npm install -s
C=$PWD/node_modules/@capacitor/android/capacitor/src/main
D="androidx.appcompat:appcompat:1.4.2:aar androidx.coordinatorlayout:coordinatorlayout:1.2.0:aar androidx.webkit:webkit:1.12.1:aar org.apache.cordova:framework:10.1.1:aar org.robolectric:robolectric:4.18.1:jar org.robolectric:android-all:14-robolectric-10818077:jar junit:junit:4.13.2:jar"
mkdir -p target && cd target
printf '<project><modelVersion>4.0.0</modelVersion><groupId>app</groupId><artifactId>app</artifactId><version>1</version><dependencies>%s</dependencies></project>' "$(printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' ${D//:/ })" > pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
aapt2 compile --dir $C/res -o capacitor.zip
P=com.getcapacitor.android R="-R capacitor.zip"
for f in lib/*.aar; do
  n=${f%.aar}
  unzip -qo $f -d $n
  mv $n/classes.jar $n.jar
  P=$P:$(grep -Po 'package="\K[^"]*' $n/AndroidManifest.xml)
  if [ -d $n/res ]; then aapt2 compile --dir $n/res -o $n.zip; R="$R -R $n.zip"; fi
done
aapt2 link -o app.apk --manifest ../src/main/AndroidManifest.xml -I lib/android-all-*.jar --auto-add-overlay $R --java gen --extra-packages $P -A ../src/main/assets -A $C/assets
rm gen/pl/alrilix/app/R.java
javac -d classes -cp "lib/*" $(find ../src $C/java gen -name '*.java')
mkdir -p com/android/tools
echo android_resource_apk=$PWD/app.apk > com/android/tools/test_config.properties
java -cp "classes:.:lib/*" org.junit.runner.JUnitCore pl.alrilix.app.MainActivityTest
