// Stand-in for the WeChat SDK's WXAPIFactory (a payment service, not served by any registry): there
// is no WeChat here. Its IWXAPI takes a payment request and nothing is ever paid, so the order
// stays unpaid on the server, which is where the app learns the outcome.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return !TextUtils.isEmpty(id);
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // A payment request needs its prepay id and sign; the customer never pays it
                boolean taken = req instanceof PayReq && !TextUtils.isEmpty(((PayReq) req).prepayId)
                        && !TextUtils.isEmpty(((PayReq) req).sign);
                Log.i("WXAPIFactory", "WeChat stand-in: " + (taken ? "request taken, not paid" : "request refused"));
                return taken;
            }
        };
    }
}
