/*
 * Closes the transfer screen from the title bar's back button, letting a tap through only when the
 * interval from FilterOnClickEvent has passed since the last recorded click.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

class BackClickListener implements View.OnClickListener {
    private final TransferUserStepTwoActivity activity;

    BackClickListener(TransferUserStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 过滤重复点击
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The time is stamped before finishing, so a failed finish still blocks a quick
            // repeat.
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
            try {
                activity.finish();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }
}
