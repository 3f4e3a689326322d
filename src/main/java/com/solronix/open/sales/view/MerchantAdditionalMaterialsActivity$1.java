/*
 * Back-button listener for the title bar. It finishes the activity only when the
 * FilterOnClickEvent interval has passed since the last filtered click; otherwise the tap is
 * logged and dropped.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

public class MerchantAdditionalMaterialsActivity$1 implements View.OnClickListener {

    public final MerchantAdditionalMaterialsActivity activity;

    public MerchantAdditionalMaterialsActivity$1(MerchantAdditionalMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks within the filter interval are dropped
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The time is stored before acting, so a click whose action throws still blocks
            // further taps for the next interval.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                activity.finish();
            } catch (Throwable e) {
                // A failure to finish is only printed, and the click still counts.
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }
}
