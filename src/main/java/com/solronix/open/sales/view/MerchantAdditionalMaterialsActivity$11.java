/*
 * Listener for the signature dialog's clear control. After the shared click-interval check passes,
 * it finds the SignatureView inside mDialogSignature and clears what was drawn.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.R;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.widget.SignatureView;

public class MerchantAdditionalMaterialsActivity$11 implements View.OnClickListener {

  public final MerchantAdditionalMaterialsActivity activity;

  public MerchantAdditionalMaterialsActivity$11(MerchantAdditionalMaterialsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Repeated clicks within the filter interval are dropped
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
      FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
      try {
        // The dialog is built lazily by showSignatureDialog, so a null field means it was never
        // opened and there is nothing to clear.
        if (activity.mDialogSignature != null) {
          ((SignatureView) activity.mDialogSignature.findViewById(R.id.signatureView_dialog_signature)).clear();
        }
      } catch (Throwable e) {
        // Any failure here, for example a view id missing from the dialog layout, is only printed,
        // and the click is still counted.
        e.printStackTrace();
      }
    } else {
      Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
    }
  }
}
