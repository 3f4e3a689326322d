/*
 * Holds the state of one open-card order and issues its requests: the order data the page handed
 * over, the ID card read from the device, and the server names of the photos uploaded for it.
 * Every request is keyed by that order's sysOrderId. The audit, face-verify and upload-data
 * requests read mIdentity and the stored photo names, so setIdentity and the matching uploadPhoto
 * calls must come first. setIdentity clears the names, so photos must be uploaded again after a
 * new card is read. observeImsi reads the SIM through the device, fetches an IMSI from the server,
 * writes it back and emits the ICCID that observeSubmit takes. The payment methods cover balance,
 * Alipay, WeChat and customer-pays flows.
 */
package com.solronix.open.sales.model;

import android.graphics.Bitmap;

import com.cyrelio.sdk.IDCardItem;
import com.solronix.open.sales.base.AbsWebRepository;
import com.solronix.open.sales.contract.OpenCardContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.http.req.AheadAuditReqEntity;
import com.solronix.open.sales.entity.http.req.TencentFaceVerifyReqEntity;
import com.solronix.open.sales.entity.http.req.UploadDataReqEntity;
import com.solronix.open.sales.entity.http.resp.AcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.AliPayRespEntity;
import com.solronix.open.sales.entity.http.resp.BalanceRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.OrderSearchRespEntity;
import com.solronix.open.sales.entity.http.resp.TencentFaceVerifyRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadDataRespEntity;
import com.solronix.open.sales.entity.http.resp.UserPayRespEntity;
import com.solronix.open.sales.entity.http.resp.UserPayStatusRespEntity;
import com.solronix.open.sales.entity.http.resp.WeChatPayRespEntity;
import com.solronix.open.sales.entity.web.WebOpenCardDataEntity;
import com.solronix.open.sales.utils.SystemInfoUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 开卡Model: the order the page handed over, the ID card read and the names of the photos
 * uploaded for it (the materials name them)
 */
public class OpenCardRepository extends AbsWebRepository implements OpenCardContract.Model {

    /**
     * imgNo of the server for each photo type: front, back, holding, signature, ID card, face
     */
    private static final String[] IMG_NO = {"1", "2", "3", "4", "5", "6"};

    /**
     * The order handed over at construction; only its getters are used here.
     */
    private final WebOpenCardDataEntity mWebData;
    private final HttpRepository mHttp = HttpRepository.getInstance();
    /**
     * Slot i holds the name the server returned for IMG_NO[i]; null means that photo is not
     * uploaded for the current card.
     */
    protected final String[] mImageNames = new String[IMG_NO.length];
    private IDCardItem mIdentity;

    public OpenCardRepository(WebOpenCardDataEntity webData) {
        mWebData = webData;
    }

    @Override
    public WebOpenCardDataEntity getWebData() {
        return mWebData;
    }

    /**
     * A new card read: the photos of the last one no longer count.
     */
    @Override
    public void setIdentity(IDCardItem identity) {
        mIdentity = identity;
        // Each slot is reset, so isPhotoUploaded is false for every type until that photo is
        // uploaded again.
        for (int i = 0; i < mImageNames.length; i++) {
            mImageNames[i] = null;
        }
    }

    @Override
    public IDCardItem getIdentity() {
        return mIdentity;
    }

    @Override
    public Observable<String> uploadPhoto(final int type, Bitmap bitmap) {
        // type is an index from 0 to 5 into IMG_NO; anything else throws
        // ArrayIndexOutOfBoundsException. The name is stored only when the upload emits, so a
        // failed upload leaves the slot as it was.
        return mHttp.uploadOrderPhoto(mWebData.getSysOrderId(), IMG_NO[type], bitmap)
                .doOnNext(name -> mImageNames[type] = name);
    }

    @Override
    public boolean isPhotoUploaded(int type) {
        return mImageNames[type] != null;
    }

    @Override
    public Observable<AheadAuditRespEntity> observeAheadAudit() {
        // Built from the card last set by setIdentity.
        return mHttp.aheadAudit(new AheadAuditReqEntity(mIdentity.name, mIdentity.number, mIdentity.period,
                mWebData.getSysOrderId(), mIdentity.address, "1"));
    }

    @Override
    public Observable<TencentFaceVerifyRespEntity> observeFaceVerify() {
        // Sends slot 5, the face photo, with the living-check value from the order; the slot is
        // null if that photo was not uploaded.
        return mHttp.verifyFace(new TencentFaceVerifyReqEntity(mIdentity.name, mIdentity.number,
                mWebData.getSysOrderId(), mWebData.getLivingCheck(), mImageNames[5]));
    }

    @Override
    public Observable<UploadDataRespEntity> observeUploadData(String similarity) {
        // Slots 0 to 4 go in photo-type order and slot 5 goes after the card period. The device
        // serial is null when no device is connected, and the method is "face" only when a
        // similarity is given.
        return mHttp.uploadOpenCardData(new UploadDataReqEntity(mIdentity.name, mIdentity.number, mIdentity.address,
                mImageNames[0], mImageNames[1], mImageNames[2], mImageNames[3], mImageNames[4],
                mWebData.getSysOrderId(), mWebData.getPhoneNumber(), SystemInfoUtil.getSystemInfo(),
                DeviceManager.getInstance().getConnectedDevice() == null ? null
                        : DeviceManager.getInstance().getConnectedDevice().getSerialNumber(),
                mIdentity.period, mImageNames[5], similarity, similarity == null ? null : "face", "1", null, null));
    }

    @Override
    public Observable<AcceptOrderRespEntity> observeAcceptOrder() {
        return mHttp.requestAcceptOrder(mWebData.getSysOrderId());
    }

    @Override
    public Observable<HttpRespEntity> observeSubmitAccept() {
        // Submitting the acceptance is separate from observeAcceptOrder; both carry only the order
        // id.
        return mHttp.submitAcceptOrder(mWebData.getSysOrderId());
    }

    @Override
    public Observable<BalanceRespEntity> observeBalance() {
        return mHttp.requestBalance();
    }

    @Override
    public Observable<BalanceRespEntity> observeBalancePay() {
        return mHttp.payByBalance(mWebData.getSysOrderId());
    }

    @Override
    public Observable<AliPayRespEntity> observeAliPay() {
        return mHttp.payByAlipay(mWebData.getSysOrderId());
    }

    @Override
    public Observable<WeChatPayRespEntity> observeWeChatPay() {
        return mHttp.payByWeChat(mWebData.getSysOrderId());
    }

    @Override
    public Observable<Boolean> observePayCancel() {
        return mHttp.cancelPay(mWebData.getSysOrderId());
    }

    @Override
    public Observable<OrderSearchRespEntity> observeOrderSearch() {
        return mHttp.requestOrderStatus(mWebData.getSysOrderId());
    }

    @Override
    public Observable<UserPayRespEntity> observeUserPay() {
        // The customer pay type is also used by observeUserPayCancel, which takes the trade number
        // instead of the order id.
        return mHttp.requestUserPay(mWebData.getSysOrderId(), OpenCardContract.PAY_TYPE_CUSTOMER);
    }

    @Override
    public Observable<UserPayStatusRespEntity> observeUserPayStatus() {
        return mHttp.requestUserPayStatus(mWebData.getSysOrderId());
    }

    @Override
    public Observable<Boolean> observeUserPayCancel(String outTradeNum) {
        // Cancelling uses the outTradeNum the caller holds, not the order id.
        return mHttp.cancelUserPay(outTradeNum, OpenCardContract.PAY_TYPE_CUSTOMER);
    }

    /**
     * The card is read and written on the io thread: ICCID and IMSI, the server's IMSI written
     */
    @Override
    public Observable<String> observeImsi() {
        final DeviceManager device = DeviceManager.getInstance();
        // The ICCID and IMSI are read from the card on an io thread into a two-element array:
        // index 0 is the ICCID and index 1 the IMSI.
        return Observable.fromCallable(() -> new String[]{device.readIccid(), device.readImsi()})
                .subscribeOn(Schedulers.io())
                .flatMap(card -> mHttp.requestImsi(mWebData.getSysOrderId(), card[0], card[1])
                        .observeOn(Schedulers.io())
                        .map(imsi -> {
                            // Only after the server's IMSI and SMSP are written is the ICCID
                            // emitted, and observeSubmit expects that value.
                            device.writeImsi(imsi.getImsi(), imsi.getSmsp());
                            return card[0];
                        }))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRespEntity> observeSubmit(String iccid) {
        // iccid is expected to be the value observeImsi emitted after the card was written.
        return mHttp.submitOpenCardOrder(mWebData.getSysOrderId(), iccid);
    }

    @Override
    public Observable<HttpRespEntity> observeGiveUp() {
        return mHttp.giveUpOpenCard(mWebData.getSysOrderId());
    }
}
