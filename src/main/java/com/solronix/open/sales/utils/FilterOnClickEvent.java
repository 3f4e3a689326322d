package com.solronix.open.sales.utils;

/**
 * 防重复点击切面. The AspectJ advice is written out inline in each listener: it compares
 * SystemClock.elapsedRealtime() with the shared last click time and drops clicks that come
 * within the click interval. This class only holds that shared state.
 */
public class FilterOnClickEvent {

    /**
     * Clicks closer together than this, in milliseconds, are dropped.
     */
    private static final long CLICK_INTERVAL = 500L;

    private static final FilterOnClickEvent INSTANCE = new FilterOnClickEvent();

    /**
     * Starts far in the past, so the first click passes whatever the clock reads (Robolectric's
     * clock starts at 100 ms). Halved so that subtracting it cannot overflow.
     */
    private static long sLastClickTime = Long.MIN_VALUE / 2;

    private FilterOnClickEvent() {
    }

    /**
     * The single aspect instance the woven listeners pass along.
     */
    public static FilterOnClickEvent aspectOf() {
        return INSTANCE;
    }

    /**
     * Last accepted click, in SystemClock.elapsedRealtime() milliseconds. Shared by every
     * filtered listener.
     */
    public static synchronized long getLastClickTime() {
        return sLastClickTime;
    }

    public static synchronized void setLastClickTime(long lastClickTime) {
        sLastClickTime = lastClickTime;
    }

    public static long getClickInterval() {
        return CLICK_INTERVAL;
    }
}
