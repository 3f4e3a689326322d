/*
 * Starts a gallery pick for one of the three ID photos from the chooser dialog. photoType 1, 2 or
 * 3 selects request code 4, 5 or 6 on the activity, which later receives the chosen image's Uri in
 * onActivityResult, and the dialog is closed once the request is started. Clicks go through the
 * same FilterOnClickEvent debounce as the other listeners.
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

class PickPhotoClickListener implements View.OnClickListener {
    private final TransferUserStepTwoActivity activity;
    /**
     * It receives the activity's take-photo codes 1 to 3 from showPickOrCameraImgDialog; any other
     * value starts nothing but still dismisses the dialog.
     */
    private final int                         photoType;
    private final Dialog                      dialog;

    PickPhotoClickListener(TransferUserStepTwoActivity activity, int type, Dialog dialog) {
        this.activity = activity;
        this.photoType = type;
        this.dialog = dialog;

    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onClick(View view) {
        // 过滤重复点击
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
            try {
                Intent pickPhotoIntent = new Intent();
                pickPhotoIntent.setAction(Intent.ACTION_PICK);
                pickPhotoIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                switch (photoType) {
                    case 1:
                        activity.startActivityForResult(pickPhotoIntent, activity.REQUEST_CODE_PICK_PHOTO_POSITIVE);
                        break;
                    case 2:
                        activity.startActivityForResult(pickPhotoIntent, activity.REQUEST_CODE_PICK_PHOTO_BACK);
                        break;
                    case 3:
                        activity.startActivityForResult(pickPhotoIntent, activity.REQUEST_CODE_PICK_PHOTO_HOLDING);
                        break;
                }
                // This is skipped if startActivityForResult throws, for example when no app
                // handles ACTION_PICK, so the dialog then stays open for the camera option.
                dialog.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }
}
