/*
 * Talks to the withdraw endpoints for the withdraw page: it runs a fee trial for an amount,
 * submits a withdrawal that yields the new order id, and fetches a refreshed user and the account
 * info. Each of the two withdraw requests builds its body with http.toBody, calls the XOCSService
 * made by http.create, and has parseSuccess turn the raw string into a typed response before its
 * data is unwrapped. The context set by init is used only by requestUser.
 */
package com.solronix.open.sales.model;

import android.content.Context;

import com.solronix.open.sales.api.XOCSService;
import com.solronix.open.sales.contract.NewWithdrawContract;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.req.WithdrawCalculateReqEntity;
import com.solronix.open.sales.entity.http.req.WithdrawToAliOrWechatReqEntity;
import com.solronix.open.sales.entity.http.resp.AccountInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.WithdrawCalculateRespEntity;
import com.solronix.open.sales.entity.http.resp.WithdrawDetailRespEntity;

import rx.Observable;

/**
 * 提现 数据层: 可提现金额、到账金额试算、提交提现. Amounts travel in fen.
 */
public class NewWithdrawRepository implements NewWithdrawContract.Model {

    /**
     * The shared HTTP repository, taken once when the instance is built.
     */
    private final HttpRepository http = HttpRepository.getInstance();
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void destroy() {
    }

    @Override
    public Observable<String> requestWithdraw(String type, String amount) {
        Observable<String> response = http.create(XOCSService.class)
                .withdraw(http.toBody(new WithdrawToAliOrWechatReqEntity(type, amount, null, null)));
        return http.<WithdrawDetailRespEntity>parseSuccess(response, WithdrawDetailRespEntity.class)
                .map(resp -> resp.getData().getOrderId());
    }

    @Override
    public Observable<WithdrawCalculateRespEntity> requestCalculateFee(String amount) {
        Observable<String> response = http.create(XOCSService.class)
                .calculate(http.toBody(new WithdrawCalculateReqEntity(null, amount)));
        return http.<WithdrawCalculateRespEntity>parseSuccess(response, WithdrawCalculateRespEntity.class)
                .map(HttpRespEntity::getData);
    }

    /**
     * The user with the channels the server has now (they may have changed in 收款管理).
     */
    @Override
    public Observable<UserEntity> requestUser() {
        // Needs the context from init, so init must run before this is subscribed.
        return http.refreshCurrentUser(context);
    }

    @Override
    public Observable<AccountInfoRespEntity> requestAccountInfo() {
        return http.requestAccountInfo();
    }
}
