// Stand-in for the WeChat SDK's BaseReq (a payment service, not served by any registry).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
