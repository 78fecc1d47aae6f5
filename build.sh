# Builds the app, links its resources under R.java's ids and runs the tests under Robolectric.
set -e
mvn -q test-compile
awk '/class [a-z]+ /{t=$5}/ int /{printf "com.ralnerex.science31183:%s/%s = 0x%x\n",t,$4,$6}' src/main/java/com/ralnerex/science31183/R.java >target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
M=~/.m2/repository
aapt2 link -I $M/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar --manifest src/main/AndroidManifest.xml --stable-ids target/ids.txt -o target/app.apk target/res.zip
unzip -oq $M/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar -d target
cd target/test-classes && jar xf ../classes.jar && cd ../..
mvn -q surefire:test
