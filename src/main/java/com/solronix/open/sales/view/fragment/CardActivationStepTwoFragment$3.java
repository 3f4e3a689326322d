/*
 * Cancel listener for the signature dialog. If the click filter lets the click through, it
 * dismisses the dialog and unchecks the agreement checkbox when no signature has been confirmed
 * yet.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

public class CardActivationStepTwoFragment$3 implements View.OnClickListener {

    public final CardActivationStepTwoFragment fragment;

    public CardActivationStepTwoFragment$3(CardActivationStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ignore repeated clicks within the filter interval
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                fragment.mDialogSignature.dismiss();
                // mPiv is only made visible by the confirm listener, so a hidden preview means
                // nothing was signed. Unchecking fires the fragment's onChecked, which rechecks
                // and so disables the next-step button.
                if (fragment.mPiv.getVisibility() != View.VISIBLE) {
                    fragment.mCheckBox.setChecked(false);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }
}
