/*
 * Fetches the device deposit info. An empty base request goes to the cashDepositInfo endpoint, the
 * raw string answer is parsed into an envelope typed as CashDepositRespEntity, and only its data
 * is emitted.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.api.XEASService;
import com.solronix.open.sales.contract.CashDepositContract;
import com.solronix.open.sales.entity.http.req.HttpBaseReqEntity;
import com.solronix.open.sales.entity.http.resp.CashDepositRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import rx.Observable;

/**
 * 设备押金 数据层
 */
public class CashDepositRepository implements CashDepositContract.Model {

    private final HttpRepository http = HttpRepository.getInstance();

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public Observable<CashDepositRespEntity> fetchDeposit() {
        Observable<String> response = http.create(XEASService.class).cashDepositInfo(http.toBody(new HttpBaseReqEntity()));
        // The explicit type argument lets the getData method reference yield a
        // CashDepositRespEntity.
        return http.<CashDepositRespEntity>parseSuccess(response, CashDepositRespEntity.class)
                .map(HttpRespEntity::getData);
    }
}
