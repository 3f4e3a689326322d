// Stand-in for the Alipay SDK's PayTask (a payment service, not served by any registry): there is
// no Alipay here, so nothing is ever paid through it. pay(orderInfo, showLoading) answers at once in
// the SDK's text format "resultStatus={..};memo={..};result={..}": "6001" (the user left the
// cashier, the order stays unpaid) for an order string, "4000" (cannot pay) for an empty one.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

public class PayTask {

    public static final String FAILED = "4000";
    public static final String CANCELLED = "6001";

    public final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return TextUtils.isEmpty(orderInfo) ? result(FAILED, "订单支付失败") : result(CANCELLED, "用户中途取消");
    }

    private static String result(String status, String memo) {
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
