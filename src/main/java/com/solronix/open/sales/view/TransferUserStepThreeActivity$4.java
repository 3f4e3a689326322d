/*
 * Clears the drawing in the signature dialog when its clear button is tapped. showSignatureDialog
 * passes this listener to DialogUtil.createSignatureDialog together with the close listener
 * TransferUserStepThreeActivity$5. onClick wraps the static clickPointcut into a join point, and
 * the advice method runs clearSignatureView only if the click interval has passed, logging a
 * warning otherwise.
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
 * 签名弹窗清除按钮点击
 */
public class TransferUserStepThreeActivity$4 implements View.OnClickListener {

public static JoinPoint.StaticPart clickPointcut = null;
public final TransferUserStepThreeActivity activity;

public TransferUserStepThreeActivity$4(TransferUserStepThreeActivity activity){
this.activity = activity;
}

static {
ajc$preClinit();
}

public static void ajc$preClinit() {
    Factory factory = new Factory("TransferUserStepThreeActivity.java", TransferUserStepThreeActivity$4.class);
    clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepThreeActivity$4", "android.view.View", "v", "", "void"), 344);
}

/**
 * 过滤重复点击，间隔足够时才执行点击逻辑
 */
public static final void clearSignatureView$aroundBody1$advice(TransferUserStepThreeActivity$4 listener, View view, JoinPoint joinPoint, FilterOnClickEvent singleClick, ProceedingJoinPoint proceedingJoinPoint) {
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
        // Storing the time before clearing keeps a burst of taps from clearing repeatedly; only
        // the first tap within the interval runs.
        FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
        try {
            clearSignatureView(listener, view, proceedingJoinPoint);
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
    clearSignatureView$aroundBody1$advice(this, view, makeJP, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) makeJP);
}

public static final void clearSignatureView(TransferUserStepThreeActivity$4 listener, View view, JoinPoint joinPoint) {
    // With no dialog there is nothing to clear, so the method returns quietly. Otherwise the
    // SignatureView is looked up inside the dialog by id on every tap, rather than read from the
    // activity's mSignatureView field.
    if (listener.activity.mDialogSignature != null) {
        ((SignatureView) ButterKnife.findById(listener.activity.mDialogSignature, R.id.signatureView_dialog_signature)).clear();
    }
}

}
