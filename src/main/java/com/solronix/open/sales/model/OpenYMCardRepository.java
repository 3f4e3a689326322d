/*
 * Sends the YM card activation requests for an order id the caller passes to each method. The only
 * state is the photo names: uploadPhoto records each name under its type, and observeUploadData
 * sends all four. The photos should therefore be uploaded before the materials, or null names go
 * up in their place. The pre-audit and the materials both use the inherited ID-card papers type.
 */
package com.solronix.open.sales.model;

import android.graphics.Bitmap;

import com.cyrelio.sdk.IDCardItem;
import com.solronix.open.sales.contract.OpenYMCardContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.http.req.AheadAuditReqEntity;
import com.solronix.open.sales.entity.http.req.UploadDataReqEntity;
import com.solronix.open.sales.entity.http.resp.AcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadDataRespEntity;
import com.solronix.open.sales.utils.SystemInfoUtil;

import rx.Observable;

/**
 * 远盟卡激活 数据层: card activation's requests (CardActivationRepository) on the YM paths
 * (/eas/c/ymactive), and the names of the photos uploaded, which the materials give
 */
public class OpenYMCardRepository extends CardActivationRepository implements OpenYMCardContract.Model {

    /**
     * The shared HttpRepository instance used by every request.
     */
    private final HttpRepository http = HttpRepository.getInstance();
    /**
     * The photos' names on the server by event type: ID front, ID back, holding the ID, signature.
     */
    private final String[] mImageNames = new String[4];

    @Override
    public Observable<String> uploadPhoto(String orderId, final int type, Bitmap bitmap) {
        // Types 0 to 3 go to the server as "1" to "4", and the name is stored when the reply
        // emits. For example, type 2 sends "3" and keeps the reply in mImageNames[2]. A type
        // outside 0 to 3 makes the store throw, which ends the stream with that error.
        return http.uploadYMCardPhoto(orderId, String.valueOf(type + 1), bitmap).doOnNext(name -> mImageNames[type] = name);
    }

    @Override
    public Observable<AheadAuditRespEntity> queryAheadAudit(String orderId, IDCardItem identity) {
        // The pre-audit sends the identity's name, number, period and address with
        // PAPERS_TYPE_ID_CARD.
        return http.aheadAuditYMCard(new AheadAuditReqEntity(identity.name, identity.number, identity.period, orderId,
                identity.address, PAPERS_TYPE_ID_CARD));
    }

    @Override
    public Observable<UploadDataRespEntity> observeUploadData(String orderId, IDCardItem identity) {
        // The four stored photo names are sent in order, and the fifth image slot is null. The
        // device serial number is null when no reader is connected.
        return http.uploadYMCardData(new UploadDataReqEntity(identity.name, identity.number, identity.address,
                mImageNames[0], mImageNames[1], mImageNames[2], mImageNames[3], null, orderId, null,
                SystemInfoUtil.getSystemInfo(), DeviceManager.getInstance().getConnectedDevice() == null ? null
                        : DeviceManager.getInstance().getConnectedDevice().getSerialNumber(),
                identity.period, null, null, null, PAPERS_TYPE_ID_CARD, null, null));
    }

    @Override
    public Observable<AcceptOrderRespEntity> observeAcceptOrder(String orderId) {
        // The acceptance order, the submission and the cancellation each pass the order id
        // straight through.
        return http.requestYMCardAcceptOrder(orderId);
    }

    @Override
    public Observable<HttpRespEntity> submitOrder(String orderId) {
        return http.submitYMCardOrder(orderId);
    }

    @Override
    public Observable<HttpRespEntity> observeGiveUp(String orderId) {
        return http.cancelYMCardOrder(orderId);
    }
}
