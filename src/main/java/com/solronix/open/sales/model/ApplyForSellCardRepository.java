package com.solronix.open.sales.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.solronix.open.sales.contract.ApplyForSellCardContract;
import com.solronix.open.sales.entity.http.req.ApplyForSellCardReqEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import java.io.ByteArrayOutputStream;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 申请售卡Model: applications to sell one operator's cards in one area (the screen's).
 */
public class ApplyForSellCardRepository implements ApplyForSellCardContract.Model {

    private final String mType;
    private final String mScopeId;

    public ApplyForSellCardRepository(String type, String scopeId) {
        this.mType = type;
        this.mScopeId = scopeId;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void destroy() {

    }

    /**
     * The application with the signed sales agreement (JPEG, Base64), which the server keeps.
     */
    @Override
    public Observable<HttpRespEntity> uploadSignature(final Bitmap signature, final String operator, final String amount) {
        // encoded off the main thread
        return Observable.fromCallable(() -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            signature.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }).subscribeOn(Schedulers.io())
                .flatMap(img -> apply(new ApplyForSellCardReqEntity(img, operator, mScopeId), amount));
    }

    /**
     * The application on the agreement the merchant signed before.
     */
    @Override
    public Observable<HttpRespEntity> applyForSell(String amount) {
        return apply(new ApplyForSellCardReqEntity(null, mType, mScopeId), amount);
    }

    private Observable<HttpRespEntity> apply(ApplyForSellCardReqEntity reqEntity, String amount) {
        reqEntity.amount = amount;
        return HttpRepository.getInstance().applyForSellCard(reqEntity).map(entity -> (HttpRespEntity) entity);
    }
}
