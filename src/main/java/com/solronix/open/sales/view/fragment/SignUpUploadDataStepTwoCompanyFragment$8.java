/*
 * Closes the signature dialog from its cancel control. If the presenter reports that the signature
 * photo is not ready, it also unchecks the agreement box. Clicks pass through the same throttle as
 * the other signature listeners: onClick builds a join point, and filterOnClick checks the elapsed
 * uptime against the last click time kept by FilterOnClickEvent. Only after that check does it run
 * dismissOnClick on the fragment this listener holds.
 */
package com.solronix.open.sales.view.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SignUpUploadDataStepTwoCompanyFragment$8 implements View.OnClickListener {
    public final SignUpUploadDataStepTwoCompanyFragment fragment;

    public SignUpUploadDataStepTwoCompanyFragment$8(SignUpUploadDataStepTwoCompanyFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        filterOnClick(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
    
    // 过滤短时间内的重复点击
    public static final void filterOnClick(SignUpUploadDataStepTwoCompanyFragment$8 outer, View v, JoinPoint joinPoint,
            FilterOnClickEvent event, ProceedingJoinPoint proceedingJoinPoint) {
        // Example: with an interval of 500 and a last accepted click at uptime 10000, a click at
        // 10300 gives 300 < 500 and is logged and dropped. A click at 10500 gives 500 >= 500, so
        // it passes and becomes the new last click time.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());

            // A Throwable from the action is printed rather than thrown, so a failing cancel
            // leaves the app running.
            try {
                dismissOnClick(outer, v, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }
    
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    static {
        // Fills ajc$tjp_0 at class load, before onClick can pass it to Factory.makeJP.
        preClinit();
    }

    public static void preClinit() {
        Factory factory = new Factory("SignUpUploadDataStepTwoCompanyFragment.java", SignUpUploadDataStepTwoCompanyFragment$8.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.fragment.SignUpUploadDataStepTwoCompanyFragment$8", "android.view.View", "v", "", "void"), 406);
    }
    
    public static final void dismissOnClick(SignUpUploadDataStepTwoCompanyFragment$8 outer, View v, JoinPoint joinPoint) {
            // dismissSignatureDialog checks that the dialog exists and is showing, so this step
            // does nothing if the dialog is already closed.
            outer.fragment.dismissSignatureDialog();
            // 取消签名且签名照片未就绪时, 取消勾选协议
            if (!outer.fragment.mPresenter.isPhotoReady()) {
                // Unchecking fires the fragment's checked-change handler with false, which does
                // nothing, so the dialog is not reopened. Checking the box again later opens it.
                outer.fragment.mCheckBoxAgreeAgreement.setChecked(false);
            }
    }
}
