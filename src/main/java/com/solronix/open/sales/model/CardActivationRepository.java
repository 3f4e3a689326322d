/*
 * Card-activation model built on AbsWebRepository. Each server call goes through one shared
 * HttpRepository and uses the order id as the common key for photo uploads, the customer's ID-card
 * pre-audit and the final activation submit. getUserId reads the current user from the inherited
 * dbSource.
 */
package com.solronix.open.sales.model;

import android.graphics.Bitmap;

import com.cyrelio.sdk.IDCardItem;
import com.solronix.open.sales.base.AbsWebRepository;
import com.solronix.open.sales.contract.CardActivationContract;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.req.AheadAuditReqEntity;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import rx.Observable;

/**
 * 卡激活 数据层: the order's photos, the customer's pre-audit and the activation, on the server
 */
public class CardActivationRepository extends AbsWebRepository implements CardActivationContract.Model {

    /** papersType of a resident ID card */
    public static final String PAPERS_TYPE_ID_CARD = "1";

    /**
     * The client is taken once per instance, when the instance is constructed.
     */
    private final HttpRepository http = HttpRepository.getInstance();

    @Override
    public String getUserId() {
        UserEntity user = dbSource == null ? null : dbSource.getCurrentUser();
        // With no data source or no current user, the id is an empty string rather than null.
        return user == null ? "" : user.getUserId();
    }

    /**
     * Event types 0-3 go up as imgNo 1-4.
     */
    @Override
    public Observable<String> uploadPhoto(String orderId, int type, Bitmap bitmap) {
        // The type is shifted by one: type 2 is sent as imgNo "3".
        return http.uploadOrderPhoto(orderId, String.valueOf(type + 1), bitmap);
    }

    @Override
    public Observable<AheadAuditRespEntity> queryAheadAudit(String orderId, IDCardItem identity) {
        // Every pre-audit is sent as the ID-card papers type. The identity's fields are read
        // directly, so identity must not be null.
        return http.aheadAudit(new AheadAuditReqEntity(identity.name, identity.number, identity.period, orderId,
                identity.address, PAPERS_TYPE_ID_CARD));
    }

    @Override
    public Observable<HttpRespEntity> submitOrder(String orderId) {
        return http.submitActivation(orderId);
    }
}
