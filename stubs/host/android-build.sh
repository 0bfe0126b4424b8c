#!/usr/bin/env bash
# Build step of the Android host stand-in (run by Maven in generate-sources): unpacks the AARs' classes onto the
# class path, makes the resources APK and the R classes with Debian's aapt, and the stand-in servers' TLS key store.
set -euo pipefail
framework_res=$1
cd "$(dirname "$0")/../.."
t=target
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r $t/android

unpack() { # list-file dest
  tr ':' '\n' < "$1" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    d=$t/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/*.kotlin_module' 2>/dev/null || true
    done
    echo "$d"
  done
}
unpack $t/aars.txt $t/classes > $t/aar-dirs.txt
# test-aars.txt lists the runtime AARs too: only the test-only ones go to test-classes
tr ':' '\n' < $t/test-aars.txt | grep -vxFf <(tr ':' '\n' < $t/aars.txt) > $t/test-only-aars.txt || true
unpack $t/test-only-aars.txt $t/test-classes > /dev/null

# aapt v1 reads the libraries' res only after three textual rewrites that keep their meaning.
rm -rf $t/res && mkdir -p $t/res
fix_res() { # src dest
  cp -r "$1" "$2"
  find "$2" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#\(<attr name="android:[^"]*"\)[[:space:]]*format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" \(name="android:\)#<attr \1#g' {} +
  find "$2" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}
fix_res src/main/res $t/res/app
res_args=(-S $t/res/app)
packages=()
while read -r d; do
  n=$(basename "$d")
  if [ -d "$d/res" ]; then
    fix_res "$d/res" "$t/res/$n"
    res_args+=(-S "$t/res/$n")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done < $t/aar-dirs.txt
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -I "$framework_res" \
  "${res_args[@]}" "${assets[@]}" -J $t/generated-sources/r --extra-packages "$extra" -F $t/android/resources.ap_

# The stand-in servers' certificate, naming the https hosts; the JVM of the tests and the start trusts it.
if [ ! -f $t/stand-in.p12 ]; then
  keytool -genkeypair -keystore $t/stand-in.p12 -storetype PKCS12 -storepass standin -keypass standin \
    -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=adserver.example \
    -ext SAN=dns:adserver.example,dns:localhost >/dev/null 2>&1
fi
