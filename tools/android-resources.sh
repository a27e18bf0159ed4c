#!/usr/bin/env bash
# Run by the build in target/: opens the AARs that Maven copied to aar/<scope>/<artifact>/ and
# builds the resource table with aapt.
#   $1: where R.java goes   $2: the framework-res.apk that aapt builds against
set -e
gen=$1 framework=$2 app=$(cd .. && pwd)/src/main

# Each AAR's classes, libraries, R.txt, manifest and resources, a folder per artifact.
for a in aar/*/*/*.aar; do
  d=aar-x/$(basename "$(dirname "$(dirname "$a")")")/$(basename "$a" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$a" classes.jar 'libs/*' R.txt AndroidManifest.xml 'res/*' -d "$d" || true; }
done

# The libraries' resources join the app's in one table, and aapt writes each library's R class
# with the table's ids. aapt 10 reads neither <id> tags nor the API 31 attribute android:lStar:
# the tags are rewritten as items, the attribute is left out of its styleable.
rm -rf lib-res
res=() packages=()
for d in aar-x/main/*; do
  [ -s "$d/R.txt" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  [ -d "$d/res" ] || continue
  mkdir -p "lib-res/${d##*/}" && cp -r "$d/res" "lib-res/${d##*/}/"
  res+=(-S "lib-res/${d##*/}/res")
done
find lib-res -path '*/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' -e '/<attr name="android:lStar"\/>/d' {} +

mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$app/AndroidManifest.xml" -S "$app/res" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I "$framework" -J "$gen" -F app.ap_
