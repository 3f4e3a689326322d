/*
 * Forwards the flow-recharge screen's calls to the shared HttpRepository and keeps no state, so
 * init and destroy have nothing to do. Each returned Observable is cold: the request goes out only
 * on subscription, runs on an io thread and delivers on the main thread.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.contract.FlowRechargeContract;
import com.solronix.open.sales.entity.http.resp.CheckPhoneRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.SolronixRechargeRespEntity;

import rx.Observable;

/**
 * 流量充值 数据层
 */
public class FlowRechargeRepository implements FlowRechargeContract.Model {

    private final HttpRepository http = HttpRepository.getInstance();

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public Observable<HttpRespEntity<CheckPhoneRespEntity>> checkPhoneNumber(String phone) {
        return http.checkFlowPhone(phone);
    }

    /**
     * pkgId travels as the request's product number; parseSuccess turns any non-success code into
     * HttpErrorResultException.
     */
    @Override
    public Observable<SolronixRechargeRespEntity> rechargeFlow(String phone, String pkgId, String payType) {
        return http.rechargeFlow(phone, pkgId, payType);
    }

    @Override
    public Observable<Boolean> closeRecharge(String orderId) {
        return http.closeFlowOrder(orderId);
    }
}
