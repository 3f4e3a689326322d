package com.solronix.open.sales.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 登录令牌与鉴权串
 */
public final class LoginUtil {

    private static final String SEPARATOR = "|";

    private LoginUtil() {
    }

    /**
     * 生成请求令牌: SHA-256 of the fields joined with '|', as 64 lowercase hex digits. The same
     * inputs always give the same token; a null field counts as "null".
     */
    public static String createToken(long timestamp, String password, String userId, String signature, String merchantType) {
        return sha256Hex(timestamp + SEPARATOR + password + SEPARATOR + userId + SEPARATOR + signature
                + SEPARATOR + merchantType);
    }

    /**
     * 生成鉴权串 "type.content.digest", the digest being SHA-256 of "type.content", so the
     * receiver can check the content was not changed.
     */
    public static String createAuth(String type, String content) {
        String body = type + "." + content;
        return body + "." + sha256Hex(body);
    }

    public static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256
            throw new IllegalStateException(e);
        }
    }
}
