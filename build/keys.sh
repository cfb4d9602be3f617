#!/bin/bash
# Builds the app's "keys" JNI library for this machine into target/native/libkeys.so, with the key
# and IV of src/main/cpp/keys.properties.
set -e
cd "$(dirname "$0")/.."
JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
prop() { sed -n "s/^$1=//p" src/main/cpp/keys.properties; }
mkdir -p target/native
gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" \
  -DKEYS_KEY="\"$(prop key)\"" -DKEYS_IV="\"$(prop iv)\"" \
  src/main/cpp/keys.c -o target/native/libkeys.so
