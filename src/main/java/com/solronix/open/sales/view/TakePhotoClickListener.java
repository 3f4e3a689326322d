/*
 * Starts the in-app camera for one of the three ID photos from the chooser dialog. photoType 1, 2
 * or 3 is passed to CameraActivity.createIntent and selects request code 1, 2 or 3, which
 * onActivityResult handles by reading the matching PhotoHolder file unless a Uri comes back. The
 * dialog is closed after the request starts, behind the shared FilterOnClickEvent debounce.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.solronix.open.sales.utils.FilterOnClickEvent;

class TakePhotoClickListener implements View.OnClickListener {
    private final TransferUserStepTwoActivity activity;
    private final int                         photoType;
    private final Dialog                      dialog;

    TakePhotoClickListener(TransferUserStepTwoActivity activity, int type, Dialog dialog) {
        this.activity = activity;
        this.photoType = type;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {
        // 过滤重复点击
        if (SystemClock.elapsedRealtime() - FilterOnClickEvent.getLastClickTime() >= FilterOnClickEvent.getClickInterval()) {
            FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime());
            try {
                // Any photoType outside 1 to 3 matches no case: no camera starts, yet the dialog
                // is still dismissed.
                switch (photoType) {
                    case 1:
                        activity.startActivityForResult(CameraActivity.createIntent(activity, 1), activity.REQUEST_CODE_TAKE_PHOTO_POSITIVE);
                        break;
                    case 2:
                        activity.startActivityForResult(CameraActivity.createIntent(activity, 2), activity.REQUEST_CODE_TAKE_PHOTO_BACK);
                        break;
                    case 3:
                        activity.startActivityForResult(CameraActivity.createIntent(activity, 3), activity.REQUEST_CODE_TAKE_PHOTO_HOLDING);
                        break;
                }
                // This is not reached when starting the camera throws, so the dialog then stays
                // up.
                dialog.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Log.w("FilterOnClickEvent", "Duplicate clicks have been filtered");
        }
    }
}
