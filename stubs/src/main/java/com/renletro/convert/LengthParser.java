// Stand-in for the reader SDK's length parser (missing from the first commit).
package com.renletro.convert;

public final class LengthParser {

    private LengthParser() {
    }

    /**
     * Reads count bytes from offset as an unsigned number, e.g. {0x01, 0x02} gives 0x0102
     * big-endian and 0x0201 little-endian.
     */
    public static int parse(boolean littleEndian, int offset, int count, byte[] bytes) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            int b = bytes[offset + (littleEndian ? count - 1 - i : i)] & 0xFF;
            value = (value << 8) | b;
        }
        return value;
    }
}
