/*
 * Closes the device-disconnected dialog from its dismiss button after the FilterOnClickEvent
 * debounce; showDeviceIsDisConnectedDialog installs it when that dialog already exists and is
 * being shown again.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

class RetryDialogDismissListener implements View.OnClickListener {
    private final TransferUserStepTwoActivity activity;

    RetryDialogDismissListener(TransferUserStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 过滤重复点击
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
            try {
                // mDialogDeviceDisconnect is already set before this listener is created, so it is
                // not null when a click arrives.
                activity.mDialogDeviceDisconnect.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }
}
