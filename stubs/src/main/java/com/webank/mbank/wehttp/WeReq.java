/*
 * Stand-in for the WeBank face SDK's WeReq (not served by any registry): a request of its HTTP
 * client; only its callback is used, by the face compare upload.
 */
package com.webank.mbank.wehttp;

import java.io.IOException;

public class WeReq {

    public interface WeCallback {
        void onStart(WeReq weReq);

        void onSuccess(WeReq weReq, Object result);

        void onFailed(WeReq weReq, int type, int code, String msg, IOException exception);

        void onFinish();
    }
}
