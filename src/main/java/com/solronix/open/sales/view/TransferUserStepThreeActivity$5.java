/*
 * Closes the signature dialog and, when no signature preview is showing on the page, unticks the
 * agreement box. onClick turns the static clickPointcut into a join point for the advice method.
 * That method applies the duplicate-click filter before running dismissSignatureAndUncheck.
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
 * 签名弹窗关闭按钮点击：未签名时取消勾选
 */
public class TransferUserStepThreeActivity$5 implements View.OnClickListener {

public static JoinPoint.StaticPart clickPointcut = null;
public final TransferUserStepThreeActivity activity;

public TransferUserStepThreeActivity$5(TransferUserStepThreeActivity activity){
this.activity = activity;
}

static {
ajc$preClinit();
}

public static void ajc$preClinit() {
    Factory factory = new Factory("TransferUserStepThreeActivity.java", TransferUserStepThreeActivity$5.class);
    clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepThreeActivity$5", "android.view.View", "v", "", "void"), 353);
}

/**
 * 过滤重复点击，间隔足够时才执行点击逻辑
 */
public static final void dismissSignatureAndUncheck$aroundBody1$advice(TransferUserStepThreeActivity$5 listener, View view, JoinPoint joinPoint, FilterOnClickEvent singleClick, ProceedingJoinPoint proceedingJoinPoint) {
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
        // Exceptions from dismiss or setChecked are printed and swallowed, and the recorded click
        // time stays in place.
        FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
        try {
            dismissSignatureAndUncheck(listener, view, proceedingJoinPoint);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    } else {
        Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
    }
}

@Override
public void onClick(View view) {
    JoinPoint makeJP = Factory.makeJP(clickPointcut, this, this, view);
    dismissSignatureAndUncheck$aroundBody1$advice(this, view, makeJP, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) makeJP);
}

public static final void dismissSignatureAndUncheck(TransferUserStepThreeActivity$5 listener, View view, JoinPoint joinPoint) {
    listener.activity.mDialogSignature.dismiss();
    // 0 is View.VISIBLE, so the box is unticked only while the signature preview is invisible or
    // gone. Unticking fires the activity's onCheckedChanged with false, which does not reopen the
    // dialog but does call checkCanSubmit, so the submit button is disabled again.
    if (listener.activity.mImageViewSignature.getVisibility() != 0) {
        listener.activity.mCheckBox.setChecked(false);
    }
}

}
