package com.welnolia.portal.enc;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * The portal's string form of the app's AES/CTR cipher: same key and IV from the "keys" library,
 * Base64 text on the outside.
 */
public class SecurityCrypto extends com.welnolia.banjiapp.functions.Security.decryption.SecurityCrypto {

    public SecurityCrypto() {
        super();
    }

    /**
     * Decrypts Base64 text. Text that isn't Base64 or doesn't decrypt, such as a plain vendor
     * name, is returned as it is. The callers' flag does not change the result.
     */
    public String decrypt(String text, boolean flag) {
        try {
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return text;
        }
    }

    /**
     * Encrypts the text's UTF-8 bytes.
     */
    public byte[] b(String text) throws GeneralSecurityException {
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }
}
