// Stand-in for the ID reading SDK's hex codec (missing from the first commit).
package com.cyrelio.sdk.utils;

public final class Base16Utils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private Base16Utils() {
    }

    /** Upper-case, no separators: {0x1A, 0x02} gives "1A02"; null gives "". */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0x0F];
            out[2 * i + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /** Either case; throws IllegalArgumentException on an odd length or a non-hex digit. */
    public static byte[] fromHexString(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex: " + hex.substring(2 * i, 2 * i + 2));
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
