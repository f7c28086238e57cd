#!/bin/bash
# Called by Maven (antrun): unpacks the resolved AARs (classes into target/classes, test-only ones into
# target/test-classes) and runs aapt once, for R.java of the app and of each AAR, and for target/resources.ap_.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar
mkdir -p $T/aar $T/r $T/classes $T/test-classes
res=()
packages=()
unpack() {
  for f in $(tr : ' ' < $1); do
    [[ $f == *.aar ]] || continue
    d=$T/aar/$(basename $f .aar)
    [ -d $d ] && continue
    unzip -q $f -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
      [ -f $j ] && unzip -qo $j -d $2 -x 'META-INF/*'
    done
    if [ -d $d/res ]; then
      # aapt v1 reads only the older form of an id resource.
      grep -rl '<id name=' $d/res | xargs -r sed -i 's/<id name=/<item type="id" name=/'
      res+=(-S $d/res)
      packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
    fi
  done
}
unpack $T/main.cp $T/classes
unpack $T/test.cp $T/test-classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/r -F $T/resources.ap_ -S src/main/res "${res[@]}" -A src/main/assets --extra-packages $(IFS=:; echo "${packages[*]}")
