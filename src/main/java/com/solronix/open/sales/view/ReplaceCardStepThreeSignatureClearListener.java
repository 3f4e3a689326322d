/*
 * Clears the drawing on the signature pad when the signature dialog's clear button is clicked. The
 * activity passes this listener when it first builds the dialog. onClick wraps the click in an
 * AspectJ JoinPoint and sends it through onClickFiltered, which runs onClickBody only after the
 * click interval has passed.
 */
package com.solronix.open.sales.view;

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

/**
 * 签名对话框，清空签名板
 */
public class ReplaceCardStepThreeSignatureClearListener implements View.OnClickListener {
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final ReplaceCardStepThreeActivity activity;

    static {
        // Runs once on class load so the static part is set before onClick.
        initStaticPart();
    }

    public ReplaceCardStepThreeSignatureClearListener(ReplaceCardStepThreeActivity replaceCardStepThreeActivity) {
        this.activity = replaceCardStepThreeActivity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ReplaceCardStepThreeActivity.java", ReplaceCardStepThreeSignatureClearListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.ReplaceCardStepThreeActivity$9",
                        "android.view.View", "v", "", "void"), 422);
    }

    public static final void onClickBody(ReplaceCardStepThreeSignatureClearListener listener, View view, JoinPoint point) {
        // With no dialog, the click does nothing. The pad is found inside the dialog at click
        // time, so clearing only wipes the drawing; any signature already confirmed into the
        // activity's slot stays as it is.
        if (listener.activity.mDialogSignature != null) {
            ((SignatureView) ButterKnife.findById(listener.activity.mDialogSignature, R.id.signatureView_dialog_signature)).clear();
        }
    }

    public static final void onClickFiltered(ReplaceCardStepThreeSignatureClearListener listener, View view, JoinPoint point,
                                             FilterOnClickEvent event, ProceedingJoinPoint proceedingPoint) {
        // 距上次点击不足间隔时间则丢弃本次点击
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // Only accepted clicks update the time. With a 500 ms interval and an accepted click
            // at 9000 ms, a second clear at 9100 is dropped.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                onClickBody(listener, view, proceedingPoint);
            } catch (Throwable e) {
                // A failure to find or clear the pad is printed and not rethrown.
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

    @Override
    public void onClick(View paramView) {
        JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, paramView);
        onClickFiltered(this, paramView, point, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) point);
    }

}
