/*
 * Card lookup for the activation screen: queryCardInfo hands the card number to the shared
 * client's queryCard and returns its response envelope unchanged. init and destroy do nothing.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.contract.CardActivityContract;
import com.solronix.open.sales.entity.http.resp.CardQueryRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import rx.Observable;

/**
 * 我的激活 数据层: the server's data of the scanned card, by its card number
 */
public class CardActivityRepository implements CardActivityContract.Model {

    /**
     * The shared client is captured once, when the instance is constructed.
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
