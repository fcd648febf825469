#!/bin/bash
# Run by Maven: puts the classes of the AARs in target/dependency on the class path (androidx.test's on the tests')
# and links their res/ with the app's through aapt into R sources and target/app.ap_ for Robolectric.
set -e
cd target
res=() packages=
for aar in dependency/*.aar; do
    dir=${aar%.aar}
    unzip -qo $aar -d $dir
    case $aar in */androidx.test.*) out=test-classes ;; *) out=classes ;; esac
    mkdir -p $out && unzip -qo $dir/classes.jar -d $out
    if [ -d $dir/res ]; then
        res+=(-S $dir/res)
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
    fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${packages#:} -J generated-sources/r -F app.ap_
