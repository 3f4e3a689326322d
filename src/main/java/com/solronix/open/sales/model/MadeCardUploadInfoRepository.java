/*
 * Model for the card-making upload screen, built around one WebMadeCardEntity that
 * saveMadeCardInfo stores. Image upload, ID-info submission, the card-status check and audit
 * polling all read the order id and make type from that stored entity, so saveMadeCardInfo must be
 * called first. init stores the context that getRecordId needs for its local database lookup.
 */
package com.solronix.open.sales.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.solronix.open.sales.contract.MadeCardUploadInfoContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardGetAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardUploadImgRespEntity;
import com.solronix.open.sales.entity.web.WebMadeCardEntity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class MadeCardUploadInfoRepository implements MadeCardUploadInfoContract.Model {


    private Context context;
    /**
     * Shared input for every request method. Each saveMadeCardInfo call replaces it whole, and
     * getMadeCardInfo hands it back as is.
     */
    private WebMadeCardEntity madeCardEntity;

    @Override
    public Observable<MakeCardUploadImgRespEntity> uploadImageRequest(Bitmap bitmap, String index) {
        return HttpRepository.getInstance().uploadMakeCardImage(madeCardEntity.getSysOrderId(), index, madeCardEntity.getMakeType(), bitmap);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void saveMadeCardInfo(WebMadeCardEntity webMadeCardEntity) {
        this.madeCardEntity = webMadeCardEntity;
    }

    @Override
    public Observable<HttpRespEntity> requestSubmitIdInfo(String name, String idNo,
                                                          String period, String address) {
        return HttpRepository.getInstance().submitMakeCardIdInfo(madeCardEntity.getSysOrderId(), madeCardEntity.getMakeType(), name, idNo, period, address);
    }

    @Override
    public String getRecordId() {
        return CommDbSource.getInstance(context).getRegName();
    }

    @Override
    public void destroy() {

    }



    @Override
    public Observable<HttpRespEntity> requestUploadSubmit() {
        // Make type "2" routes to the white-list card-status endpoint; any other value, including
        // null, uses the plain endpoint.
        return "2".equals(madeCardEntity.getMakeType()) ? HttpRepository.getInstance().requestCardStatusWhiteList(madeCardEntity.getSysOrderId())
         : HttpRepository.getInstance().requestCardStatus(madeCardEntity.getSysOrderId());
    }

    @Override
    public Observable<MakeCardGetAuditRespEntity> requestUploadAudit() {
        // Poll the audit result every 2 seconds until the result is no longer "0"
        return Observable.interval(2L, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<MakeCardGetAuditRespEntity>>() {
                    @Override
                    public Observable<MakeCardGetAuditRespEntity> call(Long aLong) {
                        // The entity is read again on every tick, so a saveMadeCardInfo call
                        // during polling changes the order id of later requests.
                        return HttpRepository.getInstance().requestMakeCardAuditResult(madeCardEntity.getSysOrderId());
                    }
                })
                .takeUntil(new Func1<MakeCardGetAuditRespEntity, Boolean>() {
                    @Override
                    public Boolean call(MakeCardGetAuditRespEntity makeCardGetAuditRespEntity) {
                        // The response whose result is not "0" is still delivered to the
                        // subscriber before takeUntil completes the stream. A null result also
                        // counts as not "0" and ends polling.
                        return !"0".equals(makeCardGetAuditRespEntity.getResult());
                    }
                });
    }

    @Override
    public WebMadeCardEntity getMadeCardInfo() {
        return madeCardEntity;
    }
}
