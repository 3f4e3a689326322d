/*
 * Receives the storage permission result from showMandatoryUpgradeDialog and shows the mandatory
 * upgrade dialog. The dialog is built once with a listener that keeps that result, and reused
 * afterwards.
 */
package com.solronix.open.sales.base;

import com.solronix.open.sales.entity.http.PackageEntity;
import com.solronix.open.sales.utils.DialogUtil;

import rx.functions.Action1;

public class AbsBaseActivity$5 implements Action1<Boolean> {
    public final AbsBaseActivity owner;
    public final PackageEntity entity;

    public AbsBaseActivity$5(AbsBaseActivity activity, PackageEntity entity) {
        this.owner = activity;
        this.entity = entity;
    }

    @Override
    public void call(Boolean granted) {
        if (this.owner.mDialogMandatoryUpgrade == null) {
            this.owner.mDialogMandatoryUpgrade = DialogUtil.createMandatoryUpgradeDialog(this.owner, this.entity, new
                    AbsBaseActivity$5$1(this, granted));
        } else {
            // The optional and the mandatory dialog use the same update helper. Only the package
            // content changes, not the listener.
            DialogUtil.updateUpgradeDialog(this.owner.mDialogMandatoryUpgrade, this.entity);
        }
        this.owner.mDialogMandatoryUpgrade.show();
    }
}
