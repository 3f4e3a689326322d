/*
 * Runs on the main thread, posted by showDialog, to show the shared alert dialog with the given
 * message. The type code is kept for the button listeners to read.
 */
package com.solronix.open.sales.base;

import com.solronix.open.sales.R;
import com.solronix.open.sales.utils.DialogUtil;

public class AbsBaseActivity$1 implements Runnable {
    public final AbsBaseActivity owner;
    public final String message;
    public final int type;

    public AbsBaseActivity$1(AbsBaseActivity activity, String message, int type) {
        this.owner = activity;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        // Nothing is shown while the activity is finishing or while an upgrade or download dialog
        // is showing, so this alert never covers those dialogs.
        if (this.owner.isFinishing() || this.owner.isUpgradeDialogShown()) {
            return;
        }
        // The dialog is built once; later calls only change its message and listener.
        if (this.owner.mAlertDialog == null) {
            this.owner.mAlertDialog = DialogUtil.createAlertDialog(this.owner, R.layout.layout_dialog_alert, this.message, new AbsBaseActivity$1$1(this));
        } else {
            DialogUtil.updateAlertDialog(this.owner.mAlertDialog, this.message, new AbsBaseActivity$1$2(this));
        }
        if (!this.owner.mAlertDialog.isShowing()) {
            this.owner.mAlertDialog.show();
        }
    }
}
