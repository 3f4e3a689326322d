/*
 * Holds the scan screen's type byte, read from the launching intent's "type" extra and returned by
 * getType; it stays 0 when the extra is absent or readTypeFromIntent was never called.
 */
package com.solronix.open.sales.presenter;

import android.content.Intent;

import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.CaptureContract;

/**
 * 扫描Presenter
 */

public class CapturePresenter extends AbsPresenter<CaptureContract.View, CaptureContract.Model> implements CaptureContract.Presenter {
    public byte type = 0;

    @Override
    public void readTypeFromIntent(Intent intent) {
        type = intent.getByteExtra("type", (byte) 0);
    }

    @Override
    public byte getType() {
        return type;
    }
}
