/*
 * Drives the payment step for one made-card order, which loadPayInfo stores in mEntity.
 * loadPayInfo shows the reader state and the balance, then asks whether the order is already paid.
 * Balance and zero-amount payments return the order state directly; Alipay runs the SDK cashier on
 * a worker thread and then asks the server; WeChat only places the order and then asks. Each path
 * that learns an order state goes through onPayState, which sets mPaid on the first state in
 * PAID_STATES and tells the view. mPaying disables paying while a request runs, and loadPayInfo
 * must run before any pay method because they all read mEntity.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.MadeCardPayContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.AlipayResultEntity;
import com.solronix.open.sales.entity.http.resp.AliPayRespEntity;
import com.solronix.open.sales.entity.http.resp.BalanceRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MadeCardCheckPayRespEntity;
import com.solronix.open.sales.entity.http.resp.WeChatPayRespEntity;
import com.solronix.open.sales.entity.web.WebMadeCardEntity;
import com.solronix.open.sales.model.MadeCardPayRepository;

import rx.Subscriber;

/**
 * 制卡支付: 余额支付即时到账, 支付宝与微信付款后查询订单; 无需支付的订单确认即可. 支付成功后由页面去写卡
 */
public class MadeCardPayPresenter extends AbsPresenter<MadeCardPayContract.View, MadeCardPayContract.Model>
        implements MadeCardPayContract.Presenter {

    /** Order states past payment (the bridge's names). */
    public static final String[] PAID_STATES = {"PAYED", "GOTIMSI", "FINISHED"};

    /**
     * Fixed at construction and given to the repository when the view attaches.
     */
    public final boolean mWhiteCard;
    public WebMadeCardEntity mEntity;
    /**
     * Set only by onPayState and never cleared in this class, so paySuccess reaches the view at
     * most once.
     */
    public boolean mPaid;
    /**
     * True from the start of a payment request until its answer, or until the Alipay cashier
     * returns. Together with mPaid it decides isPayEnabled.
     */
    public boolean mPaying;

    public MadeCardPayPresenter(boolean whiteCard) {
        mWhiteCard = whiteCard;
    }

    @Override
    public void attachView(MadeCardPayContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new MadeCardPayRepository(mWhiteCard);
        mModel.init(mView.getAppContext());
    }

    @Override
    public void loadPayInfo(WebMadeCardEntity entity) {
        mEntity = entity;
        mView.bleStateChanged(DeviceManager.getInstance().isConnected());
        mSubscriptions.add(mModel.queryBalance().subscribe(new Subscriber<HttpRespEntity<BalanceRespEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed balance request gives the view no amount, marked as unknown.
                mView.setBalance(null, false);
            }

            @Override
            public void onNext(HttpRespEntity<BalanceRespEntity> entity) {
                // The balance counts as known only when the code equals respSuccess200 and a data
                // body is present.
                boolean known = Constant.RespCode.respSuccess200.equals(entity.getCode()) && entity.getData() != null;
                mView.setBalance(known ? entity.getData().getLeftFee() : null, known);
            }
        }));
        // An order paid earlier (another cashier, or back on this screen) goes on to writing
        checkPayResult();
    }

    @Override
    public String getPayAmount() {
        // Reads the amount from the entity stored by loadPayInfo.
        return mEntity.getActualMoney();
    }

    @Override
    public boolean isPayEnabled() {
        return !mPaid && !mPaying;
    }

    @Override
    public void payByBalance() {
        pay(true);
    }

    @Override
    public void payByCard() {
        pay(false);
    }

    /**
     * From the balance, or the confirmation of an order with nothing to pay; both are paid at once.
     */
    private void pay(boolean fromBalance) {
        // Set before the request, so isPayEnabled returns false while it runs.
        mPaying = true;
        mView.showProgressDialog(R.string.made_card_paying);
        mSubscriptions.add((fromBalance ? mModel.requestPayOrder(mEntity.getSysOrderId(), true)
                : mModel.requestCardPay(mEntity.getSysOrderId(), true)).subscribe(new Subscriber<HttpRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mPaying = false;
                mView.dismissProgressDialog();
                // 余额不足等返回码由 handleThrowable 提示
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
            }

            @Override
            public void onNext(HttpRespEntity entity) {
                mPaying = false;
                mView.dismissProgressDialog();
                // The body is read as the same state-and-balance entity a status check returns, so
                // both paths end in onPayState.
                onPayState((MadeCardCheckPayRespEntity) entity.getData());
            }
        }));
    }

    @Override
    public void payByAliPay() {
        mPaying = true;
        mView.showProgressDialog(R.string.made_card_paying);
        mSubscriptions.add(mModel.requestAliPay(mEntity.getSysOrderId(), true).subscribe(new Subscriber<AliPayRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mPaying = false;
                mView.dismissProgressDialog();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
            }

            @Override
            public void onNext(AliPayRespEntity entity) {
                // mPaying stays true here and is cleared only when the cashier returns in
                // openAlipay, so paying stays disabled while the SDK is open.
                mView.dismissProgressDialog();
                openAlipay(entity.getSign());
            }
        }));
    }

    /**
     * PayTask.pay blocks until the Alipay cashier closes, so it runs on its own thread; a payment
     * is then read back from the server.
     */
    private void openAlipay(final String sign) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(mView.getActivity()).pay(sign, true);
                final String resultStatus = new AlipayResultEntity(result).getResultStatus();
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared on every outcome, so paying is enabled again after a cancel.
                        mPaying = false;
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // The order counts as paid only once the server's state says so,
                            // through checkPayResult.
                            checkPayResult();
                        } else {
                            // 取消或失败: 订单留待支付
                            mView.showToast(TextUtils.equals(resultStatus, "6001") ? R.string.pay_cancel : R.string.pay_failed);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * No WeChat cashier comes with this app: the order is placed and waits, as the server says.
     */
    @Override
    public void payByWeChat() {
        // Neither mPaying nor a progress dialog is set here.
        mSubscriptions.add(mModel.requestWeChatPay(mEntity.getSysOrderId(), true).subscribe(new Subscriber<WeChatPayRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
            }

            @Override
            public void onNext(WeChatPayRespEntity entity) {
                mView.showToast(R.string.made_card_pay_wechat_unpaid);
                // The state is checked at once, so an order the server already counts as paid
                // still reaches paySuccess.
                checkPayResult();
            }
        }));
    }

    @Override
    public void checkPayResult() {
        // Used both on loading and after Alipay or WeChat; errors get the generic toast only when
        // handleThrowable returns false.
        mSubscriptions.add(mModel.requestPayCheck(mEntity.getSysOrderId(), false).subscribe(new Subscriber<MadeCardCheckPayRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
            }

            @Override
            public void onNext(MadeCardCheckPayRespEntity entity) {
                onPayState(entity);
            }
        }));
    }

    /**
     * The order's state and the balance the server answered.
     */
    private void onPayState(MadeCardCheckPayRespEntity entity) {
        if (entity == null) {
            return;
        }
        // A missing balance leaves the shown one unchanged.
        if (entity.getLeftFee() != null) {
            mView.setBalance(entity.getLeftFee(), true);
        }
        for (String state : PAID_STATES) {
            // The !mPaid guard lets only the first paid state count; a later check that finds
            // "FINISHED" after "PAYED" changes nothing.
            if (state.equals(entity.getOrderStatus()) && !mPaid) {
                mPaid = true;
                // The stored entity takes the server's status before the view is told.
                mEntity.setOrderStatus(entity.getOrderStatus());
                mView.paySuccess();
            }
        }
    }

    /**
     * Leaves the order unpaid (it stays in the made-card pages) and closes the screen.
     */
    @Override
    public void cancelPay() {
        // Clearing the subscriptions drops the answers of requests still running, so they cannot
        // reach the view after finish.
        mSubscriptions.clear();
        mView.finish();
    }

    @Override
    public void handleEvent(int eventCode, Object data) {
        // Code 513 marks the reader as connected and 515 as disconnected; other codes are ignored.
        if (eventCode == Constant.DeviceCode.deviceCode513) {
            mView.bleStateChanged(true);
        } else if (eventCode == Constant.DeviceCode.deviceCode515) {
            mView.bleStateChanged(false);
        }
    }
}
