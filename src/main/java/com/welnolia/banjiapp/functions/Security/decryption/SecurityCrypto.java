/*
 * Decrypts an in-memory byte buffer with AES in CTR mode and writes the plaintext to a file. The
 * key and IV come as Base64 strings from native methods in the loaded "keys" library. The full
 * constructor checks the buffer, clears the session cache and builds the cipher, and reports
 * buffer and cipher-setup failures through the FileCallback. decryptAndSave then runs decrypt and
 * hands the result to saveToFile, which picks a target file and writes it in a delayed Handler
 * task. That task reports the written File or an error through the same callback. The protected
 * constructor sets up only the key, IV and cipher.
 */
package com.welnolia.banjiapp.functions.Security.decryption;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.helpers2.AppUtils;
import app.permission.callback.FileCallback;

public class SecurityCrypto {
    public Context context;
    public SecretKeySpec key;
    public IvParameterSpec iv;
    public Cipher cipher;
    public AppUtils session;
    public byte[] data;
    public String fileName;
    public FileCallback callback;
    public String filePath;
    public boolean useExternalStorage;


    static {
        // The native getEncryptionIV and getEncryptionKey methods are bound from this library when
        // the class is initialized, which has to happen before either constructor calls them.
        System.loadLibrary("keys");
    }

    public SecurityCrypto(AppUtils session,Context context, byte[] data, String fileName,String filePath, boolean useExternalStorage, FileCallback callback) {
        this.context = context;
        this.session = session;
        this.data = data;
        this.fileName = fileName;
        this.callback = callback;
        this.useExternalStorage = useExternalStorage;
        this.filePath = filePath;

        // A null or zero-length buffer is reported through the callback and the constructor
        // returns here, so key, iv and cipher stay unset; callback itself must be non-null.
        if (data == null || data.length == 0) {
            callback.onError("Empty File Buffer");
            return;
        }

        session.clearCache();

        // AES takes only 16-, 24- or 32-byte keys and CTR needs a 16-byte IV, so decoded lengths
        // outside these fail later, at cipher.init in decrypt, not here.
        iv = new IvParameterSpec(Base64.decode(getEncryptionIV(), Base64.DEFAULT));
        key = new SecretKeySpec(Base64.decode(getEncryptionKey(), Base64.DEFAULT), "AES");

        String error = "";

        // On success the constructor returns at once; control reaches the onError call below only
        // when getInstance throws, carrying that exception's localized message.
        try {
            // CTR with NoPadding works as a stream mode, so the decrypted output has exactly the
            // input's length and nothing is stripped.
            cipher = Cipher.getInstance("AES/CTR/NoPadding");
            return;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            error = e.getLocalizedMessage();

        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            error = e.getLocalizedMessage();
        }

        //there is no return after constructor instantiation we need to check callback to know if there is an error
        callback.onError(error);
    }


    /**
     * Only the key, IV and cipher, for subclasses that work on strings.
     */
    protected SecurityCrypto() {
        // Only key, iv and cipher are set here, so decrypt is the usable entry point; with no
        // callback to report to, a missing algorithm is thrown as IllegalStateException.
        iv = new IvParameterSpec(Base64.decode(getEncryptionIV(), Base64.DEFAULT));
        key = new SecretKeySpec(Base64.decode(getEncryptionKey(), Base64.DEFAULT), "AES");
        try {
            cipher = Cipher.getInstance("AES/CTR/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one; the bytes are written on that thread after 1500 ms.
     */
    public final void saveToFile(final byte[] decrypted) {
        File file;

        try {
            if (!useExternalStorage) {
                // createTempFile puts random characters between the fileName prefix and the
                // extension derived from filePath, uses ".tmp" for a null suffix, and throws
                // IllegalArgumentException for a prefix under three characters, which the outer
                // catch reports.
                Uri uri = Uri.fromFile(new File(filePath));
                file = File.createTempFile(fileName, session.getExtensionFromUri(uri), context.getCacheDir());
            } else {
                File path = new File(Environment.getExternalStorageDirectory().toString() + "/Documents/BanjiFiles/");
                // A random non-negative int prefix, e.g. "12345_report.pdf", keeps repeated saves
                // of one name from reusing the same file.
                int randomInt = (new Random()).nextInt(Integer.MAX_VALUE);
                String fileName = randomInt + "_" + this.fileName;
                file = new File(path,fileName);

                // If the folder could not be made, createNewFile throws IOException and the outer
                // catch reports it; the exists check below catches any remaining case.
                if (!path.exists()) {
                    path.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                if (!file.exists()) {
                    callback.onError("Not exist");
                    return;
                }

            }

            final File outFile = file;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        OutputStream output = new FileOutputStream(outFile);
                        try {
                            output.write(decrypted);
                        } finally {
                            output.close();
                        }
                        // onSuccess is called only after the stream has closed, so the receiver
                        // gets a fully written file.
                        callback.onSuccess(outFile);
                    }
                    catch (FileNotFoundException e) {
                        callback.onError(e.getLocalizedMessage());
                        e.printStackTrace();
                        e.getLocalizedMessage();
                    } catch (IOException e) {
                        callback.onError(e.getLocalizedMessage());
                        e.printStackTrace();
                        e.getLocalizedMessage();
                    }

                }
            }, 1500);

        }catch (Exception e) {
            callback.onError(e.getLocalizedMessage());
            e.getLocalizedMessage();
        }
    }

    /**
     * An empty decryption result is reported rather than saved; decrypt's exceptions, whose
     * messages start with "[decrypt]", go to the callback with their localized message.
     */
    public void decryptAndSave() {
        try {
            byte[] decrypted = decrypt(data);
            if (decrypted == null || decrypted.length == 0) {
                callback.onError("Getting empty file buffer after decryption");
                return;
            }
            saveToFile(decrypted);
        }catch (Exception e) {
            callback.onError(e.getLocalizedMessage());
            e.printStackTrace();
            e.getLocalizedMessage();
        }
    }
    
    /**
     * The cipher is re-initialized with the same key and IV on every call, so each buffer is
     * decrypted from the start of the counter stream, independently of earlier calls. Null input
     * throws "Empty", but an empty array passes through and gives an empty result. Any init or
     * doFinal failure is rethrown with its message prefixed by "[decrypt]".
     */
    public final byte[] decrypt(byte[] encrypted) throws Exception {
        if (encrypted == null) throw new Exception("Empty");

        try {
            byte[] randomBytes = new byte[16];
            SecureRandom random = new SecureRandom();
            random.nextBytes(randomBytes);

            cipher.init(Cipher.DECRYPT_MODE, key, this.iv);
            return cipher.doFinal(encrypted);
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }

    /**
     * Implemented in the native "keys" library; both strings are Base64-decoded with DEFAULT flags
     * in the constructors.
     */
    public native String getEncryptionIV();

    public native String getEncryptionKey();

}
