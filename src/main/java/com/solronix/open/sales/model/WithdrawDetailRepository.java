/*
 * Loads one withdrawal's detail from the server by its order id, keeping no state; init and
 * destroy do nothing.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.api.WithdrawDetailService;
import com.solronix.open.sales.contract.WithdrawDetailContract;
import com.solronix.open.sales.entity.http.req.SysOrderIdReqEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.WithdrawDetailRespEntity;

import rx.Observable;

/**
 * 提现详情 数据层
 */
public class WithdrawDetailRepository implements WithdrawDetailContract.Model {

    private final HttpRepository http = HttpRepository.getInstance();

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public Observable<WithdrawDetailRespEntity> loadWithdrawDetail(String id) {
        // The id is wrapped in a SysOrderIdReqEntity, turned into a request body by toBody and
        // sent through WithdrawDetailService, whose answer is a raw string.
        Observable<String> response = http.create(WithdrawDetailService.class).get(http.toBody(new SysOrderIdReqEntity(id)));
        // parseSuccess reads that string as a response carrying WithdrawDetailRespEntity, and
        // getData unwraps it so subscribers get only the detail.
        return http.<WithdrawDetailRespEntity>parseSuccess(response, WithdrawDetailRespEntity.class)
                .map(HttpRespEntity::getData);
    }
}
