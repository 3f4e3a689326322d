/*
 * Loads the merchant's deposit and the server's level list when a view attaches, keeps that reply
 * in mDepositInfo and fills the balance, level rows and conditions from it. The level list decides
 * which upgrades are offered: a level counts only if it comes after the merchant's own in the list
 * and still needs more deposit than is paid. submitDeposit pays that shortfall with the payment
 * type last chosen, Alipay by default, and a finished Alipay payment is confirmed with the server
 * before the deposit is refreshed. Upgrade choices and payment do nothing useful before the first
 * load succeeds, since they stop early while mDepositInfo is null.
 */
package com.solronix.open.sales.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.DepositContract;
import com.solronix.open.sales.entity.AlipayResultEntity;
import com.solronix.open.sales.entity.http.resp.DepositAliPayRespEntity;
import com.solronix.open.sales.entity.http.resp.DepositDetailRespEntity;
import com.solronix.open.sales.entity.http.resp.DepositWechatPayRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.QueryDepositInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.UpgradeListEntity;
import com.solronix.open.sales.model.DepositRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import rx.Subscriber;

/**
 * 保证金Presenter: shows the deposit and the levels the server answers; an upgrade pays what the
 * chosen level still needs, by Alipay or WeChat.
 */
public class DepositPresenter extends AbsPresenter<DepositContract.View, DepositContract.Model> implements DepositContract.Presenter {

    /**
     * Merchant levels, as the server and the merchant info screen name them.
     */
    public static final String LEVEL_ORDINARY = "1";
    public static final String LEVEL_PLATINUM = "2";
    public static final String LEVEL_VIP = "3";

    public QueryDepositInfoRespEntity mDepositInfo;
    public String mPayType = DepositRepository.PAY_TYPE_ALIPAY;

    @Override
    public void attachView(DepositContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new DepositRepository();
        mModel.init(view.getAppContext());
        loadDepositInfo();
    }

    @Override
    public String getDepositTitle() {
        return mModel.getDepositLabel();
    }

    @Override
    public String getCurrentLevel() {
        // Null until the first load succeeds.
        return mDepositInfo == null ? null : mDepositInfo.getMerchantLevel();
    }

    @Override
    public String getVipLevel() {
        return LEVEL_VIP;
    }

    @Override
    public String getPlatinumLevel() {
        return LEVEL_PLATINUM;
    }

    /**
     * Shows the upgrade choices, each only when it is above the merchant's level, or closes them.
     */
    @Override
    public void setUpgradeVisible(boolean isVisible) {
        if (!isVisible) {
            mView.dismissUpgradeDialog();
            return;
        }
        if (mDepositInfo == null) {
            // Before the first load there is nothing to offer, and no toast is shown.
            return;
        }
        String vip = upgradeOption(level(LEVEL_VIP));
        String platinum = upgradeOption(level(LEVEL_PLATINUM));
        // Neither level is above the merchant's, so the top-level message replaces an empty
        // dialog.
        if (vip == null && platinum == null) {
            mView.showToast(R.string.deposit_top_level);
        } else {
            mView.showUpgradeDialog(vip, platinum);
        }
    }

    @Override
    public void loadDepositInfo() {
        mView.showProgressBar(R.string.loading_deposit);
        // Only this first load shows the progress bar; refreshDeposit reloads silently, and both
        // replies pass through show.
        mSubscriptions.add(mModel.fetchDepositInfo().subscribe(new DepositInfoSubscriber()));
    }

    @Override
    public void refreshDeposit() {
        mSubscriptions.add(mModel.refreshDepositInfo().subscribe(new DepositInfoSubscriber()));
    }

    /**
     * input is the level to reach; a level not above the merchant's is refused without a request.
     */
    @Override
    public void submitDeposit(String input) {
        final UpgradeListEntity target = level(input);
        if (mDepositInfo == null || !isAbove(target)) {
            mView.showToast(R.string.deposit_level_not_above);
            return;
        }
        // Whole yuan as plain digits: for a level bond of 5000 with 3000.50 paid, 1999.50 rounds
        // up to "2000", which the WeChat path parses as an int.
        final String amount = missingDeposit(target).toPlainString();
        // The order id comes from the last loaded deposit info.
        final String orderNo = mDepositInfo.getBondOrderId();
        mView.dismissUpgradeDialog();
        mView.showProgressDialog(R.string.deposit_paying);
        // Any type other than the WeChat constant, including null, pays by Alipay.
        if (TextUtils.equals(DepositRepository.PAY_TYPE_WECHAT, mPayType)) {
            mSubscriptions.add(mModel.payByWechat(amount, orderNo).subscribe(new OrderSubscriber<DepositWechatPayRespEntity>() {
                @Override
                public void onOrder(DepositWechatPayRespEntity order) {
                    // The WeChat order reply is not read here; the view is given only the amount.
                    mView.wxPayEntry(Integer.parseInt(amount));
                }
            }));
        } else {
            mSubscriptions.add(mModel.payByAliPay(amount, orderNo).subscribe(new OrderSubscriber<DepositAliPayRespEntity>() {
                @Override
                public void onOrder(DepositAliPayRespEntity order) {
                    payByAlipay(order.getOrderInfo(), orderNo);
                }
            }));
        }
    }

    @Override
    public void selectDepositType(String type) {
        mPayType = type;
    }

    @Override
    public QueryDepositInfoRespEntity getDepositInfo() {
        return mDepositInfo;
    }

    /**
     * PayTask blocks until the cashier closes, so it runs on its own thread; the outcome comes
     * back on the main thread. Paid or paying asks the server whether the order is paid.
     */
    private void payByAlipay(final String orderInfo, final String orderNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking pay call returns a result string that AlipayResultEntity parses
                // into its status.
                final String status = new AlipayResultEntity(new PayTask(mView.getActivity()).pay(orderInfo, true)).getResultStatus();
                // Views may only be touched on the main thread, so the outcome is posted back
                // through the activity.
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(status, "9000") || TextUtils.equals(status, "8000")) {
                            checkPaid(orderNo);
                        } else {
                            mView.showToast(TextUtils.equals(status, "6001") ? R.string.pay_cancel : R.string.deposit_pay_fail);
                            // A cancelled or failed payment still refreshes, so the screen shows
                            // whatever the server holds.
                            refreshDeposit();
                        }
                    }
                });
            }
        }).start();
    }

    private void checkPaid(String orderNo) {
        mSubscriptions.add(mModel.queryDepositStatus(orderNo).subscribe(new Subscriber<HttpRespEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
                refreshDeposit();
            }

            @Override
            public void onNext(HttpRespEntity entity) {
                // A refusal returns before the refresh, so the screen keeps the deposit it showed.
                if (entity == null || checkCondition(entity.getCode(), entity.getMsg(), true)) {
                    return;
                }
                DepositDetailRespEntity flows = (DepositDetailRespEntity) entity.getData();
                // An empty or missing flow list counts as unpaid.
                boolean paid = flows != null && flows.getList() != null && !flows.getList().isEmpty();
                mView.showToast(paid ? R.string.deposit_paid : R.string.deposit_not_paid);
                refreshDeposit();
            }
        }));
    }

    private void show(QueryDepositInfoRespEntity info) {
        mDepositInfo = info;
        Context context = mView.getAppContext();
        String current = info.getMerchantLevel();
        mView.setBalanceText(info.getBond());
        // Each row is flagged as current when its level code matches the merchant's, so the view
        // can mark it.
        mView.setCurrentLevelText(info.getMerchantLevelName(), LEVEL_ORDINARY.equals(current));
        UpgradeListEntity platinum = level(LEVEL_PLATINUM);
        UpgradeListEntity vip = level(LEVEL_VIP);
        mView.setPlatinumText(platinum == null ? null : context.getString(R.string.deposit_level_row, platinum.getLevelName(), platinum.getBond()),
                LEVEL_PLATINUM.equals(current));
        mView.setVipText(vip == null ? null : context.getString(R.string.deposit_level_row, vip.getLevelName(), vip.getBond()),
                LEVEL_VIP.equals(current));
        UpgradeListEntity next = level(info.getNextLevel());
        // The bottom line names the next level only when upgrades are allowed ("Y") and that level
        // is in the list; otherwise it says the top level is reached.
        String bottom = "Y".equals(info.getUpdAble()) && next != null
                ? context.getString(R.string.deposit_next_level_bottom, next.getLevelName(), info.getUpdNeedNums(), info.getGetBondNeedNums())
                : context.getString(R.string.deposit_top_level);
        mView.setCondition(condition(vip), condition(platinum), bottom);
    }

    private String condition(UpgradeListEntity level) {
        return level == null ? null : mView.getAppContext().getString(R.string.deposit_level_condition,
                level.getLevelName(), level.getBond(), level.getNeedNums());
    }

    private String upgradeOption(UpgradeListEntity level) {
        return !isAbove(level) ? null : mView.getAppContext().getString(R.string.deposit_upgrade_option,
                level.getLevelName(), missingDeposit(level).toPlainString());
    }

    /**
     * The server's level of that code, or null.
     */
    private UpgradeListEntity level(String code) {
        // Linear search by level code; an unknown or null code, no info yet, or no list all give
        // null.
        List<UpgradeListEntity> levels = mDepositInfo == null ? null : mDepositInfo.getUpgradeList();
        if (levels != null && code != null) {
            for (UpgradeListEntity level : levels) {
                if (code.equals(level.getLevel())) {
                    return level;
                }
            }
        }
        return null;
    }

    /**
     * A level comes after the merchant's in the server's list (lowest first) and needs more deposit.
     */
    private boolean isAbove(UpgradeListEntity level) {
        List<UpgradeListEntity> levels = mDepositInfo == null ? null : mDepositInfo.getUpgradeList();
        // Example: with the list ordinary, platinum, VIP and a platinum merchant, only VIP can be
        // above (index 2 > 1). A merchant level missing from the list gives index -1, so any
        // listed level counts as after it. A level after it that needs no more deposit is still
        // refused.
        return level != null && levels.indexOf(level) > levels.indexOf(level(mDepositInfo.getMerchantLevel()))
                && missingDeposit(level).signum() > 0;
    }

    /**
     * What the level needs beyond the deposit paid, whole yuan.
     */
    private BigDecimal missingDeposit(UpgradeListEntity level) {
        // Rounding is up, so a fraction of a yuan short is asked as a whole yuan; both bonds are
        // parsed by BigDecimal and so must be plain numeric strings.
        return new BigDecimal(level.getBond()).subtract(new BigDecimal(mDepositInfo.getBond())).setScale(0, RoundingMode.UP);
    }

    /**
     * Shared by the first load and every refresh; a null reply is a failure, and a non-null one
     * replaces mDepositInfo through show.
     */
    private class DepositInfoSubscriber extends Subscriber<QueryDepositInfoRespEntity> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mView.hideProgressBar();
            if (!handleThrowable(e)) {
                mView.showToast(R.string.request_fail);
            }
        }

        @Override
        public void onNext(QueryDepositInfoRespEntity info) {
            mView.hideProgressBar();
            if (info != null) {
                show(info);
            } else {
                mView.showToast(R.string.request_fail);
            }
        }
    }

    /**
     * An order the server placed goes to onOrder; a refusal shows the server's message.
     */
    private abstract class OrderSubscriber<T> extends Subscriber<HttpRespEntity<T>> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Dismissed on both outcomes, since submitDeposit opened the dialog before
            // subscribing.
            mView.dismissProgressDialog();
            if (!handleThrowable(e)) {
                mView.showToast(R.string.request_fail);
            }
        }

        @Override
        public void onNext(HttpRespEntity<T> entity) {
            mView.dismissProgressDialog();
            // When checkCondition returns true the reply ends here; only other replies reach
            // onOrder with their data.
            if (entity == null || checkCondition(entity.getCode(), entity.getMsg(), true)) {
                return;
            }
            onOrder(entity.getData());
        }

        public abstract void onOrder(T order);
    }
}
