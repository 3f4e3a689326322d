package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

/**
 * The retry button of the dialog shown when loading the last submitted materials fails.
 */
public class MerchantAdditionalMaterialsActivity$3 implements View.OnClickListener {

	public final MerchantAdditionalMaterialsActivity activity;

	public MerchantAdditionalMaterialsActivity$3(MerchantAdditionalMaterialsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Repeated clicks within the filter interval are dropped
		if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
			FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
			try {
				// The dialog is kept for the next failure; the query runs again and reports
				// through onQueried or onQueryFailed.
				activity.mDialogTwoButton.dismiss();
				activity.mPresenter.queryAdditionalInfo();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else {
			Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
		}
	}
}
