/*
 * Receives the storage permission result requested by showUpgradeDialog and then shows the
 * optional upgrade dialog. The first time, it creates the dialog with a listener that keeps that
 * result.
 */
package com.solronix.open.sales.base;

import com.solronix.open.sales.entity.http.PackageEntity;
import com.solronix.open.sales.utils.DialogUtil;

import rx.functions.Action1;

public class AbsBaseActivity$4 implements Action1<Boolean> {
    public final AbsBaseActivity owner;
    public final PackageEntity entity;

    public AbsBaseActivity$4(AbsBaseActivity activity, PackageEntity entity) {
        this.owner = activity;
        this.entity = entity;
    }

    @Override
    public void call(Boolean granted) {
        if (this.owner.mDialogUpgrade == null) {
            this.owner.mDialogUpgrade = DialogUtil.createUpgradeDialog(this.owner, entity, new
                    AbsBaseActivity$4$1(this, granted));
        } else {
            // On reuse only the package shown is updated. The listener, and the granted value it
            // captured at creation, stay the same.
            DialogUtil.updateUpgradeDialog(this.owner.mDialogUpgrade, this.entity);
        }

        this.owner.mDialogUpgrade.show();
    }
}
