/*
 * The "keys" library that SecurityCrypto and DriveAuthenticationActivity load: the AES key and IV,
 * and the Drive OAuth client, as Base64 text.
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

/* DriveAuthenticationActivity's OAuth client id and secret for the Drive stand-in, as Base64 text. */
JNIEXPORT jstring JNICALL
Java_com_welnolia_banjiapp_ui_DriveAuthenticationActivity_getGoogleServerClientId(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "ZHJpdmUtY2xpZW50LmxvY2Fs");
}

JNIEXPORT jstring JNICALL
Java_com_welnolia_banjiapp_ui_DriveAuthenticationActivity_getGoogleServerClientSecret(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "ZHJpdmUtc2VjcmV0LmxvY2Fs");
}
