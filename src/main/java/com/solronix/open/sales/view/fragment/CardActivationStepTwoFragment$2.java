/*
 * Click listener for the signature dialog's clear control. If the click filter lets the click
 * through, it finds the SignatureView inside mDialogSignature and clears the drawing, and the
 * dialog stays open.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.widget.SignatureView;

public class CardActivationStepTwoFragment$2 implements View.OnClickListener {

    public final CardActivationStepTwoFragment fragment;

    public CardActivationStepTwoFragment$2(CardActivationStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ignore repeated clicks within the filter interval
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The click time is recorded before the action, through the static FilterOnClickEvent
            // calls that the cancel and confirm listeners also use, so a quick confirm tap right
            // after a clear is filtered.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                // The lookup goes through the dialog, so a null dialog is skipped. Any exception
                // from the lookup or the clear is printed and swallowed instead of escaping the
                // click handler.
                if (fragment.mDialogSignature != null) {
                    ButterKnife.<SignatureView>findById(fragment.mDialogSignature, R.id.signatureView_dialog_signature).clear();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }
}
