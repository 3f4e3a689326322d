/*
 * Model for account recharge: requestAliPay posts a recharge request for the amount and emits the
 * data of the parsed response. The only state is the shared HttpRepository, so init and destroy
 * have nothing to do.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.api.RechargeService;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.AccountRechargeContract;
import com.solronix.open.sales.entity.http.req.RechargeReqEntity;
import com.solronix.open.sales.entity.http.resp.AliPayRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import rx.Observable;

/**
 * 账户充值 数据层: 下单得到支付宝订单串
 */
public class AccountRechargeRepository implements AccountRechargeContract.Model {

    private final HttpRepository http = HttpRepository.getInstance();

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    /**
     * @param amount 充值金额, 分
     */
    @Override
    public Observable<AliPayRespEntity> requestAliPay(String amount) {
        // The request fixes the pay type to Constant.PayType.payType3 and passes null as its third
        // argument.
        Observable<String> response = http.create(RechargeService.class)
                .recharge(http.toBody(new RechargeReqEntity(amount, Constant.PayType.payType3, null)));
        return http.<AliPayRespEntity>parseSuccess(response, AliPayRespEntity.class).map(HttpRespEntity::getData);
    }
}
