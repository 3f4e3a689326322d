/*
 * Handles the acceptance form for a replacement card. queryAcceptOrder has the server create the
 * form for a sysOrderId and returns its data, and submitAcceptOrder confirms that form. No state
 * is kept, and init and destroy do nothing.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.api.ReplaceCardCreateAcceptFormService;
import com.solronix.open.sales.api.ReplaceCardSubmitAcceptFormService;
import com.solronix.open.sales.contract.ReplaceCardStepFiveContract;
import com.solronix.open.sales.entity.http.req.AcceptSubmitReqEntity;
import com.solronix.open.sales.entity.http.req.GetUniconAcceptOrderReqEntity;
import com.solronix.open.sales.entity.http.resp.GetUnicomAcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import rx.Observable;

/**
 * 补卡 - 步骤五: 受理单的生成与确认
 */
public class ReplaceCardStepFiveRepository implements ReplaceCardStepFiveContract.Model {

    private final HttpRepository http = HttpRepository.getInstance();

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public Observable<HttpRespEntity> submitAcceptOrder(String sysOrderId) {
        // The reply is parsed with Object data, and the cast only drops the type argument. Callers
        // get the whole response entity rather than its data.
        return http.<Object>parseSuccess(http.create(ReplaceCardSubmitAcceptFormService.class).submit(http.toBody(new AcceptSubmitReqEntity(sysOrderId))),
                Object.class).map(entity -> (HttpRespEntity) entity);
    }

    @Override
    public Observable<GetUnicomAcceptOrderRespEntity> queryAcceptOrder(String sysOrderId) {
        // Unlike the submit call, only the response's data is returned here, as a
        // GetUnicomAcceptOrderRespEntity.
        return http.<GetUnicomAcceptOrderRespEntity>parseSuccess(http.create(ReplaceCardCreateAcceptFormService.class)
                .create(http.toBody(new GetUniconAcceptOrderReqEntity(sysOrderId))), GetUnicomAcceptOrderRespEntity.class)
                .map(HttpRespEntity::getData);
    }
}
