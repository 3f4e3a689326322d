/*
 * Handles the first button of the prompt shown when the last submission cannot be loaded. It
 * dismisses the prompt and finishes the activity, subject to the shared click-interval filter.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

public class MerchantAdditionalMaterialsActivity$2 implements View.OnClickListener {

  public final MerchantAdditionalMaterialsActivity activity;

  public MerchantAdditionalMaterialsActivity$2(MerchantAdditionalMaterialsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Repeated clicks within the filter interval are dropped
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
      FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
      try {
        activity.mDialogTwoButton.dismiss();
        // The dismiss comes first so the prompt is closed before the activity goes away.
        activity.finish();
      } catch (Throwable e) {
        e.printStackTrace();
      }
    } else {
      Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
    }
  }
}
