#!/bin/bash
# Reference: unpacks each AAR that Maven copied to $T/aars, puts its classes.jar into
# $T/classes (so javac and the tests see it), and has aapt make R for the app and for every
# library that has resources, plus the binary resource file that Robolectric reads.
set -e
T=${1:-target}
addr=${2:-127.0.0.1}
pkg=com.obvelia.medical.obvelia
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(); pkgs=()
for a in $T/aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
  ${extra:+--extra-packages "$extra"} -I /usr/share/android-framework-res/framework-res.apk \
  -F $T/resources.ap_
printf 'android_resource_apk=%s/resources.ap_\nandroid_custom_package=%s\n' "$(cd "$T" && pwd)" "$pkg" \
  > $T/test-classes/com/android/tools/test_config.properties

# The backend stand-in (stubs/server) answers every host name the code calls on 127.0.0.1:443:
# a hosts file mapping those names here, one self-signed certificate naming them all, and a
# trust store holding it, which surefire's argLine hands to the JVM.
hosts=$(grep -rhoE 'https://[a-zA-Z0-9.-]+' src/main/java stubs | sed 's#https://##' | grep -v google | sort -u)
{ printf '%s localhost' "$addr"; printf ' %s' $hosts; echo; } > $T/stub-hosts
if [ ! -f $T/stub-trust.p12 ] || [ "$(cat $T/stub-names 2>/dev/null)" != "$hosts" ]; then
  echo "$hosts" > $T/stub-names
  san=$(printf 'dns:%s,' localhost $hosts); san=${san%,}
  rm -f $T/stub-server.p12 $T/stub-trust.p12 $T/stub.crt
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext "SAN=$san" -keystore $T/stub-server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias server -keystore $T/stub-server.p12 -storepass changeit -file $T/stub.crt
  keytool -importcert -noprompt -alias server -file $T/stub.crt -keystore $T/stub-trust.p12 \
    -storetype PKCS12 -storepass changeit
fi
