#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs, puts their jars' classes into target/classes
# and compiles src/main/res with the libraries' res by aapt v1 into target/resources.ap_ and the R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/classes $t/aars $t/aapt-ids $t/generated-sources/r $t/resources.ap_
mkdir -p $t/classes $t/aars $t/aapt-ids/res/values $t/generated-sources/r
res=() packages=()
for aar in $t/aar-files/*.aar; do
  dir=$t/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 reads neither <id name> tags nor a format on a redeclared android: attribute
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
# every library id declared up front, for layouts that name an @id before its @+id
{
  echo '<resources>'
  cat $t/aars/*/R.txt 2>/dev/null | awk '$1=="int" && $2=="id" {print "<item type=\"id\" name=\"" $3 "\"/>"}' | sort -u
  echo '</resources>'
} > $t/aapt-ids/res/values/ids.xml
extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'app.taltavan' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S $t/aapt-ids/res -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_ \
  2>&1 | { grep -v 'nothing matches overlay file' || true; }
