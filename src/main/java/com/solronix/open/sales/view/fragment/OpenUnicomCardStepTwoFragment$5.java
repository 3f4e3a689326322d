/*
 * Confirms the signature drawn in the signature dialog. If the pad was touched, it shows the
 * drawing as the fragment's signature preview, starts its upload and closes the dialog; otherwise
 * it asks the user to sign first. The path is onClick, which builds a JoinPoint from the static
 * part set when the class loads. From there, filterClickAndRun checks the shared
 * FilterOnClickEvent click interval before running confirmSignature.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OpenUnicomCardStepTwoFragment$5 implements View.OnClickListener {
	public final OpenUnicomCardStepTwoFragment fragment;

	public OpenUnicomCardStepTwoFragment$5(OpenUnicomCardStepTwoFragment fragment) {
        this.fragment = fragment;
    }

	@Override public void onClick(View v) {
		JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
		OpenUnicomCardStepTwoFragment$5.filterClickAndRun(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	/**
	* 确定签名
    */
	public static final void confirmSignature(OpenUnicomCardStepTwoFragment$5 listener, View v, JoinPoint joinPoint) {
		OpenUnicomCardStepTwoFragment fragment = listener.fragment;
		if (fragment.mDialogSignature != null) {
			// Stored on the fragment so that clearUi can later clear the same pad.
			fragment.mSignatureView = ButterKnife.findById(fragment.mDialogSignature, R.id.signatureView_dialog_signature);
			// getTouched is the only check made; an untouched pad gets a toast and the dialog
			// stays open.
			if (fragment.mSignatureView.getTouched()) {
				fragment.mPiv.setVisibility(View.VISIBLE);
				// Progress 0 marks the preview as uploading. The fragment sets it to 4 on success
				// or -1 on failure when the result for upload type 3 comes back.
				fragment.mPiv.setProgress(0);
				// Disabled here because checkCanBeUploaded re-enables the button only after the
				// preview's progress reaches 4.
				fragment.mButtonNextStep.setEnabled(false);
				fragment.mPiv.setImageBitmap(fragment.mSignatureView.getBitmap());
				fragment.mTextViewSignNotice.setVisibility(View.VISIBLE);
				// Type 3 is the signature in the fragment's upload result handling; types 0 to 2
				// are the three ID photos.
				fragment.mPresenter.uploadPhoto(3, fragment.mSignatureView.getBitmap());
				fragment.mDialogSignature.dismiss();
			} else {
				fragment.showToast(R.string.you_have_not_written_your_signature_yet);
			}
		}
	}

	public static final void filterClickAndRun(OpenUnicomCardStepTwoFragment$5 _host, View v, JoinPoint joinPoint, FilterOnClickEvent _event, ProceedingJoinPoint _joinPoint) {
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The time is stamped before the action, so even a confirm that throws counts toward
            // the throttle.
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());

            try {
                confirmSignature(_host, v, _joinPoint);
            } catch (Throwable throwable) {
                // Exceptions from the confirm path are printed and swallowed rather than passed to
                // the click dispatch.
                throwable.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

	static {
		initJoinPoints();
	}

	public static void initJoinPoints() {
		Factory factory = new Factory("OpenUnicomCardStepTwoFragment.java", OpenUnicomCardStepTwoFragment$5.class);
		// 绑定目标方法
		joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.OpenUnicomCardStepTwoFragment$5", "android.view.View", "v", "", "void"), 486);
	}

	public static JoinPoint.StaticPart joinPointStaticPart;

}
