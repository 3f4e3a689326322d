// Stand-in for the reader SDK's hex formatter (missing from the first commit).
package com.renletro.util;

public final class ByteFormatter {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteFormatter() {
    }

    /**
     * Upper-case hex, a space between bytes, a line break after every lineBytes bytes (0: one
     * line), e.g. {0x90, 0x00} gives "90 00".
     */
    public static String format(byte[] bytes, int lineBytes, int offset, int length) {
        StringBuilder sb = new StringBuilder(length * 3);
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                sb.append(lineBytes > 0 && i % lineBytes == 0 ? '\n' : ' ');
            }
            int b = bytes[offset + i] & 0xFF;
            sb.append(HEX[b >> 4]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
