/*
 * Handles the camera option in the photo source dialog. On a filtered click it starts
 * CameraActivity for the chosen photo side and closes the dialog. The activity builds one instance
 * per dialog with the side as type. onClick wraps the click in an AspectJ join point, and
 * openCameraOnClickAspectJ checks the shared FilterOnClickEvent interval before calling
 * openCameraOnClickBody. The result reaches the activity's onActivityResult with the same code as
 * the type.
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

public class MadeCardRecordUploadInfoActivity$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart pointcut = null;
    public final MadeCardRecordUploadInfoActivity activity;
    /**
     * Side 1, 2 or 3, matching the activity's REQUEST_CODE_TAKE_PHOTO constants; other values only
     * dismiss the dialog.
     */
    public final int type;
    public final Dialog dialog;

    static {
        initPointcut();
    }

    public MadeCardRecordUploadInfoActivity$4(MadeCardRecordUploadInfoActivity activity, int type, Dialog dialog) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    public static void initPointcut() {
        Factory factory = new Factory("MadeCardRecordUploadInfoActivity.java", MadeCardRecordUploadInfoActivity$4.class);
        pointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.MadeCardRecordUploadInfoActivity$4",
                "android.view.View", "v", "", "void"), 272);
    }

    // Opens the camera; the request code equals the photo type
    public static final void openCameraOnClickBody(MadeCardRecordUploadInfoActivity$4 listener, View view, JoinPoint joinPoint) {
        // Each type is passed to CameraActivity.createIntent as well as used as the request code.
        // For example, type 3 gives request code 3, which onActivityResult treats as the holding
        // photo. That photo is read from PhotoHolder's holding file unless the result carries a
        // Uri.
        switch (listener.type) {
            case 1:
                listener.activity.startActivityForResult(CameraActivity.createIntent(listener.activity, 1), 1);
                break;
            case 2:
                listener.activity.startActivityForResult(CameraActivity.createIntent(listener.activity, 2), 2);
                break;
            case 3:
                listener.activity.startActivityForResult(CameraActivity.createIntent(listener.activity, 3), 3);
            default: // no op
        }
        // Closed after the camera is started, so the dialog does not stay behind the camera
        // screen.
        listener.dialog.dismiss();
    }

    // Runs the click body only when the filter interval has passed since the last click
    public static final void openCameraOnClickAspectJ(MadeCardRecordUploadInfoActivity$4 listener, View view, JoinPoint joinPoint,
            FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Shares the last click time with the gallery option, so tapping both options in quick
        // succession starts only the first.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
            try {
                openCameraOnClickBody(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

    @Override
    public void onClick(View view) {
        // The join point is built from the static part set up at class load, one per click.
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, view);
        openCameraOnClickAspectJ(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
