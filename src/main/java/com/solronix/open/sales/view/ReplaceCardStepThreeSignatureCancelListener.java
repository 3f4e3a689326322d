/*
 * Handles the signature dialog's cancel button: it closes the dialog and, if no signature has been
 * confirmed yet, unticks the agreement box. The activity passes this listener when it first builds
 * the signature dialog. onClick wraps the click in a JoinPoint and sends it through
 * onClickFiltered, which applies the interval filter before onClickBody runs.
 */
package com.solronix.open.sales.view;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 签名对话框取消，未签名时取消勾选协议
 */
public class ReplaceCardStepThreeSignatureCancelListener implements View.OnClickListener {
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final ReplaceCardStepThreeActivity activity;

    static {
        // Runs once when the class loads, before any click can need the static part.
        initStaticPart();
    }

    public ReplaceCardStepThreeSignatureCancelListener(ReplaceCardStepThreeActivity replaceCardStepThreeActivity) {
        this.activity = replaceCardStepThreeActivity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ReplaceCardStepThreeActivity.java", ReplaceCardStepThreeSignatureCancelListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.ReplaceCardStepThreeActivity$10",
                        "android.view.View", "v", "", "void"), 431);
    }

    public static final void onClickBody(ReplaceCardStepThreeSignatureCancelListener listener, View view, JoinPoint point) {
        listener.activity.mDialogSignature.dismiss();
        // The signature slot becomes visible only when a signature is confirmed or not yet
        // cleared. A hidden slot means unsigned, so the box cannot stay ticked.
        if (listener.activity.mImageViewSignature.getVisibility() != View.VISIBLE) {
            // Unticking fires the activity's onChecked, which rechecks the next-step button and
            // keeps it off.
            listener.activity.mCheckboxAgreement.setChecked(false);
        }
    }

    public static final void onClickFiltered(ReplaceCardStepThreeSignatureCancelListener listener, View view, JoinPoint point,
                                             FilterOnClickEvent event, ProceedingJoinPoint proceedingPoint) {
        // 距上次点击不足间隔时间则丢弃本次点击
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // The saved time moves only on accepted clicks. With a 500 ms interval, after an
            // accepted click at 8000 ms, a tap at 8250 is dropped.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                onClickBody(listener, view, proceedingPoint);
            } catch (Throwable e) {
                // An error from the body is printed and stops here.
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
