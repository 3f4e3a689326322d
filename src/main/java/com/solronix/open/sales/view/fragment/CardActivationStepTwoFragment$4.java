/*
 * Confirm listener for the signature dialog. If the click filter lets the click through, it stores
 * the dialog's SignatureView in the fragment's mSignatureView. If the user drew on the pad, it
 * shows the bitmap in mPiv, uploads it, reveals the signature notice and closes the dialog. An
 * untouched pad only gets a toast and the dialog stays open.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.utils.FilterOnClickEvent;

public class CardActivationStepTwoFragment$4 implements View.OnClickListener {

    public final CardActivationStepTwoFragment fragment;

    public CardActivationStepTwoFragment$4(CardActivationStepTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ignore repeated clicks within the filter interval
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                if (fragment.mDialogSignature != null) {
                    // Kept on the fragment so clearUi can wipe the pad when the card is read again
                    // by hand.
                    fragment.mSignatureView = ButterKnife.findById(fragment.mDialogSignature, R.id.signatureView_dialog_signature);
                    if (fragment.mSignatureView.getTouched()) {
                        fragment.mPiv.setVisibility(View.VISIBLE);
                        fragment.mPiv.setImageBitmap(fragment.mSignatureView.getBitmap());
                        // Type 3 is the signature. Its MSG_WHAT_UPLOADED result sets mPiv's
                        // progress to 4, which checkCanBeUploaded requires while a signature is
                        // needed.
                        fragment.mPresenter.uploadPhoto(3, fragment.mSignatureView.getBitmap());
                        fragment.mTextViewSignNotice.setVisibility(View.VISIBLE);
                        fragment.mDialogSignature.dismiss();
                    } else {
                        fragment.showToast(R.string.you_have_not_written_your_signature_yet);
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
