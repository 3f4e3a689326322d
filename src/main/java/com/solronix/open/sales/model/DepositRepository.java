package com.solronix.open.sales.model;

import android.content.Context;
import android.text.TextUtils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.DepositContract;
import com.solronix.open.sales.entity.http.req.DepositRechargeReqEntity;
import com.solronix.open.sales.entity.http.resp.DepositAliPayRespEntity;
import com.solronix.open.sales.entity.http.resp.DepositWechatPayRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.QueryDepositInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.UpgradeListEntity;

import java.math.BigDecimal;

import rx.Observable;
import rx.functions.Action1;

/**
 * 保证金Model. Keeps the deposit info fetched last: a payment names the level it raises the
 * merchant to by the amount, the deposit that level still needs.
 */
public class DepositRepository implements DepositContract.Model {

    /**
     * Pay types, as the server takes them.
     */
    public static final String PAY_TYPE_WECHAT = "2";
    public static final String PAY_TYPE_ALIPAY = "3";

    private Context context;
    /**
     * Null until a fetch has answered.
     */
    private volatile QueryDepositInfoRespEntity info;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void destroy() {

    }

    @Override
    public Observable<QueryDepositInfoRespEntity> fetchDepositInfo() {
        return HttpRepository.getInstance().requestDepositInfo().doOnNext(new Action1<QueryDepositInfoRespEntity>() {
            @Override
            public void call(QueryDepositInfoRespEntity entity) {
                info = entity;
            }
        });
    }

    @Override
    public Observable<QueryDepositInfoRespEntity> refreshDepositInfo() {
        return fetchDepositInfo();
    }

    /**
     * "白金商户保证金" once the info is known, else "保证金".
     */
    @Override
    public String getDepositLabel() {
        QueryDepositInfoRespEntity current = info;
        if (current == null || TextUtils.isEmpty(current.getMerchantLevelName())) {
            return context.getString(R.string.merchant_deposit);
        }
        return context.getString(R.string.deposit_of_level, current.getMerchantLevelName());
    }

    /**
     * The answer's list holds the order once it is paid, and is empty before.
     */
    @Override
    public Observable<HttpRespEntity> queryDepositStatus(String orderNo) {
        return HttpRepository.getInstance().requestDepositFlows(orderNo).map(entity -> (HttpRespEntity) entity);
    }

    @Override
    public Observable<HttpRespEntity<DepositAliPayRespEntity>> payByAliPay(String amount, String orderNo) {
        return HttpRepository.getInstance().rechargeDeposit(recharge(amount, orderNo, PAY_TYPE_ALIPAY), DepositAliPayRespEntity.class);
    }

    @Override
    public Observable<HttpRespEntity<DepositWechatPayRespEntity>> payByWechat(String amount, String orderNo) {
        return HttpRepository.getInstance().rechargeDeposit(recharge(amount, orderNo, PAY_TYPE_WECHAT), DepositWechatPayRespEntity.class);
    }

    /**
     * The order: from the merchant's level to the one whose missing deposit is the amount (none
     * when no level is; the server then refuses it).
     */
    private DepositRechargeReqEntity recharge(String amount, String orderNo, String payType) {
        QueryDepositInfoRespEntity current = info;
        String levelNow = current == null ? null : current.getMerchantLevel();
        String levelForward = null;
        if (current != null && current.getUpgradeList() != null) {
            BigDecimal paid = new BigDecimal(current.getBond());
            for (UpgradeListEntity level : current.getUpgradeList()) {
                if (new BigDecimal(level.getBond()).subtract(paid).compareTo(new BigDecimal(amount)) == 0) {
                    levelForward = level.getLevel();
                }
            }
        }
        DepositRechargeReqEntity reqEntity = new DepositRechargeReqEntity(levelNow, levelForward, payType);
        reqEntity.amount = amount;
        reqEntity.orderNo = orderNo;
        return reqEntity;
    }
}
