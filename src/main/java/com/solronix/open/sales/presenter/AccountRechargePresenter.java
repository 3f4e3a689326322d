/*
 * Starts an account recharge. recharge checks the amount and the pay channel, then asks the model
 * for an Alipay order priced in hundredths of a yuan. The signed order string it returns goes to
 * PayTask on a background thread, and the status code of the pay result picks what the view shows
 * on the UI thread.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.AccountRechargeContract;
import com.solronix.open.sales.entity.AlipayResultEntity;
import com.solronix.open.sales.entity.http.resp.AliPayRespEntity;
import com.solronix.open.sales.model.AccountRechargeRepository;

import java.math.BigDecimal;

import rx.Subscriber;

/**
 * 账户充值 控制器: 支付宝下单后交给 PayTask; the balance changes on the server only once paid.
 */
public class AccountRechargePresenter extends AbsPresenter<AccountRechargeContract.View, AccountRechargeContract.Model>
        implements AccountRechargeContract.Presenter {

    @Override
    public void attachView(AccountRechargeContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new AccountRechargeRepository();
        mModel.init(view.getAppContext());
    }

    /**
     * @param amount       金额, 元, at most two decimals
     * @param payChannelId 支付方式; only Alipay ("3") is offered
     */
    @Override
    public void recharge(String amount, String payChannelId) {
        BigDecimal yuan;
        try {
            // Empty or unparsable input, such as "12a", ends as null and is caught by the check
            // below instead of throwing.
            yuan = TextUtils.isEmpty(amount) ? null : new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            yuan = null;
        }
        // Zero, negative amounts and more than two decimals are rejected: "0.005" has scale 3 and
        // fails, while "12.5" has scale 1 and passes.
        if (yuan == null || yuan.signum() <= 0 || yuan.scale() > 2) {
            mView.showToast(R.string.recharge_amount_invalid);
            return;
        }
        // Any channel other than payType3 stops here, before any network call.
        if (!TextUtils.equals(payChannelId, Constant.PayType.payType3)) {
            mView.showToast(R.string.recharge_channel_unsupported);
            return;
        }
        mView.showProgressDialog(R.string.being_canceled);
        // movePointRight(2) gives scale max(scale-2, 0), which is 0 for every accepted amount, so
        // setScale(0) never rounds: "12.5" becomes "1250" and "0.01" becomes "1".
        mSubscriptions.add(mModel.requestAliPay(yuan.movePointRight(2).setScale(0).toPlainString())
                .subscribe(new Subscriber<AliPayRespEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        if (!handleThrowable(e)) {
                            mView.showToast(R.string.pay_fail);
                        }
                    }

                    @Override
                    public void onNext(AliPayRespEntity entity) {
                        mView.dismissProgressDialog();
                        // getSign is passed on as the order info for PayTask.pay; the dialog is
                        // closed first because pay only starts a thread and returns.
                        pay(entity.getSign());
                    }
                }));
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread; the outcome is
     * posted back to the main thread.
     */
    private void pay(final String orderInfo) {
        new Thread(() -> {
            // The true argument lets PayTask show its own loading view; the raw result is wrapped
            // in AlipayResultEntity to take out its status code.
            String status = new AlipayResultEntity(new PayTask(mView.getActivity()).pay(orderInfo, true)).getResultStatus();
            mView.getActivity().runOnUiThread(() -> {
                // Only "9000" counts as success and "8000" only says the state is still being
                // checked; every code other than the three tested, null included, falls to the
                // failure toast.
                if (TextUtils.equals(status, "9000")) {
                    mView.onRechargeSucceed();
                } else if (TextUtils.equals(status, "8000")) {
                    mView.showToast(R.string.checking_pay_state);
                } else if (TextUtils.equals(status, "6001")) {
                    // 用户取消: the order stays unpaid and the balance as it was
                    mView.showToast(R.string.recharge_unpaid);
                } else {
                    mView.showToast(R.string.pay_failed);
                }
            });
        }).start();
    }
}
