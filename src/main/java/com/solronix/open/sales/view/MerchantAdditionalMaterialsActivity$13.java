package com.solronix.open.sales.view;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.R;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.widget.SignatureView;

/**
 * The confirm button in the signature dialog. It shows the drawn signature and uploads it as
 * type 3.
 */
public class MerchantAdditionalMaterialsActivity$13 implements View.OnClickListener {

	public final MerchantAdditionalMaterialsActivity activity;

	public MerchantAdditionalMaterialsActivity$13(MerchantAdditionalMaterialsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Repeated clicks within the filter interval are dropped
		if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
			FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
			try {
				if (activity.mDialogSignature != null) {
					SignatureView signatureView = (SignatureView) activity.mDialogSignature.findViewById(R.id.signatureView_dialog_signature);
					// An untouched pad is refused with a toast, and the dialog stays open.
					if (signatureView.getTouched()) {
						// A copy, because clearing the pad recycles its bitmap.
						Bitmap signature = signatureView.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
						activity.mSignatureImageView.setImageBitmap(signature);
						// Progress 0 until the upload reports back; onPhotoUploaded sets 4.0 or -1.
						activity.mSignatureImageView.setProgress(0.0F);
						activity.mPresenter.uploadPhoto(3, signature);
						activity.mDialogSignature.dismiss();
					} else {
						activity.showToast(R.string.you_have_not_written_your_signature_yet);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else {
			Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
		}
	}
}
