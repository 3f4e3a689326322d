package com.solronix.open.sales.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.solronix.open.sales.contract.TransferUserContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.entity.http.req.TransferUserAheadAuditReqEntity;
import com.solronix.open.sales.entity.http.req.TransferUserReqEntity;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.TransferUserAheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 过户第三步 数据层, for one number: the new owner's identity and its pre-audit, photos, submit
 */
public class TransferUserRepository implements TransferUserContract.Model {

    /**
     * 证件类型: 居民身份证
     */
    public static final String PAPERS_TYPE_ID_CARD = "1";
    /**
     * 预审的业务类型: 过户
     */
    public static final String AUDIT_TYPE_TRANSFER = "3";
    /**
     * 图片序号: 证件上的头像
     */
    public static final String IMG_NO_CARD_PHOTO = "8";

    private final HttpRepository http = HttpRepository.getInstance();
    private final String mPhoneNumber;
    /**
     * The identity last read from the card, null before the first read.
     */
    private TransferUserAheadAuditReqEntity mIdentity;
    /**
     * Its pre-audit, run once and replayed to every subscriber.
     */
    private Observable<TransferUserAheadAuditRespEntity> mAudit;
    /**
     * The order of the pre-audit that passed, null while none has.
     */
    private String mSysOrderId;

    public TransferUserRepository(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public Subscription readCardInfo(String identityName, String identityNum, String address, String validity) {
        mIdentity = new TransferUserAheadAuditReqEntity(identityName, identityNum, validity, AUDIT_TYPE_TRANSFER,
                mPhoneNumber, address, PAPERS_TYPE_ID_CARD);
        mSysOrderId = null;
        mAudit = audit(mIdentity).cache();
        // Its answer and errors go to queryAheadAudit's subscribers
        return mAudit.subscribe(new Subscriber<TransferUserAheadAuditRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(TransferUserAheadAuditRespEntity entity) {
            }
        });
    }

    /**
     * The pre-audit of the identity last read: the one readCardInfo started for this repository's
     * number, a new one for another number.
     */
    @Override
    public Observable<AheadAuditRespEntity> queryAheadAudit(String tranPhoneNum) {
        if (mIdentity == null) {
            return Observable.error(new IllegalStateException("no ID card read"));
        }
        if (TextUtils.equals(tranPhoneNum, mPhoneNumber)) {
            return mAudit.cast(AheadAuditRespEntity.class);
        }
        return audit(new TransferUserAheadAuditReqEntity(mIdentity.getUserName(), mIdentity.getiDcard(), mIdentity.getPeriod(),
                AUDIT_TYPE_TRANSFER, tranPhoneNum, mIdentity.getUserAddress(), PAPERS_TYPE_ID_CARD)).cast(AheadAuditRespEntity.class);
    }

    private Observable<TransferUserAheadAuditRespEntity> audit(TransferUserAheadAuditReqEntity reqEntity) {
        return http.auditTransfer(reqEntity).doOnNext(entity -> {
            if ("1".equals(entity.getFlag()) && TextUtils.equals(reqEntity.getPhoneNum(), mPhoneNumber)
                    && reqEntity == mIdentity) {
                mSysOrderId = entity.getSysOrderId();
            }
        });
    }

    /**
     * 已连接读卡器的序列号, 未连接时为""
     */
    @Override
    public String getDeviceId() {
        DeviceEntity device = DeviceManager.getInstance().getConnectedDevice();
        return device == null || device.getDeviceCode() == null ? "" : device.getDeviceCode();
    }

    /**
     * type "1" 新机主证件正面, "2" 背面, "3" 手持证件, "4" 签名
     */
    @Override
    public Observable<UploadPhotoRespEntity> uploadPhoto(String phoneNumber, String type, Bitmap b) {
        return http.uploadTransferPhoto(phoneNumber, type, b);
    }

    @Override
    public Observable<UploadPhotoRespEntity> uploadPhoto(String phoneNumber, byte[] cardPhoto) {
        return http.uploadTransferPhoto(phoneNumber, IMG_NO_CARD_PHOTO, cardPhoto);
    }

    /**
     * The order of the passed pre-audit goes with it when the request carries none.
     */
    @Override
    public Observable<HttpRespEntity> submitTransfer(TransferUserReqEntity reqEntity) {
        if (reqEntity.getSysOrderId() == null) {
            reqEntity.setSysOrderId(mSysOrderId);
        }
        return http.submitTransfer(reqEntity);
    }
}
