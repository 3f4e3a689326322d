// Stand-in for RxBus's EventThread (not served by any registry): the thread a subscriber runs on.
// MAIN_THREAD is the only one the app names.
package com.hwangjr.rxbus.thread;

public enum EventThread {
    /** The main (UI) thread: at once when posted there, otherwise through its Looper. */
    MAIN_THREAD
}
