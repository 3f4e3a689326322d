/*
 * Opens the device manager screen from the title's not-connected button, which onStart sets when
 * no device is connected; taps inside FilterOnClickEvent's interval are logged and dropped.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

class DisconnectedTitleClickListener implements View.OnClickListener {
    private final TransferUserStepTwoActivity activity;
    DisconnectedTitleClickListener(TransferUserStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 过滤重复点击
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The shared timestamp is updated only on an accepted click, so a burst of taps is
            // measured from its first accepted one.
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
            try {
                activity.startActivity(DeviceManagerActivity.createIntent(activity.getActivity(), true));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }
}
