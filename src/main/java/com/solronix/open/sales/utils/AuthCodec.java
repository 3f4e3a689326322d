/*
 * One shared codec encrypts request text and reverses it. encode and decode both build the AES key
 * from a package name through key, so a value decodes only with the package name it was encoded
 * under. encode draws a fresh IV from the shared SecureRandom on each call, so equal content gives
 * different output each time.
 */
package com.solronix.open.sales.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 网页请求(BoryaAuth)的编码: AES/CBC/PKCS5Padding, 密钥为应用包名 UTF-8 的 SHA-256 前16字节,
 * 每次随机16字节 IV 放在密文前, 整体 Base64 NO_WRAP.
 * stubs/ 里的服务端用同一包名按 {@link #decode} 的方式还原.
 */
public class AuthCodec {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int IV_SIZE = 16;

    private static final AuthCodec instance = new AuthCodec();

    private final SecureRandom mRandom = new SecureRandom();

    private AuthCodec() {
    }

    public static AuthCodec getInstance() {
        return instance;
    }

    /**
     * @return Base64(IV + 密文), 密钥取自 context 的包名
     */
    public String encode(Context context, String content) {
        try {
            byte[] iv = new byte[IV_SIZE];
            // The IV is random for every call and travels in the clear as the first 16 bytes,
            // where decode reads it back.
            mRandom.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(context.getPackageName()), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(content.getBytes(UTF_8));
            // copyOf keeps the IV in the first 16 bytes and pads with zeros, which the next line
            // overwrites with the ciphertext. For example, 5 bytes of content pad to 16 bytes of
            // ciphertext, so out is 32 bytes long.
            byte[] out = Arrays.copyOf(iv, IV_SIZE + encrypted.length);
            System.arraycopy(encrypted, 0, out, IV_SIZE, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * {@link #encode} 的逆运算, 服务端与测试用同样的步骤
     */
    public String decode(String packageName, String encoded) {
        try {
            byte[] in = Base64.decode(encoded, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Input shorter than 16 bytes fails here, before any decryption is tried.
            cipher.init(Cipher.DECRYPT_MODE, key(packageName), new IvParameterSpec(in, 0, IV_SIZE));
            // With a different package name the key differs, so the padding check usually fails
            // and the error is rethrown as IllegalArgumentException.
            return new String(cipher.doFinal(in, IV_SIZE, in.length - IV_SIZE), UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static SecretKeySpec key(String packageName) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(packageName.getBytes(UTF_8));
        // AES-128: only the first 16 of the 32 digest bytes are kept as the key.
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
