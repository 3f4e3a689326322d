/*
 * Defines the payment step of the made-card flow. The Presenter is loaded with a WebMadeCardEntity
 * and offers Alipay, WeChat, balance and card payment, along with a pay-result check and cancel.
 * It updates the View with the balance and with payment success. The Model's order requests take a
 * sysOrderId and a showLoading flag, and queryBalance takes neither.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.AliPayRespEntity;
import com.solronix.open.sales.entity.http.resp.BalanceRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MadeCardCheckPayRespEntity;
import com.solronix.open.sales.entity.http.resp.WeChatPayRespEntity;
import com.solronix.open.sales.entity.web.WebMadeCardEntity;

import rx.Observable;

/**
 * <p>描述：制卡立即写卡，支付相关Contract接口</p>
 */

public interface MadeCardPayContract {
    interface View extends IView<Presenter>{
        //支付成功
        void paySuccess();
        //连接状态改变
        void bleStateChanged(boolean success);
        //设置余额
        void setBalance(String balance, boolean success);
    }

    interface Presenter extends IPresenter<View,Model> {
        //通过支付宝支付
        void payByAliPay();
        //通过微信支付
        void payByWeChat();
        //通过余额支付
        void payByBalance();
        //获取支付金额
        String getPayAmount();
        //初始化支付信息
        void loadPayInfo(WebMadeCardEntity entity);
        //取消支付
        void cancelPay();

        //写卡支付
        void payByCard();

        //查询支付状态
        void checkPayResult();
        //是否允许支付
        boolean isPayEnabled();
    }

    interface Model extends IModel {
        /**
         * showLoading is passed on each call, so each caller chooses per request rather than the
         * Model holding one setting.
         */
        Observable<HttpRespEntity> requestPayOrder(String sysOrderId, boolean showLoading);
        /**
         * Every request takes the order's sysOrderId.
         */
        Observable<AliPayRespEntity> requestAliPay(String sysOrderId, boolean showLoading);
        Observable<WeChatPayRespEntity> requestWeChatPay(String sysOrderId, boolean showLoading);
        /**
         * The only Model call here with no sysOrderId or showLoading argument; the View's
         * setBalance takes the balance as a String with a separate success flag.
         */
        Observable<HttpRespEntity<BalanceRespEntity>> queryBalance();
        Observable<HttpRespEntity> requestCardPay(String sysOrderId, boolean showLoading);
        /**
         * Returns MadeCardCheckPayRespEntity directly rather than inside HttpRespEntity, as the
         * Alipay and WeChat requests also do, while requestPayOrder and requestCardPay return a
         * bare HttpRespEntity.
         */
        Observable<MadeCardCheckPayRespEntity> requestPayCheck(String sysOrderId, boolean showLoading);
    }
}
