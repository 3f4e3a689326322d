/*
 * Receives client notifications: state changes, long values and integer results.
 */
package com.cyrelio.sdk;

public interface OnClientCallback {
    void onStateChanged(int state);
    void onValue(long value);
    void onResult(int result);
}
