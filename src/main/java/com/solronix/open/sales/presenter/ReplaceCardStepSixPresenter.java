/*
 * Reads the ICCID of the card in the connected reader, gets an IMSI for it from the server, then
 * has the card written and logs the outcome. readIccid resets the stored ICCID and IMSI, reads the
 * card off the main thread through DeviceManager and chains straight into the model's getImsi.
 * getImsi and getWrittenIccid expose the two values afterwards, and writeCard takes them back as
 * arguments. Success and failure of writeCard each send a write-card log record tagged with the
 * order id that readIccid stored.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.ReplaceCardStepSixContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.entity.http.WriteCardTimeEntity;
import com.solronix.open.sales.entity.http.resp.GetImsiRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.model.ReplaceCardStepSixRepository;

import java.util.Collections;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 补卡 - 步骤六: 读新卡的ICCID, 服务器为其分配IMSI, 写卡成功后订单完成
 */
public class ReplaceCardStepSixPresenter extends AbsReplaceCardPresenter<ReplaceCardStepSixContract.View, ReplaceCardStepSixContract.Model>
        implements ReplaceCardStepSixContract.Presenter {

    /**
     * Set by readIccid and reused by logWriting, so a write log carries the order of the most
     * recent read.
     */
    public String mOrderId;
    /**
     * The new card read, and the IMSI issued for it
     */
    public String mIccid;
    public String mImsi;

    @Override
    public void attachView(ReplaceCardStepSixContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new ReplaceCardStepSixRepository();
        mModel.init(view.getAppContext());
    }

    @Override
    public void handleEvent(int eventCode, Object data) {
        if (isDeviceStateEvent(eventCode)) {
            mView.checkBleState();
        }
    }

    @Override
    public String getImsi() {
        return mImsi;
    }

    @Override
    public String getWrittenIccid() {
        return mIccid;
    }

    /**
     * Reads the new card on the reader, then asks the IMSI for it
     */
    @Override
    public void readIccid(final String sysOrderId) {
        mOrderId = sysOrderId;
        // Clearing both values first lets onError tell a failed card read (mIccid still null) from
        // a failed IMSI request. It also keeps getImsi and getWrittenIccid from returning values
        // of an earlier card.
        mIccid = null;
        mImsi = null;
        // With no reader connected, readIccidFail gets DeviceManager's not-connected message and
        // no dialog is shown.
        if (!isBleConnected()) {
            mView.readIccidFail(DeviceManager.getInstance().getMessage(DeviceManager.CODE_NOT_CONNECTED));
            return;
        }
        mView.showProgressDialog(R.string.replace_card_reading_card);
        // fromCallable runs the blocking read on the io scheduler. observeOn moves the flatMap to
        // the main thread, so the view is updated before the IMSI request is made.
        mSubscriptions.add(Observable.fromCallable(() -> DeviceManager.getInstance().readIccid())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(iccid -> {
                    // mIccid is set only after a successful read, which is what the null test in
                    // onError relies on.
                    mIccid = iccid;
                    mView.readIccidSuccess(iccid);
                    return mModel.getImsi(iccid, sysOrderId);
                })
                .subscribe(new Subscriber<HttpRespEntity<GetImsiRespEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        // Example: a reader exception leaves mIccid null and goes to readIccidFail
                        // without handleThrowable. An IMSI request error after a good read goes
                        // through handleThrowable and then getImsiFail.
                        if (mIccid == null) {
                            mView.readIccidFail(e.getMessage());
                        } else {
                            handleThrowable(e);
                            mView.getImsiFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(HttpRespEntity<GetImsiRespEntity> entity) {
                        mView.dismissProgressDialog();
                        mImsi = entity.getData().getImsi();
                        mView.getImsiSuccess(mImsi);
                    }
                }));
    }

    @Override
    public void writeCard(String iccid, String imsi) {
        mView.showProgressDialog(R.string.replace_card_writing_card);
        mSubscriptions.add(mModel.writeCardData(iccid, imsi).subscribe(new Subscriber<HttpRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                // A failure is logged with its message before the view is told; success logs with
                // a null error.
                logWriting(e.getMessage());
                handleThrowable(e);
                mView.writeCardFail(e.getMessage());
            }

            @Override
            public void onNext(HttpRespEntity entity) {
                mView.dismissProgressDialog();
                logWriting(null);
                mView.writeCardSuccess();
            }
        }));
    }

    /**
     * 写卡记录: result "1" written, else "0" with the reason
     */
    private void logWriting(String error) {
        // When no device is connected, the record gets an empty code and name instead of failing.
        DeviceEntity device = DeviceManager.getInstance().getConnectedDevice();
        // The record carries the current time in milliseconds as a string, the result "1" when
        // error is null else "0", the error text, the stored order id and the fixed value "5".
        WriteCardTimeEntity log = new WriteCardTimeEntity(String.valueOf(System.currentTimeMillis()),
                device == null ? "" : device.getDeviceCode(), device == null ? "" : device.getDeviceName(),
                error == null ? "1" : "0", error, mOrderId, "5");
        // Both the response and any error of the log upload are ignored, so it has no effect on
        // what the user sees of the write.
        mSubscriptions.add(mModel.writeCardTime(Collections.singletonList(log)).subscribe(new Subscriber<HttpRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpRespEntity entity) {
            }
        }));
    }
}
