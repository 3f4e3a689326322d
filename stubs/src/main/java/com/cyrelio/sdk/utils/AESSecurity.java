// Stand-in for the ID reading SDK's message encryption (missing from the first commit): AES-128
// CBC with PKCS#5 padding (javax.crypto), a random IV before the cipher text, all in hex.
package com.cyrelio.sdk.utils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AESSecurity {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final SecureRandom RANDOM = new SecureRandom();

    private AESSecurity() {
    }

    /**
     * @param key 16 characters (UTF-8 bytes are the key)
     */
    public static String encrypt(String text, String key) throws IOException {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(UTF8));
            byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
            System.arraycopy(sealed, 0, out, 16, sealed.length);
            return Base16Utils.toHexString(out);
        } catch (GeneralSecurityException e) {
            throw new IOException("encrypt failed", e);
        }
    }

    /**
     * Throws IOException for text that is not hex, too short, or was sealed with another key.
     */
    public static String decrypt(String hex, String key) throws IOException {
        try {
            byte[] in = Base16Utils.fromHexString(hex);
            if (in.length < 32) {
                throw new IOException("too short to decrypt");
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"),
                    new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), UTF8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IOException("decrypt failed", e);
        }
    }
}
