#!/usr/bin/env bash
# Unpacks the AARs Maven copied, makes R and the resource apk with aapt.
set -euo pipefail
pkg=$1
cd "$(dirname "$0")/.."
t=target
unpack() { # $1 aar dir, $2 classes dir
  for aar in "$t"/aar-files/"$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$t/aars/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
    fi
    if [ -f "$dir/classes.jar" ]; then
      unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$2" || { rc=$?; if [ $rc -ne 11 ]; then exit $rc; fi; }
    fi
    for j in "$dir"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$2"; fi
    done
  done
}
mkdir -p "$t/classes" "$t/test-classes"
unpack main "$t/classes"
unpack test "$t/test-classes"

# R and the resource apk
res_args=(-S src/main/res)
extra=()
for dir in "$t"/aars/*/; do
  if [ -d "$dir/res" ] && ls "$t"/aar-files/main/"$(basename "$dir")".aar >/dev/null 2>&1; then
    res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      extra+=("$p")
    fi
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$t/generated-sources/r" "$t/res"
stamp="$t/res/.stamp"
if [ ! -f "$stamp" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml $( [ -d src/main/assets ] && echo src/main/assets ) -newer "$stamp" 2>/dev/null | head -1)" ]; then
  IFS=:; ex="${extra[*]}"; unset IFS
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/res/resources.ap_" ${ex:+--extra-packages "$ex"}
  touch "$stamp"
fi

