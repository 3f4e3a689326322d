package com.solronix.open.sales.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 手机号格式化
 */
public final class PhoneNumberUtil {

    private PhoneNumberUtil() {
    }

    /**
     * 11 digits shown as 3-4-4: "13812345678" gives "138 1234 5678". Anything else is returned
     * as it is; null gives "".
     */
    public static String formatPhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.replaceAll("\\s", "");
        if (digits.length() != 11 || !TextUtils.isDigitsOnly(digits)) {
            return phone;
        }
        return digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7);
    }

    /**
     * The number typed into a field, without the spaces the 3-4-4 display adds.
     */
    public static String getPhoneNumber(TextView textView) {
        CharSequence text = textView.getText();
        return text == null ? "" : text.toString().replaceAll("\\s", "");
    }
}
