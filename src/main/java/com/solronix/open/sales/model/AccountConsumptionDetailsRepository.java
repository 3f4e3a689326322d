/*
 * Model for the account consumption details page: queryDetails sends the order-number filter to
 * XEASService and returns the parsed list. init and destroy do nothing, since the only state is
 * the shared HttpRepository.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.solronix.open.sales.api.XEASService;
import com.solronix.open.sales.contract.AccountConsumptionDetailsContract;
import com.solronix.open.sales.entity.http.req.CommonSysOrderReqEntity;
import com.solronix.open.sales.entity.http.resp.AccountConsumptionDetailsRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import java.util.List;

import rx.Observable;

/**
 * 账户消费明细 数据层
 */
public class AccountConsumptionDetailsRepository implements AccountConsumptionDetailsContract.Model {

    private final HttpRepository http = HttpRepository.getInstance();

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    /**
     * @param orderNo 订单号的一部分, 为空时查询全部
     */
    @Override
    public Observable<List<AccountConsumptionDetailsRespEntity>> queryDetails(String orderNo) {
        Observable<String> response = http.create(XEASService.class)
                .accountConsumptionDetails(http.toBody(new CommonSysOrderReqEntity(orderNo)));
        // A TypeToken supplies the type because a generic List cannot be named by a Class literal;
        // the map then unwraps HttpRespEntity to its data list.
        return http.<List<AccountConsumptionDetailsRespEntity>>parseSuccess(response,
                new TypeToken<List<AccountConsumptionDetailsRespEntity>>() {
                }.getType()).map(HttpRespEntity::getData);
    }
}
