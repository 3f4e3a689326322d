/*
 * Handles the button of the under-review dialog shown after a successful submission. It dismisses
 * the dialog, opens HomeActivity with argument 0 using the application context, and finishes this
 * screen.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

public class MerchantAdditionalMaterialsActivity$4 implements View.OnClickListener {

  public final MerchantAdditionalMaterialsActivity activity;

  public MerchantAdditionalMaterialsActivity$4(MerchantAdditionalMaterialsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Repeated clicks within the filter interval are dropped
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
      FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
      try {
        activity.mDialogAccountUnderView.dismiss();
        activity.startActivity(HomeActivity.createIntent(activity.getAppContext(), 0));
        // Finishing after starting HomeActivity removes this form from the back stack, so Back
        // from home does not return to it.
        activity.finish();
      } catch (Throwable e) {
        // A failure in any step is printed, and the steps after it are skipped.
        e.printStackTrace();
      }
    } else {
      Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
    }
  }
}
