/*
 * Handles the gallery choice in the photo-source dialog for one of the three ID photos. The
 * activity creates one instance per dialog, passing the photo type and the dialog. The flow is
 * onClick, then filterClick, then pickPhoto, which starts an image pick and closes the dialog. The
 * picked image returns to the activity's onActivityResult under request code 4, 5 or 6, and is
 * compressed and uploaded there.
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

public class MadeCardUploadInfoActivity$4 implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final MadeCardUploadInfoActivity activity;
    /**
     * The value 1, 2 or 3 selects the positive, back or holding photo. Any other value starts no
     * activity.
     */
    public final int type;
    /**
     * The source dialog that owns this button, dismissed once the choice has been acted on.
     */
    public final Dialog dialog;

    static {
        initStaticPart();
    }

    public MadeCardUploadInfoActivity$4(MadeCardUploadInfoActivity activity, int type, Dialog dialog){
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("MadeCardUploadInfoActivity.java", MadeCardUploadInfoActivity$4.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.solronix.open.sales.view.MadeCardUploadInfoActivity$4",
                        "android.view.View", "v", "", "void"), 272);
    }

    // Opens the gallery to pick the photo for the given side
    public static final void pickPhoto(MadeCardUploadInfoActivity$4 listener, View v, JoinPoint joinPoint) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        // ACTION_PICK on the shared image collection lets the user choose an existing picture. Its
        // Uri comes back as the result Intent's data.
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        MadeCardUploadInfoActivity activity = listener.activity;
        // Example: type 2 starts the pick with code 5, so onActivityResult takes the pick-back
        // branch and shows the result in imageViewBackPhoto.
        switch (listener.type) {
            case 1:
                activity.startActivityForResult(intent, activity.REQUEST_CODE_PICK_PHOTO_POSITIVE);
                break;
            case 2:
                activity.startActivityForResult(intent, activity.REQUEST_CODE_PICK_PHOTO_BACK);
                break;
            case 3:
                activity.startActivityForResult(intent, activity.REQUEST_CODE_PICK_PHOTO_HOLDING);
                break;
        }
        // Dismissed for every type, including values that started nothing.
        listener.dialog.dismiss();
    }

    // Ignores clicks that come too soon after the previous one
    public static final void filterClick(MadeCardUploadInfoActivity$4 listener, View v, JoinPoint joinPoint,
            FilterOnClickEvent aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Shares the static last-click time with the other filtered listeners. Clicks inside the
        // interval only produce a warning log.
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            // Stored before the pick starts, so an exception still counts as an accepted click.
            FilterOnClickEvent.setLastClickTime(Long.valueOf(SystemClock.elapsedRealtime()));
            try {
                pickPhoto(listener, v, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {
        // Passes this as both the executing object and the target, and v as the only argument.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        filterClick(this, v, joinPoint, FilterOnClickEvent.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
