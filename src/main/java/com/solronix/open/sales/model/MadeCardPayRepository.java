/*
 * Routes every way of paying a made-card or white-card order through one payMadeCard call; the
 * calls differ only in the pay-type code and in the class the response data is parsed to.
 * mWhiteCard is fixed at construction and is passed on every payment and check request to choose
 * the endpoints. Balance and no-pay confirmations return the whole response, while Alipay and
 * WeChat unwrap it to their payment data. showLoading is accepted but not passed on, and init and
 * destroy keep no state.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.contract.MadeCardPayContract;
import com.solronix.open.sales.entity.http.resp.AliPayRespEntity;
import com.solronix.open.sales.entity.http.resp.BalanceRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MadeCardCheckPayRespEntity;
import com.solronix.open.sales.entity.http.resp.WeChatPayRespEntity;

import rx.Observable;

/**
 * 制卡支付Model: 成卡或白卡订单的支付接口. The requests take the order's sysOrderId; the
 * presenter shows its own dialogs, so showLoading is not used here.
 */
public class MadeCardPayRepository implements MadeCardPayContract.Model {

    /**
     * Pay-type codes sent as the second argument of payMadeCard: none for an order with nothing to
     * pay, then balance, WeChat and Alipay.
     */
    public static final String PAY_NONE = "0";
    public static final String PAY_BALANCE = "1";
    public static final String PAY_WECHAT = "2";
    public static final String PAY_ALIPAY = "3";

    /** true: the white-card endpoints. */
    public final boolean mWhiteCard;

    public MadeCardPayRepository(boolean whiteCard) {
        mWhiteCard = whiteCard;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void destroy() {

    }

    /**
     * Pays from the merchant's balance; the answer's data is a MadeCardCheckPayRespEntity.
     */
    @Override
    public Observable<HttpRespEntity> requestPayOrder(String sysOrderId, boolean showLoading) {
        // The map only widens the typed response to the raw HttpRespEntity the interface returns;
        // its data is still parsed as a MadeCardCheckPayRespEntity.
        return HttpRepository.getInstance().<MadeCardCheckPayRespEntity>payMadeCard(sysOrderId, PAY_BALANCE, mWhiteCard,
                MadeCardCheckPayRespEntity.class).map(entity -> (HttpRespEntity) entity);
    }

    @Override
    public Observable<AliPayRespEntity> requestAliPay(String sysOrderId, boolean showLoading) {
        // getData strips the response wrapper, so the caller gets only the Alipay payment data.
        return HttpRepository.getInstance().<AliPayRespEntity>payMadeCard(sysOrderId, PAY_ALIPAY, mWhiteCard,
                AliPayRespEntity.class).map(HttpRespEntity::getData);
    }

    @Override
    public Observable<WeChatPayRespEntity> requestWeChatPay(String sysOrderId, boolean showLoading) {
        return HttpRepository.getInstance().<WeChatPayRespEntity>payMadeCard(sysOrderId, PAY_WECHAT, mWhiteCard,
                WeChatPayRespEntity.class).map(HttpRespEntity::getData);
    }

    @Override
    public Observable<HttpRespEntity<BalanceRespEntity>> queryBalance() {
        // The balance query goes through the shared repository and does not depend on mWhiteCard.
        return HttpRepository.getInstance().queryBalance();
    }

    /**
     * Confirms an order with nothing to pay; the answer's data is a MadeCardCheckPayRespEntity.
     */
    @Override
    public Observable<HttpRespEntity> requestCardPay(String sysOrderId, boolean showLoading) {
        // Same request as requestPayOrder except for PAY_NONE, so both return the same response
        // shape.
        return HttpRepository.getInstance().<MadeCardCheckPayRespEntity>payMadeCard(sysOrderId, PAY_NONE, mWhiteCard,
                MadeCardCheckPayRespEntity.class).map(entity -> (HttpRespEntity) entity);
    }

    @Override
    public Observable<MadeCardCheckPayRespEntity> requestPayCheck(String sysOrderId, boolean showLoading) {
        // The check carries no pay type, only the order id and the card kind that picks the
        // endpoint.
        return HttpRepository.getInstance().checkMadeCardPay(sysOrderId, mWhiteCard);
    }
}
