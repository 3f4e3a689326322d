/*
 * Writes a card for the order in mEntity through the shared DeviceManager reader. When the reader
 * is connected, or becomes connected, readCard reads the card's ICCID on an IO thread, and
 * requestImsi fetches an IMSI and SMSP for it; all three are cached in fields. writeCard reads the
 * ICCID again, writes the IMSI and SMSP, reads the ICCID once more, and only if both reads match
 * asks the server to activate the card. The outcome is saved as a card record: "1" on success, or
 * "2" with the error message on failure. A disconnect clears the cached ICCID and IMSI, so
 * writeCard cannot use values fetched for another card.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.MadeCardContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.http.resp.GetImsiRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.web.WebMadeCardEntity;
import com.solronix.open.sales.model.MadeCardPublicRepository;
import com.solronix.open.sales.view.DeviceManagerActivity;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 制卡写卡: 读读卡器上白卡的ICCID, 为它取IMSI, 写入后读回核对, 再告诉服务器写卡完成; 每次写卡留下写卡记录
 */
public class MadeCardPresenter extends AbsPresenter<MadeCardContract.View, MadeCardContract.Model>
        implements MadeCardContract.Presenter {

    /**
     * Fixed at construction and sent with both the IMSI request and the activation request.
     */
    public final boolean mWhiteCard;
    public WebMadeCardEntity mEntity;
    /**
     * Kept between reading and writing; writeCard checks the card on the reader against it.
     */
    public String mIccid;
    /**
     * Null until requestImsi gets an answer, and cleared again on disconnect; writeCard refuses to
     * run while it is null.
     */
    public String mImsi;
    /**
     * Not cleared on disconnect, but writeCard uses it only together with a non-null mImsi, and
     * both are always set together.
     */
    public String mSmsp;

    public MadeCardPresenter(boolean whiteCard) {
        mWhiteCard = whiteCard;
    }

    @Override
    public void attachView(MadeCardContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new MadeCardPublicRepository();
        mModel.init(mView.getAppContext());
    }

    @Override
    public void loadMadeCardInfo(WebMadeCardEntity entity) {
        mEntity = entity;
        // Reading starts here only if the reader is already connected; otherwise it waits for the
        // connect event in handleEvent.
        boolean connected = isBleConnected();
        mView.bleStateChanged(connected);
        if (connected) {
            readCard();
        }
    }

    @Override
    public void handleEvent(int eventCode, Object data) {
        if (eventCode == Constant.DeviceCode.deviceCode513) {
            mView.bleStateChanged(true);
            // Each connect event starts a fresh read, so a reconnect with a different card gets
            // its own IMSI.
            readCard();
        } else if (eventCode == Constant.DeviceCode.deviceCode515) {
            mIccid = null;
            mImsi = null;
            mView.bleStateChanged(false);
        }
    }

    /**
     * The card on the reader, then its IMSI from the server.
     */
    private void readCard() {
        mView.showProgressDialog(R.string.made_card_write_reading);
        mSubscriptions.add(Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                // The blocking reader call runs on an IO thread, and the result comes back on the
                // main thread.
                return DeviceManager.getInstance().readIccid();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                mView.showToast(e.getMessage());
            }

            @Override
            public void onNext(String iccid) {
                mIccid = iccid;
                mView.setIccid(iccid);
                // The IMSI request starts only after the ICCID is stored, because it sends mIccid.
                requestImsi();
            }
        }));
    }

    private void requestImsi() {
        mView.showProgressDialog(R.string.made_card_write_getting_imsi);
        mSubscriptions.add(mModel.requestImsi(mEntity.getSysOrderId(), mIccid, mWhiteCard)
                .subscribe(new Subscriber<HttpRespEntity<GetImsiRespEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        if (!handleThrowable(e)) {
                            mView.showToast(R.string.request_fail);
                        }
                    }

                    @Override
                    public void onNext(HttpRespEntity<GetImsiRespEntity> entity) {
                        mView.dismissProgressDialog();
                        // The IMSI and SMSP are stored before the view receives them, so writeCard
                        // can use them as soon as the view offers writing.
                        mImsi = entity.getData().getImsi();
                        mSmsp = entity.getData().getSmsp();
                        mView.setImsiAndSmsp(mIccid, mImsi, mSmsp);
                    }
                }));
    }

    @Override
    public String getCardIccid() {
        return mIccid;
    }

    @Override
    public String getImsi() {
        return mImsi;
    }

    @Override
    public void writeCard() {
        // With no IMSI from the server there is nothing to write, so the reader is not touched.
        if (mImsi == null) {
            mView.showToast(R.string.made_card_write_no_imsi);
            return;
        }
        final String imsi = mImsi;
        final String smsp = mSmsp;
        final String cardIccid = mIccid;
        // The fields and the message text are copied before work moves to the IO thread, so later
        // changes, such as a disconnect clearing mImsi, cannot reach a running write.
        final String cardChanged = mView.getAppContext().getString(R.string.replace_card_card_changed);
        mView.showProgressDialog(R.string.made_card_write_writing);
        // Written and read back on the reader, then the card still there is the one reported
        mSubscriptions.add(Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                // A card swapped after its IMSI was fetched is caught before anything is written.
                if (!cardIccid.equals(DeviceManager.getInstance().readIccid())) {
                    throw new IllegalStateException(cardChanged);
                }
                DeviceManager.getInstance().writeImsi(imsi, smsp);
                String readIccid = DeviceManager.getInstance().readIccid();
                // A second read confirms that the same card is still on the reader after the
                // write; a mismatch fails before activation.
                if (!cardIccid.equals(readIccid)) {
                    throw new IllegalStateException(cardChanged);
                }
                return readIccid;
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Func1<String, Observable<HttpRespEntity>>() {
            @Override
            public Observable<HttpRespEntity> call(String iccid) {
                // Reached only after a successful write and read-back, using the ICCID just read.
                return mModel.requestCardActivation(mEntity.getSysOrderId(), iccid, mWhiteCard);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HttpRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                // An exception without a message falls back to the generic failure text.
                String msg = e.getMessage() == null ? mView.getAppContext().getString(R.string.request_fail) : e.getMessage();
                // The failure record is saved only while the reader is still connected.
                if (isBleConnected()) {
                    mModel.saveCardRecord("2", msg, mEntity.getSysOrderId(), false);
                }
                mView.writeCardFail(msg);
            }

            @Override
            public void onNext(HttpRespEntity entity) {
                mView.dismissProgressDialog();
                // The success record is saved before the view is told, with the order id and an
                // empty message.
                mModel.saveCardRecord("1", "", mEntity.getSysOrderId(), true);
                mView.writeCardSuccess();
            }
        }));
    }

    @Override
    public void connectBle() {
        mView.startView(DeviceManagerActivity.createIntent(mView.getActivity(), true));
    }

    @Override
    public void disconnectBle() {
        DeviceManager.getInstance().disconnect();
    }

    @Override
    public boolean isBleConnected() {
        return DeviceManager.getInstance().isConnected();
    }
}
