package com.solronix.open.sales.utils;

import android.os.SystemClock;

/**
 * 防止快速重复点击. One shared window for all callers; AbsBaseActivity resets it on destroy.
 */
public final class ViewClickFilter {

    /**
     * A click within this many milliseconds of the last accepted one counts as a double click.
     */
    private static final long INTERVAL = 500L;

    /**
     * "No click yet": far in the past, so the first click always passes.
     */
    private static final long NONE = Long.MIN_VALUE / 2;

    private static long sLastClickTime = NONE;

    private ViewClickFilter() {
    }

    /**
     * Returns true for a click that came too soon; the caller then ignores it. An accepted click
     * starts a new window, a rejected one does not.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * Forgets the last click, so the next one passes.
     */
    public static synchronized void reset() {
        sLastClickTime = NONE;
    }
}
