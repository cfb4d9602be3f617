/*
 * The "keys" library that SecurityCrypto loads: its AES key and IV as Base64 text.
 * KEYS_KEY and KEYS_IV are set from keys.properties by build/keys.sh.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_welnolia_banjiapp_functions_Security_decryption_SecurityCrypto_getEncryptionKey(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, KEYS_KEY);
}

JNIEXPORT jstring JNICALL
Java_com_welnolia_banjiapp_functions_Security_decryption_SecurityCrypto_getEncryptionIV(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, KEYS_IV);
}
