set -e
rm -rf target/classes
mkdir -p target/{classes,r,aar}
for a in $(echo "$2" | tr '[],' ' '); do
  IFS=: read g n t v s <<< "$a"
  [ $t = aar ] || continue
  d=target/aar/$n
  unzip -qo "$1/${g//.//}/$n/$v/$n-$v.aar" -d $d
  unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] && res="$res -S $d/res"
  pkgs="$pkgs:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)"
done
aapt package -m -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res --extra-packages ${pkgs#:} \
  -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.apk
javac -d target/classes $(find target/r -name R.java)
