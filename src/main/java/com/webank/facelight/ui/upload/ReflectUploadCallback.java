/*
 * Handles the server's answer to the reflect-mode face compare upload and stores the outcome on a
 * shared ReflectResultUploader. Each handler first stamps the upload finish time, then hands its
 * real work to the presenter's DynamicWave through postDelayed, so the result is read only once
 * the wave callback fires. A parsed response has its code, message, retry, live rate and
 * similarity copied through ReflectResultUploader's static accessors. A code of "0" calls
 * onVerifySuccess with the key; every other outcome stores a failure code, message and error
 * domain instead.
 */
package com.webank.facelight.ui.upload;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.facelight.tools.TimeRecorder;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.tools.WLogger;

import java.io.IOException;

/**
 * Handles the response of the reflect-mode face compare upload.
 */
public class ReflectUploadCallback implements WeReq.WeCallback {
    /**
     * Every handler writes its results to this uploader through static setters, and it also
     * supplies the presenter whose wave delays the handling.
     */
    public final ReflectResultUploader uploader;
    /**
     * Passed unchanged to onVerifySuccess on the success path and not read anywhere else in this
     * class.
     */
    public final String key;

    public ReflectUploadCallback(ReflectResultUploader uploader, String key) {
        this.uploader = uploader;
        this.key = key;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart(WeReq weReq) {
    }

    /**
     * Not an override; it is reached through onSuccess. The finish time is stamped at once, but
     * the response is only read inside the delayed wave callback, so the uploader's fields stay
     * unchanged until then.
     */
    public void onResponse(WeReq weReq, final GetFaceCompareResultReflectMode.GetResultReflectModeResponse response) {
        TimeRecorder.getInstance().setUploadFinishTime(System.currentTimeMillis());
        ReflectResultUploader.getPresenter(this.uploader).getDynamicWave().postDelayed(1000, new DynamicWave.WaveEndListener() {
            @Override
            public void onWaveEnd() {
                GetFaceCompareResultReflectMode.Result result = null;
                ReflectResultUploader reflectResultUploader = null;
                // Default domain, kept for a null response, a null result or a null code; only a
                // non-"0" code from the server switches it to the server domain.
                String errorDomain = "WBFaceErrorDomainCompareNetwork";
                if (response != null) {
                    result = (GetFaceCompareResultReflectMode.Result) response.result;
                    // The raw code and message are stored first so that the log below and the "0"
                    // check read the server's values; the failure branches then overwrite them.
                    ReflectResultUploader.setResultCode(uploader,  response.code);
                    ReflectResultUploader.setResultMsg(uploader, response.msg);
                    WLogger.i(ReflectResultUploader.getTag(), "Reflect Mode upload success! faceCode:" + ReflectResultUploader.getResultCode(uploader) + "; faceMsg:" + ReflectResultUploader.getResultMsg(uploader));
                    if (result == null) {
                        WLogger.i(ReflectResultUploader.getTag(), "Reflect Mode upload failed,result is null！");
                        // A response with code "0" but no result body ends here as well, with code
                        // 51200 and a message that quotes the original code and msg.
                        ReflectResultUploader.setResultCode(uploader, "51200");
                        ReflectResultUploader.setResultMsg(uploader,
                                "Reflect Mode upload failed，result is null! " +
                                        "baseResponse.code=" + response.code +
                                        "; baseResponse.msg=" + response.msg);
                        reflectResultUploader = uploader;
                    } else {
                        WLogger.i(ReflectResultUploader.getTag(), "Reflect Mode upload success! retry=" + result.retry);
                        if (result.retry != null) {
                            // A null retry keeps whatever retry value the uploader already held
                            // instead of clearing it.
                            ReflectResultUploader.setRetry(uploader, result.retry);
                        }
                        ReflectResultUploader.setLiveRate(uploader, result.liveRate);
                        ReflectResultUploader.setSimilarity(uploader, result.similarity);
                        // Missing scores are replaced with a fixed placeholder string, so later
                        // readers of the uploader never see null here.
                        if (ReflectResultUploader.getLiveRate(uploader) == null) {
                            ReflectResultUploader.setLiveRate(uploader, "分数为空");
                        }
                        if (ReflectResultUploader.getSimilarity(uploader) == null) {
                            ReflectResultUploader.setSimilarity(uploader, "分数为空");
                        }
                        if (ReflectResultUploader.getResultCode(uploader) != null) {
                            // Only the exact string "0" passes; for example "00" or "-1" falls to
                            // the failure branch with the server error domain.
                            if (ReflectResultUploader.getResultCode(uploader).equals("0")) {
                                WLogger.i(ReflectResultUploader.getTag(), "Reflect Mode verify success! sign=" + result.sign);
                                ReflectResultUploader.setSign(uploader, result.sign);
                                ReflectResultUploader.onVerifySuccess(uploader, key);
                                // Returning here skips the setErrorDomain call below, so a
                                // verified result never gets an error domain from this handler.
                                return;
                            } else {
                                WLogger.i(ReflectResultUploader.getTag(), "Reflect Mode verify failed!");
                                reflectResultUploader = uploader;
                                errorDomain = "WBFaceErrorDomainCompareServer";
                            }
                        } else {
                            WLogger.e(ReflectResultUploader.getTag(), "Reflect Mode upload failed! faceCode is null!");
                            ReflectResultUploader.setResultCode(uploader, "51200");
                            ReflectResultUploader.setResultMsg(uploader, "Reflect Mode upload failed! faceCode is null!");
                            reflectResultUploader = uploader;
                        }
                    }
                } else {
                    WLogger.i(ReflectResultUploader.getTag(), "Reflect Mode upload failed! baseResponse is null！");
                    ReflectResultUploader.setResultCode(uploader, "51200");
                    ReflectResultUploader.setResultMsg(uploader, "Reflect Mode upload failed! baseResponse is null！");
                    reflectResultUploader = uploader;
                }
                // Every path that reaches this line has set reflectResultUploader to uploader, so
                // the domain lands on the same object whose code and message were just written.
                ReflectResultUploader.setErrorDomain(reflectResultUploader, errorDomain);
            }
        });
    }

    @Override
    public void onSuccess(WeReq weReq, Object response) {
        // The cast expects the request to have been parsed into GetResultReflectModeResponse; any
        // other type throws ClassCastException, while null goes on to the null-response branch.
        onResponse(weReq, (GetFaceCompareResultReflectMode.GetResultReflectModeResponse) response);
    }

    @Override
    public void onFailed(WeReq weReq, final int type, final int code, final String msg, IOException exception) {
        // A transport failure gets the same time stamp and delay as a response, so both outcomes
        // reach the uploader on the same schedule; type and exception are not used.
        TimeRecorder.getInstance().setUploadFinishTime(System.currentTimeMillis());
        ReflectResultUploader.getPresenter(this.uploader).getDynamicWave().postDelayed(1000, new DynamicWave.WaveEndListener() {
            @Override
            public void onWaveEnd() {
                WLogger.w(ReflectResultUploader.getTag(), "upload failed！" + msg);
                ReflectResultUploader.setResultCode(uploader, "51100");
                // Code and message are joined with no separator, e.g. code 404 and msg "Not Found"
                // give "code=404msg=Not Found".
                ReflectResultUploader.setResultMsg(uploader, "code=" + code + "msg=" + msg);
                ReflectResultUploader.setErrorDomain(uploader, "WBFaceErrorDomainCompareNetwork");
            }
        });
    }
}
