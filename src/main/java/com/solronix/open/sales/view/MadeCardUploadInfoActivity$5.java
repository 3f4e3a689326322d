/*
 * Handles the camera choice in the photo-source dialog for one of the three ID photos. The
 * activity creates one instance per dialog, passing the photo type and the dialog. The flow is
 * onClick, then filterClick, then takePhoto, which opens CameraActivity for the matching request
 * code and closes the dialog. The result comes back to the activity's onActivityResult under code
 * 1, 2 or 3.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MadeCardUploadInfoActivity$5 implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final MadeCardUploadInfoActivity activity;
    /**
     * The value 1, 2 or 3 selects the positive, back or holding photo. Any other value opens no
     * camera.
     */
    public final int type;
    public final Dialog dialog;

    static {
        initStaticPart();
    }

    public MadeCardUploadInfoActivity$5(MadeCardUploadInfoActivity activity, int type, Dialog dialog){
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("MadeCardUploadInfoActivity.java", MadeCardUploadInfoActivity$5.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.MadeCardUploadInfoActivity$5",
                        "android.view.View", "v", "", "void"), 294);
    }

    // Opens the camera to take the photo for the given side
    public static final void takePhoto(MadeCardUploadInfoActivity$5 listener, View v, JoinPoint joinPoint) {
        MadeCardUploadInfoActivity activity = listener.activity;
        // Each case passes the same code both to CameraActivity.createIntent and as the request
        // code; for example, type 3 uses 3 for both. Back in onActivityResult, the photo file is
        // read from PhotoHolder. If the result Intent carries a Uri instead, code + 3 sends it
        // down the matching pick branch.
        switch (listener.type) {
            case 1:
                activity.startActivityForResult(CameraActivity.createIntent(activity, activity.REQUEST_CODE_TAKE_PHOTO_POSITIVE), activity.REQUEST_CODE_TAKE_PHOTO_POSITIVE);
                break;
            case 2:
                activity.startActivityForResult(CameraActivity.createIntent(activity, activity.REQUEST_CODE_TAKE_PHOTO_BACK), activity.REQUEST_CODE_TAKE_PHOTO_BACK);
                break;
            case 3:
                activity.startActivityForResult(CameraActivity.createIntent(activity, activity.REQUEST_CODE_TAKE_PHOTO_HOLDING), activity.REQUEST_CODE_TAKE_PHOTO_HOLDING);
                break;
        }
        // Dismissed for every type, including values that opened nothing.
        listener.dialog.dismiss();
    }

    // Ignores clicks that come too soon after the previous one
    public static final void filterClick(MadeCardUploadInfoActivity$5 listener, View v, JoinPoint joinPoint,
            FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Shares the static last-click time with the other filtered listeners, so a quick second
        // tap cannot open two camera screens.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // Stored before the camera starts, so an exception still counts as an accepted click.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                takePhoto(listener, v, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

    @Override
    public void onClick(View v) {
        // Passes this as both the executing object and the target, and v as the only argument.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        filterClick(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
