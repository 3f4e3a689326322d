/*
 * Click listener for the read-card-failure dialog's button. If the click filter lets the click
 * through, it records the click time and dismisses the fragment's mDialogReadCardFail; a click
 * inside the interval is only logged.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

public class CardActivationStepTwoFragment$1 implements View.OnClickListener {

    public final CardActivationStepTwoFragment fragment;

    public CardActivationStepTwoFragment$1(CardActivationStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ignore repeated clicks within the filter interval
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The time goes through the same static FilterOnClickEvent calls that the signature
            // dialog's listeners use, so a fast tap on any of them right after this one is
            // filtered too.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                // Dismiss only hides the dialog; showReadCardFailDialog shows the same instance
                // again on the next failure.
                fragment.mDialogReadCardFail.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

}
