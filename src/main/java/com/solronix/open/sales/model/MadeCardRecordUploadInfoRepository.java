/*
 * Model for the card-record upload screen: it sends an audit request, uploads record images and
 * then polls for the audit outcome. requestAudit stores the sysOrderId from the audit response in
 * a field, and requestAuditResult reads that field on each poll. The audit must therefore have
 * emitted a response before polling starts, or the poll sends a null order id. init must run
 * before getRecordId, which reads the registered name from the local database through the stored
 * context.
 */
package com.solronix.open.sales.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.solronix.open.sales.contract.MadeCardRecordUploadInfoContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.http.req.MakeCardRecordAuditReqEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordGetAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordUploadImgRespEntity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class MadeCardRecordUploadInfoRepository implements MadeCardRecordUploadInfoContract.Model {

    private Context context;
    /**
     * Written only by the map step inside requestAudit, on whatever thread delivers the audit
     * response.
     */
    private String sysOrderId;

    @Override
    public Observable<MakeCardRecordAuditRespEntity> requestAudit(MakeCardRecordAuditReqEntity req) {
        return HttpRepository.getInstance().requestMakeCardRecordAudit(req).map(new Func1<MakeCardRecordAuditRespEntity, MakeCardRecordAuditRespEntity>() {
            @Override
            public MakeCardRecordAuditRespEntity call(MakeCardRecordAuditRespEntity makeCardRecordAuditRespEntity) {
                // A null response leaves any previously stored order id in place.
                if (makeCardRecordAuditRespEntity != null) {
                    sysOrderId = makeCardRecordAuditRespEntity.getSysOrderId();
                }
                return makeCardRecordAuditRespEntity;
            }
        });
    }

    @Override
    public Observable<MakeCardRecordUploadImgRespEntity> uploadImageRequest(String number, Bitmap bitmap, String type) {
        return HttpRepository.getInstance().uploadMakeCardRecordImage(number, type, bitmap);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public String getRecordId() {
        return CommDbSource.getInstance(context).getRegName();
    }


    @Override
    public void destroy() {

    }

    @Override
    public Observable<MakeCardRecordGetAuditRespEntity> requestAuditResult() {
        // Poll the audit result every 2 seconds until the status is no longer "0"
        return Observable.interval(2L, TimeUnit.SECONDS)
                .flatMap(new Func1<Long, Observable<MakeCardRecordGetAuditRespEntity>>() {
                    @Override
                    public Observable<MakeCardRecordGetAuditRespEntity> call(Long aLong) {
                        // Each tick starts a new request with the order id current at that moment.
                        // flatMap merges their responses, so a request that is still running can
                        // overlap the next tick.
                        return HttpRepository.getInstance().requestMakeCardRecordAuditResult(sysOrderId);
                    }
                })
                .takeUntil(new Func1<MakeCardRecordGetAuditRespEntity, Boolean>() {
                    @Override
                    public Boolean call(MakeCardRecordGetAuditRespEntity makeCardRecordGetAuditRespEntity) {
                        // takeUntil passes the first non-"0" response on to the subscriber and
                        // then completes, which also stops the interval.
                        return !"0".equals(makeCardRecordGetAuditRespEntity.getStatus());
                    }
                });
    }
}
