// Stand-in for the WeChat SDK's PayReq (a payment service, not served by any registry): the prepay
// order the server made, as WeChat's cashier takes it.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
