/*
 * Checks a mobile number on the device, asks the server which flow packages it can take, and
 * submits a recharge for the chosen one. A number is checked locally first: eleven digits starting
 * with 1, then its three-digit prefix looked up in a fixed carrier table. A recharge answered in
 * the first order state is paid through the Alipay SDK on a worker thread, and its order id waits
 * in mPayingOrderId until that payment ends. A cancelled or failed payment leads to clearRecharge,
 * which closes the order on the server. Any other recharge answer is treated as paid, so the
 * number is checked again to refresh the shown balance.
 */
package com.solronix.open.sales.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.FlowRechargeContract;
import com.solronix.open.sales.entity.AlipayResultEntity;
import com.solronix.open.sales.entity.http.RechargeEntity;
import com.solronix.open.sales.entity.http.resp.CheckPhoneRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.PhoneInfoEntity;
import com.solronix.open.sales.entity.http.resp.SolronixRechargeRespEntity;
import com.solronix.open.sales.model.FlowRechargeRepository;
import com.solronix.open.sales.throwable.HttpErrorResultException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import rx.Subscriber;

/**
 * 流量充值Presenter: checks the number, recharges the chosen package from the balance or by
 * Alipay, and closes the order when the Alipay payment is not made.
 */
public class FlowRechargePresenter extends AbsPresenter<FlowRechargeContract.View, FlowRechargeContract.Model> implements FlowRechargeContract.Presenter {

    /**
     * Anchored at both ends, so a number must be exactly eleven digits with 1 first: "13812345678"
     * matches, while "+8613812345678" and "1381234567" do not.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * 号段(前三位)对应的运营商
     */
    private static final String[][] CARRIERS = {
            {"中国移动", "134 135 136 137 138 139 147 150 151 152 157 158 159 172 178 182 183 184 187 188 195 197 198"},
            {"中国联通", "130 131 132 145 155 156 166 171 175 176 185 186 196"},
            {"中国电信", "133 149 153 173 177 180 181 189 190 191 193 199"}};

    /**
     * The order of the last recharge while it awaits payment, else null.
     */
    public String mPayingOrderId;

    /**
     * The repository is created here, so mModel is null until a view is attached, and every
     * request method depends on this having run.
     */
    @Override
    public void attachView(FlowRechargeContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        mModel = new FlowRechargeRepository();
        mModel.init(view.getAppContext());
    }

    @Override
    public boolean isValidPhone(String phone) {
        // Null gives false instead of an exception, so getPhoneCarrier and the request methods can
        // pass raw input from the view straight in.
        return phone != null && PHONE.matcher(phone).matches();
    }

    @Override
    public boolean isSupportedPhone(String phone) {
        // True only for a well-formed number whose prefix is in one of the carrier lists.
        return getPhoneCarrier(phone) != null;
    }

    /**
     * @return 运营商名称, null 号段不支持
     */
    @Override
    public String getPhoneCarrier(String phone) {
        // The format check comes first, so substring(0, 3) below always has eleven characters to
        // cut from.
        if (!isValidPhone(phone)) {
            return null;
        }
        for (String[] carrier : CARRIERS) {
            // Both the list and the prefix are padded with spaces, so the prefix must equal a
            // whole entry. For "18512345678" the search term is " 185 ", which is found in the
            // second list, so "中国联通" is returned.
            if ((" " + carrier[1] + " ").contains(" " + phone.substring(0, 3) + " ")) {
                return carrier[0];
            }
        }
        // A well-formed number with a prefix in no list, such as "100", ends here with null.
        return null;
    }

    /**
     * A number of the wrong format or of no supported carrier is refused here without asking the
     * server; one the server refuses goes to notSupportPhone as well.
     */
    @Override
    public void checkPhone(final String phone) {
        // Format and carrier are checked locally, so a bad or unlisted number never reaches the
        // server.
        if (!isValidPhone(phone)) {
            mView.showToast(R.string.phone_format_error);
            return;
        }
        if (!isSupportedPhone(phone)) {
            mView.notSupportPhone();
            return;
        }
        mSubscriptions.add(mModel.checkPhoneNumber(phone)
                .subscribe(new Subscriber<HttpRespEntity<CheckPhoneRespEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The generic failure toast is shown only when handleThrowable returns
                        // false.
                        if (!handleThrowable(e)) {
                            mView.showToast(R.string.request_fail);
                        }
                    }

                    @Override
                    public void onNext(HttpRespEntity<CheckPhoneRespEntity> respEntity) {
                        CheckPhoneRespEntity data = respEntity.getData();
                        // A true result from checkCondition, or a response without data, both end
                        // in notSupportPhone and show nothing else.
                        if (checkCondition(respEntity.getCode(), respEntity.getMsg(), false) || data == null) {
                            mView.notSupportPhone();
                            return;
                        }
                        // 可选的流量包: status "1" 可用
                        List<RechargeEntity> recharges = new ArrayList<>();
                        // A null list gives an empty package list rather than skipping the
                        // callback, so the view still receives the carrier, province and balance.
                        if (data.getList() != null) {
                            for (PhoneInfoEntity info : data.getList()) {
                                // Every package is built with status "1", so each one the server
                                // returns is offered as available.
                                recharges.add(new RechargeEntity(info.getProductNo(), info.getSelected(), info.getPrice(),
                                        info.getProNum(), info.getProUnit(), "1"));
                            }
                        }
                        // The number that was checked is passed back, so the view can tie the
                        // packages and balance to it.
                        mView.onCheckPhoneResult(recharges, data.getIspName(), data.getProv(), phone, data.getLeftFee());
                    }
                }));
    }

    @Override
    public void clearRecharge() {
        // Returns at once when no Alipay payment is pending, so repeated calls send nothing.
        if (mPayingOrderId == null) {
            return;
        }
        final String orderId = mPayingOrderId;
        // The id is copied and the field is cleared before the request, so a second call made
        // during the close finds null and sends no duplicate close.
        mPayingOrderId = null;
        mView.showProgressDialog(R.string.being_canceled);
        mSubscriptions.add(mModel.closeRecharge(orderId)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        if (!handleThrowable(e)) {
                            mView.showToast(R.string.close_order_failed);
                        }
                    }

                    @Override
                    public void onNext(Boolean closed) {
                        mView.dismissProgressDialog();
                        // A false answer only dismisses the dialog; only a confirmed close gets a
                        // toast.
                        if (closed) {
                            mView.showToast(R.string.order_closed);
                        }
                    }
                }));
    }

    @Override
    public void submitRecharge(final String phoneNumber, String packageId, String payType) {
        // Only the format is checked here; the carrier was already checked when the packages were
        // loaded.
        if (!isValidPhone(phoneNumber)) {
            mView.showToast(R.string.phone_format_error);
            return;
        }
        mView.showProgressDialog(R.string.flow_recharging);
        mSubscriptions.add(mModel.rechargeFlow(phoneNumber, packageId, payType)
                .subscribe(new Subscriber<SolronixRechargeRespEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        // 余额不足等返回码由 handleThrowable 提示
                        if (!handleThrowable(e) && !(e instanceof HttpErrorResultException)) {
                            mView.showToast(R.string.flow_recharge_fail);
                        }
                    }

                    @Override
                    public void onNext(SolronixRechargeRespEntity respEntity) {
                        mView.dismissProgressDialog();
                        // A null body only closes the progress dialog.
                        if (respEntity == null) {
                            return;
                        }
                        // The first order step means the order waits for payment. Its id is kept
                        // for clearRecharge, and the returned sign goes to the Alipay cashier.
                        if (TextUtils.equals(respEntity.getState(), Constant.FlowOrderState.flowOrderStep1)) {
                            mPayingOrderId = respEntity.getOrderId();
                            payByAlipay(respEntity.getSign());
                        } else {
                            mView.showRechargeSuccessDialog();
                            // the balance it was paid from has changed
                            checkPhone(phoneNumber);
                        }
                    }
                }));
    }

    /**
     * PayTask.pay blocks until the Alipay cashier closes, so it runs on its own thread and the
     * outcome is posted back to the UI thread.
     */
    private void payByAlipay(final String sign) {
        // A plain thread rather than a subscription, so clearing mSubscriptions does not stop it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(mView.getActivity()).pay(sign, true);
                // The raw result string is parsed for its status code, which chooses the branch
                // below.
                final String resultStatus = new AlipayResultEntity(result).getResultStatus();
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On "9000" the pending id is dropped, so a later clearRecharge does
                        // nothing.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            mPayingOrderId = null;
                            mView.showRechargeSuccessDialog();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            // 支付处理中: 结果以服务端为准, 不关闭订单
                            mPayingOrderId = null;
                            mView.showToast(R.string.checking_pay_state);
                        } else {
                            // 取消或失败: 关闭待支付的订单
                            mView.showToast(TextUtils.equals(resultStatus, "6001") ? R.string.pay_cancel : R.string.pay_failed);
                            // Any other code keeps mPayingOrderId set, so this call closes that
                            // order. "6001" chooses the cancel toast instead of the failure one.
                            clearRecharge();
                        }
                    }
                });
            }
        }).start();
    }
}
