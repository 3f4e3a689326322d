package com.solronix.open.sales.utils;

import java.nio.charset.Charset;

/**
 * Base64 returning text, over android.util.Base64 (standard alphabet, padded, no line breaks).
 */
public final class Base64 {

    private Base64() {
    }

    /**
     * For example "hi" gives "aGk=".
     */
    public static String encode(byte[] data) {
        return new String(android.util.Base64.encode(data, android.util.Base64.NO_WRAP), Charset.forName("US-ASCII"));
    }
}
