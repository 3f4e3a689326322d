/*
 * Posted to the main thread by showActivationDialog. It closes the progress dialog and then builds
 * mDialogActivation from one of three layouts: under-review when permitted and under review,
 * need-activation when only permitted, and no-permission when not permitted. Each layout gets its
 * own listener: AbsBaseActivity$7$1, $7$2 or $7$3.
 */
package com.solronix.open.sales.base;

import com.solronix.open.sales.R;
import com.solronix.open.sales.utils.DialogUtil;

public class AbsBaseActivity$7 implements Runnable {
    public final AbsBaseActivity owner;
    public final boolean permitted;
    public final boolean underReview;

    public AbsBaseActivity$7(AbsBaseActivity activity, boolean permitted, boolean underReview) {
        this.owner = activity;
        this.permitted = permitted;
        this.underReview = underReview;
    }

    @Override
    public void run() {
        // The progress dialog is closed in every case, including the early return below.
        this.owner.dismissProgressDialog();
        if (this.permitted) {
            if (this.underReview) {
                // A new dialog is built and replaces the field unless one is already showing.
                if (this.owner.mDialogActivation != null && this.owner.mDialogActivation.isShowing()) {
                    return;
                }
                // Example: permitted and underReview both true, with no activation dialog showing,
                // builds the under-review dialog and then reaches show() at the end.
                this.owner.mDialogActivation = DialogUtil.createAlertDialog(this.owner, R.layout.layout_dialog_account_under_review, null, new AbsBaseActivity$7$1(this));
            } else {
                this.owner.mDialogActivation = DialogUtil.createAlertDialog(this.owner, R.layout.layout_dialog_need_activation, null, new AbsBaseActivity$7$2(this));
                if (this.owner.mDialogActivation.isShowing()) {
                    return;
                }
            }
        } else {
            this.owner.mDialogActivation = DialogUtil.createAlertDialog(this.owner, R.layout.layout_dialog_no_permisson, null, new AbsBaseActivity$7$3(this));
            if (this.owner.mDialogActivation.isShowing()) {
                return;
            }
        }
        this.owner.mDialogActivation.show();
    }
}
