package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.NewWithdrawContract;
import com.solronix.open.sales.entity.PayInfoEntity;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.resp.AccountInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.WithdrawCalculateRespEntity;
import com.solronix.open.sales.model.NewWithdrawRepository;
import com.solronix.open.sales.utils.MathUtil;

import java.math.BigDecimal;

import rx.Subscriber;

/**
 * 提现 控制器. The amount typed (yuan) must be above zero with at most two decimals, not above
 * what may be withdrawn and not below the user's withdraw limit (whole yuan); the server then
 * tells what arrives. Only such an amount, with a bound channel, may be withdrawn.
 */
public class NewWithdrawPresenter extends AbsPresenter<NewWithdrawContract.View, NewWithdrawContract.Model>
        implements NewWithdrawContract.Presenter {

    public AccountInfoRespEntity mAccountInfo;
    public UserEntity mUser;
    public PayInfoEntity mChannel;
    /**
     * The amount (fen) the server was last asked about, and the one it answered for; a withdrawal
     * takes the latter only while both are the same.
     */
    public String mPendingAmount;
    public String mCheckedAmount;

    @Override
    public void attachView(NewWithdrawContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new NewWithdrawRepository();
        mModel.init(view.getAppContext());
    }

    /**
     * The channel a withdrawal goes to: the default one when still bound, else the first; null
     * when none is bound.
     */
    public static PayInfoEntity channelOf(UserEntity user) {
        if (user == null || user.getPayTypes() == null || user.getPayTypes().isEmpty()) {
            return null;
        }
        for (PayInfoEntity channel : user.getPayTypes()) {
            if (TextUtils.equals(channel.getPayType(), user.getDefaultPayType())) {
                return channel;
            }
        }
        return user.getPayTypes().get(0);
    }

    /**
     * The withdraw limit in whole yuan, -1 when none (or unreadable).
     */
    private int limit() {
        try {
            return mUser == null ? -1 : Integer.parseInt(mUser.getWithdrawLimit());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Checks the typed amount here; a valid one goes to the server, which answers what arrives.
     */
    @Override
    public void calculateFee(String fee) {
        mPendingAmount = null;
        mCheckedAmount = null;
        BigDecimal amount;
        try {
            amount = TextUtils.isEmpty(fee) ? null : new BigDecimal(fee.trim());
        } catch (NumberFormatException e) {
            amount = null;
        }
        if (amount == null || amount.signum() <= 0 || amount.scale() > 2 || mAccountInfo == null) {
            mView.onQueriedReceivedFeeFail();
            return;
        }
        BigDecimal allowed = new BigDecimal(MathUtil.formatMoney(mAccountInfo.getIncomeAllowTake()));
        if (amount.compareTo(allowed) > 0 || amount.compareTo(BigDecimal.valueOf(limit())) < 0) {
            mView.onQueriedReceivedFeeFail();
            return;
        }
        mView.onCalculation();
        queryReceivedFee(amount.movePointRight(2).setScale(0).toPlainString());
    }

    /**
     * @param amount 金额, 分
     */
    @Override
    public void queryReceivedFee(final String amount) {
        mPendingAmount = amount;
        mSubscriptions.add(mModel.requestCalculateFee(amount).subscribe(new Subscriber<WithdrawCalculateRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // an answer to an amount no longer typed is dropped
                if (TextUtils.equals(amount, mPendingAmount)) {
                    handleThrowable(e);
                    mView.onQueriedReceivedFeeFail();
                }
            }

            @Override
            public void onNext(WithdrawCalculateRespEntity entity) {
                if (TextUtils.equals(amount, mPendingAmount)) {
                    mCheckedAmount = amount;
                    mView.onQueriedReceivedFee(MathUtil.formatMoney(entity.getGetMoney()), MathUtil.formatMoney(amount));
                }
            }
        }));
    }

    @Override
    public boolean isWithdrawAllowed() {
        return mChannel != null && mCheckedAmount != null && TextUtils.equals(mCheckedAmount, mPendingAmount);
    }

    @Override
    public void withdraw() {
        if (!isWithdrawAllowed()) {
            return;
        }
        mView.showProgressDialog(R.string.withdraw_submitting);
        mSubscriptions.add(mModel.requestWithdraw(mChannel.getPayType(), mCheckedAmount).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
                // what may be withdrawn may have changed meanwhile
                loadAccountInfo();
            }

            @Override
            public void onNext(String orderId) {
                mView.dismissProgressDialog();
                mView.onWithdrawSucceed(orderId);
            }
        }));
    }

    @Override
    public void loadUser() {
        mSubscriptions.add(mModel.requestUser().subscribe(new Subscriber<UserEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
            }

            @Override
            public void onNext(UserEntity user) {
                mUser = user;
                mChannel = channelOf(user);
                mView.onQueriedUser(user);
                loadWithdrawLimit();
            }
        }));
    }

    @Override
    public void loadAccountInfo() {
        mSubscriptions.add(mModel.requestAccountInfo().subscribe(new Subscriber<AccountInfoRespEntity>() {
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
            public void onNext(AccountInfoRespEntity info) {
                mAccountInfo = info;
                mView.onQueriedFee(MathUtil.formatMoney(info.getIncomeAllowTake()));
            }
        }));
    }

    /**
     * The user's limit, once the user is loaded.
     */
    @Override
    public void loadWithdrawLimit() {
        if (mUser != null) {
            mView.onWithdrawLimit(String.valueOf(Math.max(limit(), 0)));
        }
    }
}
