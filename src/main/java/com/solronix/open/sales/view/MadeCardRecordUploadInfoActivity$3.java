/*
 * Handles the gallery option in the photo source dialog. On a filtered click it starts the system
 * image picker for the photo side chosen earlier and closes the dialog. The activity creates one
 * instance per dialog, passing the side as type and the dialog itself. onClick builds a join point
 * and pickImageOnClickAspectJ applies the shared FilterOnClickEvent interval before calling
 * pickImageOnClickBody. The picked image comes back to the activity's onActivityResult under a
 * gallery request code.
 */
package com.solronix.open.sales.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MadeCardRecordUploadInfoActivity$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart pointcut = null;
    public final MadeCardRecordUploadInfoActivity activity;
    /**
     * Photo side as 1, 2 or 3, taken from the activity's REQUEST_CODE_TAKE_PHOTO constants. For
     * any other value no picker is started, but the dialog is still dismissed.
     */
    public final int type;
    /**
     * The dialog that shows this option. It is closed after each click that passes the filter.
     */
    public final Dialog dialog;

    static {
        initPointcut();
    }

    public MadeCardRecordUploadInfoActivity$3(MadeCardRecordUploadInfoActivity activity, int type, Dialog dialog) {
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    public static void initPointcut() {
        Factory factory = new Factory("MadeCardRecordUploadInfoActivity.java", MadeCardRecordUploadInfoActivity$3.class);
        pointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.MadeCardRecordUploadInfoActivity$3",
                "android.view.View", "v", "", "void"), 250);
    }

    // Opens the gallery; the request code is the photo type plus 3
    public static final void pickImageOnClickBody(MadeCardRecordUploadInfoActivity$3 listener, View view, JoinPoint joinPoint) {
        // ACTION_PICK on the external images URI lets the user choose an existing picture. The
        // chosen item's Uri returns in the result Intent's data, which the activity decodes with
        // compressUriImage.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // For type 2 the request code is 5, REQUEST_CODE_PICK_PHOTO_BACK, which onActivityResult
        // routes to the back photo view and upload side "2".
        switch (listener.type) {
            case 1:
                listener.activity.startActivityForResult(intent, 4);
                break;
            case 2:
                listener.activity.startActivityForResult(intent, 5);
                break;
            case 3:
                listener.activity.startActivityForResult(intent, 6);
            default: // no-op
        }
        // The dismiss runs after startActivityForResult, so the dialog closes as the picker opens.
        listener.dialog.dismiss();
    }

    // Runs the click body only when the filter interval has passed since the last click
    public static final void pickImageOnClickAspectJ(MadeCardRecordUploadInfoActivity$3 listener, View view, JoinPoint joinPoint,
            FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // A filtered click leaves the dialog open, and nothing is started.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
            try {
                pickImageOnClickBody(listener, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, view);
        pickImageOnClickAspectJ(this, view, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
