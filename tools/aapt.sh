#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): unpacks the AndroidX AARs, makes R with Debian's aapt and the
# resource APK that Robolectric reads, and the host settings that point the app at the web-service stand-in.
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=() packages=()
for scope in main test; do
  out=$target/classes; [ "$scope" = test ] && out=$target/test-classes
  for aar in "$target/aar/$scope"/*.aar; do
    dir=$target/aar/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    if [ "$scope" = main ] && [ -d "$dir/res" ]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
assets=(); [ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${res_args[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
# The app's web service host resolves to this machine, whose stand-in holds a certificate made here.
echo "$2 pool-app.example" > "$target/hosts"
if [ ! -f "$target/stub-server.jks" ]; then
  keytool -genkeypair -keystore "$target/stub-server.jks" -storepass stubserver -keypass stubserver -alias stub \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=pool-app.example -ext san=dns:pool-app.example >/dev/null 2>&1
fi
