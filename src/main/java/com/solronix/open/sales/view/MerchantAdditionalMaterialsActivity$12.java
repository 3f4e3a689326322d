/*
 * Listener that closes the signature dialog and, unless the signature slot is marked finished,
 * unchecks the agreement box.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

public class MerchantAdditionalMaterialsActivity$12 implements View.OnClickListener {

  public final MerchantAdditionalMaterialsActivity activity;

  public MerchantAdditionalMaterialsActivity$12(MerchantAdditionalMaterialsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Repeated clicks within the filter interval are dropped
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
      FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
      try {
        activity.mDialogSignature.dismiss();
        // Progress 4.0 is set by onPhotoUploaded only after a signature upload returns a URL.
        // Otherwise unchecking fires onCheckedChanged, which re-runs checkCanUpload and leaves
        // submit disabled.
        if (activity.mSignatureImageView.getProgress() != 4.0F) {
          activity.mCheckBox.setChecked(false);
        }
      } catch (Throwable e) {
        e.printStackTrace();
      }
    } else {
      Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
    }

  }
}
