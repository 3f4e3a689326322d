/*
 * Reads a SIM's IMSI and ICCID over a Bluetooth device through CheckImsiRepository and pushes them
 * to the view. loadImsi shows a progress dialog, reads and masks the IMSI, and on success calls
 * checkImsi to read the ICCID, which closes the dialog. A failed, empty or too-slow IMSI read
 * instead clears both fields. A 15-second timer shares the imsiSubscription field with the read so
 * it can cancel a read still in progress, and handleEvent and handleMessage can also close the
 * dialog.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.CheckImsiContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.device.service.BluetoothDeviceService;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.model.CheckImsiRepository;
import com.solronix.open.sales.utils.SystemInfoUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CheckImsiPresenter extends AbsPresenter<CheckImsiContract.View, CheckImsiContract.Model> implements CheckImsiContract.Presenter {
    /**
     * Held apart from mSubscriptions so the timeout in loadImsi can check whether the read is
     * still running and cancel only that read.
     */
    public Subscription imsiSubscription;

    @Override
    public void handleEvent(int eventCode, Object object) {
        switch (eventCode) {
            // Event 513 is ignored and 515 closes the progress dialog; other codes do nothing.
            case Constant.DeviceCode.deviceCode513:
                break;
            case Constant.DeviceCode.deviceCode515:
                mView.dismissProgressDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(int type, String message) {
        super.handleMessage(type, message);
        mView.dismissProgressDialog();
    }

    @Override
    public void attachView(CheckImsiContract.View view, @Nullable Bundle savedState) {
        super.attachView(view, savedState);
        mModel = new CheckImsiRepository();
    }

    @Override
    public boolean isImsiValid() {
        // Reports whether DeviceManager has a connected device; no IMSI is read here.
        return DeviceManager.getInstance().isConnected();
    }

    @Override
    public String getImsiText() {
        // Returns the connected device's code, or an empty string when no device is connected or
        // none is returned.
        if (DeviceManager.getInstance().isConnected()) {
            DeviceEntity deviceEntity = DeviceManager.getInstance().getConnectedDevice();
            if (deviceEntity != null) {
                return deviceEntity.getDeviceCode();
            }
        }
        return "";
    }

    @Override
    public String getIccidText() {
        return SystemInfoUtil.getSystemInfo();
    }

    @Override
    public void loadImsi() {
        if (BluetoothDeviceService.isBluetoothEnabled(mView.getAppContext())) {
            mView.showProgressDialog(R.string.checking_imsi);
            imsiSubscription = mModel.fetchImsi().subscribe(new Subscriber<String>() {
                @Override
                public void onNext(String imsi) {
                    if (!TextUtils.isEmpty(imsi)) {
                        // Keeps the first five characters and everything from index 11, replacing
                        // indexes 5 to 10 with six stars, so a 15-character IMSI stays 15
                        // characters long. The dialog stays open while checkImsi reads the ICCID.
                        mView.setImsi(imsi.substring(0, 5) + "******" + imsi.substring(11));
                        checkImsi();
                    } else {
                        mView.dismissProgressDialog();
                        mView.showToast(R.string.read_imsi_fail);
                        mView.setIccid("");
                        mView.setImsi("");
                    }
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    mView.dismissProgressDialog();
                    mView.showToast(R.string.read_imsi_fail);
                    mView.setIccid("");
                    mView.setImsi("");
                }
            });
            mSubscriptions.add(imsiSubscription);
            // 15 秒后仍未读到则取消读取
            mSubscriptions.add(Observable.timer(15, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    if (imsiSubscription != null && !imsiSubscription.isUnsubscribed()) {
                        imsiSubscription.unsubscribe();
                        mView.dismissProgressDialog();
                        mView.showToast(R.string.read_imsi_fail);
                        mView.setIccid("");
                        mView.setImsi("");
                    }
                }
            }));
        } else {
            // With Bluetooth off, no dialog is shown and no read is attempted.
            mView.showToast(R.string.read_imsi_fail);
        }
    }

    @Override
    public void checkImsi() {
        if (BluetoothDeviceService.isBluetoothEnabled(mView.getAppContext())) {
            mSubscriptions.add(mModel.fetchIccid().subscribe(new Subscriber<String>() {
                @Override
                public void onNext(String s) {
                    // A null ICCID only shows a toast; the dialog is closed in onCompleted.
                    if (s != null) {
                        mView.setIccid(s);
                    } else {
                        mView.showToast(R.string.read_card_num_fail);
                    }
                }

                @Override
                public void onCompleted() {
                    mView.dismissProgressDialog();
                }

                @Override
                public void onError(Throwable e) {
                    mView.dismissProgressDialog();
                    mView.showToast(R.string.read_card_num_fail);
                }
            }));
        } else {
            // Closes the dialog that loadImsi left open, since no ICCID read will do it.
            mView.dismissProgressDialog();
            mView.showToast(R.string.read_card_num_fail);
        }
    }
}
