// Stand-in for the ID reading SDK's byte printer (missing from the first commit).
package com.cyrelio.sdk.utils;

public final class ByteUtils {

    private ByteUtils() {
    }

    /** Hex bytes with spaces, at most max of them then "..."; null gives "null". */
    public static String bytesToString(byte[] bytes, int max) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        int count = Math.min(bytes.length, max);
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "" : " ").append(String.format("%02X", bytes[i] & 0xFF));
        }
        return count < bytes.length ? sb.append(" ...").toString() : sb.toString();
    }
}
