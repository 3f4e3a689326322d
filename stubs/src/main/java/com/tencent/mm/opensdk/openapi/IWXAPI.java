// Stand-in for the WeChat SDK's IWXAPI (a payment service, not served by any registry): the app's
// handle on WeChat.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Hands the request to WeChat; true when WeChat took it. */
    boolean sendReq(BaseReq req);
}
