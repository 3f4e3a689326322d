/*
 * Looks up one card by its number through the shared HttpRepository's queryCard and returns the
 * full response envelope as it arrives. The lifecycle hooks keep no state.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.contract.CardQueryContract;
import com.solronix.open.sales.entity.http.resp.CardQueryRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import rx.Observable;

/**
 * 号卡查询 数据层: the server's data of one card, by its card number
 */
public class CardQueryRepository implements CardQueryContract.Model {

    /**
     * A single shared client is captured at construction.
     */
    private final HttpRepository http = HttpRepository.getInstance();

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public Observable<HttpRespEntity<CardQueryRespEntity>> queryCardInfo(String cardNo) {
        return http.queryCard(cardNo);
    }
}
