#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their
# classes on the class path, and compiles the app's and the libraries' resources with Debian's
# aapt into target/resources.ap_ (read by Robolectric) and the libraries' R classes (target/r).
# The app's own R is the tracked R.java, pinned by res/values/public.xml.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=(-S src/main/res -S $t/aar-ids) pkgs=() ids=()
mkdir -p $t/classes $t/r $t/aar-ids/values
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d $t/classes
  for jar in "$d"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d $t/classes; done
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  # aapt v1 forms of aapt2-only syntax: <id name=".."/> and a format on an android: attr in a styleable
  find "$d/res" -name '*.xml' -path '*values*' -exec sed -i \
    -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  # ids that layouts use before they define them are declared first
  ids+=($(grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$d/res" | sed 's/.*\///' || true))
done
{ echo '<resources>'; printf '%s\n' "${ids[@]}" | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'; } > $t/aar-ids/values/ids.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ -J $t/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm $t/r/typing/speed/test/type/master/R.java
