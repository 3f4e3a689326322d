/*
 * Converts an amount in fen to a yuan string with BigDecimal, so no binary floating-point rounding
 * enters.
 */
package com.solronix.open.sales.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额换算
 */
public final class MathUtil {

    private MathUtil() {
    }

    /**
     * 分转元, two decimals: "1250" gives "12.50", "5" gives "0.05". Null, empty or unparsable
     * input gives "0.00".
     */
    public static String formatMoney(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0.00";
        }
        try {
            // movePointLeft divides by 100 exactly. HALF_UP only acts on fractional fen, so "12.5"
            // gives "0.13".
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }
}
