/*
 * Stand-in for the WeBank face SDK's GetFaceCompareResultReflectMode (not served by any registry):
 * the answer of the reflect-mode face compare: code "0" for the same person, and its scores.
 */
package com.webank.facelight.Request;

public final class GetFaceCompareResultReflectMode {

    private GetFaceCompareResultReflectMode() {
    }

    public static class Result {
        public String retry;
        public String liveRate;
        public String similarity;
        public String sign;
    }

    public static class GetResultReflectModeResponse {
        public String code;
        public String msg;
        public Object result;
    }
}
