/*
 * Uploads a replacement card's materials and asks the server for the audit result of a sysOrderId.
 * The two calls return differently: the audit check returns the whole response entity, and the
 * upload returns only its data. No state is kept, and init and destroy do nothing.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.api.ReplaceCardCheckAuditService;
import com.solronix.open.sales.api.ReplaceCardUploadInfoService;
import com.solronix.open.sales.contract.ReplaceCardStepFourContract;
import com.solronix.open.sales.entity.http.req.CommonSysOrderReqEntity;
import com.solronix.open.sales.entity.http.req.ReplaceCardUploadDataReqEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.ReplaceCardCheckAuditResultRespEntity;
import com.solronix.open.sales.entity.http.resp.ReplaceCardUploadDataRespEntity;

import rx.Observable;

/**
 * 补卡 - 步骤四: 提交补卡资料, 查询审核结果
 */
public class ReplaceCardStepFourRepository implements ReplaceCardStepFourContract.Model {

    private final HttpRepository http = HttpRepository.getInstance();

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public Observable<HttpRespEntity<ReplaceCardCheckAuditResultRespEntity>> checkAuditResult(IPresenter iBleCallBack, String sysOrderId) {
        // The whole parsed response is returned, so the caller reads the code and the audit result
        // from the wrapper.
        return http.parseSuccess(http.create(ReplaceCardCheckAuditService.class).check(http.toBody(new CommonSysOrderReqEntity(sysOrderId))),
                ReplaceCardCheckAuditResultRespEntity.class);
    }

    @Override
    public Observable<ReplaceCardUploadDataRespEntity> uploadReplaceCardData(ReplaceCardUploadDataReqEntity reqEntity) {
        // The caller builds the request, and only the response's data is emitted.
        return http.<ReplaceCardUploadDataRespEntity>parseSuccess(http.create(ReplaceCardUploadInfoService.class).upload(http.toBody(reqEntity)),
                ReplaceCardUploadDataRespEntity.class).map(HttpRespEntity::getData);
    }
}
