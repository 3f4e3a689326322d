/*
 * Handles the manage button of the device-disconnected dialog: after the FilterOnClickEvent
 * debounce it closes the dialog and then opens the device manager screen.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

class DisconnectDialogManagerListener implements View.OnClickListener {
    private final TransferUserStepTwoActivity activity;

    DisconnectDialogManagerListener(TransferUserStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 过滤重复点击
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
            try {
                // Dismiss runs first; if it throws, the catch skips the startActivity call and the
                // device manager is not opened.
                activity.mDialogDeviceDisconnect.dismiss();
                activity.startActivity(DeviceManagerActivity.createIntent(activity.getActivity(), true));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }
}
