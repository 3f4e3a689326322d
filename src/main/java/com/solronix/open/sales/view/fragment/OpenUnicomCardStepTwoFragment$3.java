/*
 * Clears the drawing on the signature dialog's pad when the dialog's clear button is clicked. It
 * uses the same throttled path as the fragment's other dialog listeners. onClick builds a
 * JoinPoint from the static part set when the class loads and hands it to filterClickAndRun.
 * filterClickAndRun runs clearSignatureView only after the shared FilterOnClickEvent click
 * interval has passed.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.widget.SignatureView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OpenUnicomCardStepTwoFragment$3 implements View.OnClickListener {
	public final OpenUnicomCardStepTwoFragment fragment;

	public OpenUnicomCardStepTwoFragment$3(OpenUnicomCardStepTwoFragment fragment) {
        this.fragment = fragment;
    }

	@Override public void onClick(View v) {
		JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
		OpenUnicomCardStepTwoFragment$3.filterClickAndRun(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
	}

	/**
	* 清除签名板
    */
	public static final void clearSignatureView(OpenUnicomCardStepTwoFragment$3 listener, View v, JoinPoint joinPoint) {
		// The pad is looked up inside the fragment's signature dialog on every click; if that
		// dialog has not been created yet, nothing happens.
		if (listener.fragment.mDialogSignature != null) {
			SignatureView sv = ButterKnife.findById(listener.fragment.mDialogSignature, R.id.signatureView_dialog_signature);
			sv.clear();
		}
	}

	public static final void filterClickAndRun(OpenUnicomCardStepTwoFragment$3 _host, View v, JoinPoint joinPoint, FilterOnClickEvent _event, ProceedingJoinPoint _joinPoint) {
        // The last-click time is static and shared with every FilterOnClickEvent user, so a click
        // on another throttled control just before this one also blocks it.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());

            try {
                // Errors raised while clearing are printed and dropped instead of reaching the
                // click dispatch.
                clearSignatureView(_host, v, _joinPoint);
            } catch (Throwable throwable) {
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
		Factory factory = new Factory("OpenUnicomCardStepTwoFragment.java", OpenUnicomCardStepTwoFragment$3.class);
		// 绑定目标方法
		joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.OpenUnicomCardStepTwoFragment$3", "android.view.View", "v", "", "void"), 469);
	}

	public static JoinPoint.StaticPart joinPointStaticPart;

}
