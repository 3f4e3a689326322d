/*
 * A click listener for the signature dialog's confirm button, which saves the drawn signature and
 * uploads it. Each onClick builds an AspectJ join point and hands it to the throttle method, which
 * runs saveSignature only when enough time has passed since the last accepted click recorded in
 * FilterOnClickEvent. saveSignature copies the pad's bitmap, shows it in the activity's signature
 * thumbnail, closes the dialog and asks the presenter to upload it. The static block fills
 * clickPointcut when the class loads, so it is set before any click arrives.
 */
package com.solronix.open.sales.view;

import android.graphics.Bitmap;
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
 * 签名弹窗确定按钮点击：保存并上传签名
 */
public class TransferUserStepThreeActivity$6 implements View.OnClickListener {

public static JoinPoint.StaticPart clickPointcut = null;
public final TransferUserStepThreeActivity activity;

public TransferUserStepThreeActivity$6(TransferUserStepThreeActivity activity){
this.activity = activity;
}

static {
ajc$preClinit();
}

public static void ajc$preClinit() {
    Factory factory = new Factory("TransferUserStepThreeActivity.java", TransferUserStepThreeActivity$6.class);
    clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.TransferUserStepThreeActivity$6", "android.view.View", "v", "", "void"), 362);
}

/**
 * 过滤重复点击，间隔足够时才执行点击逻辑
 */
public static final void saveSignature$aroundBody1$advice(TransferUserStepThreeActivity$6 listener, View view, JoinPoint joinPoint, FilterOnClickEvent singleClick, ProceedingJoinPoint proceedingJoinPoint) {
    // The last-click time is shared through FilterOnClickEvent, so a click that any listener using
    // it accepted just before blocks this one too; a rejected click does not move that time.
    if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
        FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
        try {
            saveSignature(listener, view, proceedingJoinPoint);
        } catch (Throwable e) {
            // Any throwable from saveSignature is printed and swallowed, so a failure never leaves
            // the click handler.
            e.printStackTrace();
        }
    } else {
        Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
    }
}

@Override
public void onClick(View view) {
    // A new join point is made for each click and passed both as the plain and as the proceeding
    // join point.
    JoinPoint makeJP = Factory.makeJP(clickPointcut, this, this, view);
    saveSignature$aroundBody1$advice(this, view, makeJP, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) makeJP);
}

public static final void saveSignature(TransferUserStepThreeActivity$6 listener, View view, JoinPoint joinPoint) {
    TransferUserStepThreeActivity activity = listener.activity;
    // With no signature dialog the click does nothing.
    if (activity.mDialogSignature == null) {
        return;
    }
    SignatureView signatureView = (SignatureView) ButterKnife.findById(activity.mDialogSignature, R.id.signatureView_dialog_signature);
    if (!signatureView.getTouched()) {
        activity.showToast(R.string.you_have_not_written_your_signature_yet);
        return;
    }
    // A copy, because clearing the pad recycles its bitmap. The thumbnail counts once the upload
    // reports back through setImageViewProgress("4").
    Bitmap signature = signatureView.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
    activity.mImageViewSignature.setImageBitmap(signature);
    activity.mImageViewSignature.setVisibility(View.VISIBLE);
    // The dialog closes only after the thumbnail has been set, and before the upload is started.
    activity.mDialogSignature.dismiss();
    activity.mPresenter.uploadPhoto(activity.getPhoneNum(), "4", signature);
}

}
