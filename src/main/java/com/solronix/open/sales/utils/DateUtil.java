/*
 * Turns server time text and epoch milliseconds into display strings, using a new SimpleDateFormat
 * with the China locale and the device's default time zone on each call. formatDateTime picks a
 * pattern from the digit count and falls back to the trimmed input for anything it cannot read.
 * formatDate compares the calendar fields of now and the given moment.
 */
package com.solronix.open.sales.utils;

import android.content.Context;
import android.text.TextUtils;

import com.solronix.open.sales.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public final class DateUtil {

    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
    }

    /**
     * Server time text to "yyyy-MM-dd HH:mm:ss". Accepts milliseconds (13 digits),
     * "yyyyMMddHHmmss" (14 digits) and "yyyyMMdd" (8 digits); any other text, for example one
     * already formatted, is returned unchanged. Null gives "".
     */
    public static String formatDateTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String text = time.trim();
        // Text holding any non-digit, such as an already formatted time, comes back trimmed here.
        if (!TextUtils.isDigitsOnly(text)) {
            return text;
        }
        try {
            switch (text.length()) {
                case 13:
                    return format(new Date(Long.parseLong(text)), PATTERN_DATE_TIME);
                case 14:
                    return format(parse(text, "yyyyMMddHHmmss"), PATTERN_DATE_TIME);
                case 8:
                    // Eight digits carry no time of day, so only the date is formatted, with no
                    // 00:00:00 tail.
                    return format(parse(text, "yyyyMMdd"), "yyyy-MM-dd");
                default:
                    return text;
            }
        } catch (ParseException | NumberFormatException e) {
            return text;
        }
    }

    /**
     * 消息列表时间, relative to now: "HH:mm" today, "昨天" yesterday, "MM-dd" earlier this year,
     * "yyyy-MM-dd" before that. Takes milliseconds.
     */
    public static String formatDate(Context context, long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Date date = then.getTime();
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format(date, "yyyy-MM-dd");
        }
        // Both moments fall in the same year here, so this counts calendar days, not 24-hour
        // spans: 23:59 and 00:01 the next morning differ by 1. A moment later today than now still
        // gives 0, and a later day gives a negative count that falls through to MM-dd.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return format(date, "HH:mm");
        }
        if (days == 1) {
            return context.getString(R.string.date_yesterday);
        }
        return format(date, "MM-dd");
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String text, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Non-lenient, so out-of-range fields throw instead of rolling over into the next month or
        // year.
        format.setLenient(false);
        return format.parse(text);
    }
}
