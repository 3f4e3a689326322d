/*
 * Processes the server's answer to a retried reflect-mode face compare upload and records the
 * outcome on a shared ReflectResultUploader. Both handlers stamp the upload finish time and then
 * wait for the presenter's DynamicWave to fire postDelayed before touching the uploader. On a
 * parsed response the code, message, retry flag and scores are written through static accessors. A
 * code of "0" triggers onVerifySuccess with the key, and any other outcome leaves a failure code,
 * message and error domain.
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
public class ReflectUploadRetryCallback implements WeReq.WeCallback {
    /**
     * The object whose result fields all three handlers fill in; its presenter provides the wave
     * that delays the work.
     */
    public final ReflectResultUploader uploader;
    /**
     * Handed to onVerifySuccess when verification passes; unused on every other path.
     */
    public final String key;

    public ReflectUploadRetryCallback(ReflectResultUploader uploader, String key) {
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
     * Called from onSuccess rather than by the request layer directly. Parsing is deferred into
     * the wave callback, so nothing on the uploader changes before postDelayed fires.
     */
    public void onResponse(WeReq weReq, final GetFaceCompareResultReflectMode.GetResultReflectModeResponse response) {
        TimeRecorder.getInstance().setUploadFinishTime(System.currentTimeMillis());
        ReflectResultUploader.getPresenter(this.uploader).getDynamicWave().postDelayed(1000, new DynamicWave.WaveEndListener() {
            @Override
            public void onWaveEnd() {
                GetFaceCompareResultReflectMode.Result result = null;
                ReflectResultUploader reflectResultUploader = null;
                // Kept as the network domain for a missing response, result or code; switched to
                // the server domain only when the code is present and not "0".
                String errorDomain = "WBFaceErrorDomainCompareNetwork";
                if (response != null) {
                    result = (GetFaceCompareResultReflectMode.Result) response.result;
                    // Server code and message are stored before branching so that the "0" check
                    // below uses them; failure branches replace them afterwards.
                    ReflectResultUploader.setResultCode(uploader,  response.code);
                    ReflectResultUploader.setResultMsg(uploader,  response.msg);
                    if (result == null) {
                        WLogger.i(ReflectResultUploader.getTag(), "Reflect Mode upload failed,result is null！ baseResponse.code:" + response.code + "; baseResponse.msg:" + response.msg);
                        // Even a response whose code is "0" ends up here with code 51200 if it
                        // carries no result body.
                        ReflectResultUploader.setResultCode(uploader, "51200");
                        ReflectResultUploader.setResultMsg(uploader, "Reflect Mode upload failed，result is null! baseResponse.code=" + response.code + "; baseResponse.msg=" + response.msg);
                        reflectResultUploader = uploader;
                    } else {
                        WLogger.i(ReflectResultUploader.getTag(), "Reflect Mode upload success! faceCode:" + ReflectResultUploader.getResultCode(uploader) + "; faceMsg:" + ReflectResultUploader.getResultMsg(uploader) + "; retry=" + result.retry);
                        if (result.retry != null) {
                            // Leaves the previously stored retry value untouched when the server
                            // sends none.
                            ReflectResultUploader.setRetry(uploader, result.retry);
                        }
                        ReflectResultUploader.setLiveRate(uploader, result.liveRate);
                        ReflectResultUploader.setSimilarity(uploader, result.similarity);
                        // Null scores become a fixed placeholder string, so the uploader always
                        // ends up holding a value for both.
                        if (ReflectResultUploader.getLiveRate(uploader) == null) {
                            ReflectResultUploader.setLiveRate(uploader, "分数为空");
                        }
                        if (ReflectResultUploader.getSimilarity(uploader) == null) {
                            ReflectResultUploader.setSimilarity(uploader, "分数为空");
                        }
                        if (ReflectResultUploader.getResultCode(uploader) != null) {
                            // Exact match on "0"; any other non-null code, such as "1", is treated
                            // as a server-side verification failure.
                            if (ReflectResultUploader.getResultCode(uploader).equals("0")) {
                                WLogger.i(ReflectResultUploader.getTag(), "Reflect Mode verify success! sign=" + result.sign);
                                ReflectResultUploader.setSign(uploader, result.sign);
                                ReflectResultUploader.onVerifySuccess(uploader, key);
                                // Early return bypasses setErrorDomain, so success never records
                                // an error domain here.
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
                // Reached only on failure paths, each of which assigned uploader to
                // reflectResultUploader first.
                ReflectResultUploader.setErrorDomain(reflectResultUploader, errorDomain);
            }
        });
    }

    @Override
    public void onSuccess(WeReq weReq, Object response) {
        // A response of another type throws ClassCastException at this cast; null reaches the
        // null-response branch.
        onResponse(weReq, (GetFaceCompareResultReflectMode.GetResultReflectModeResponse) response);
    }

    @Override
    public void onFailed(WeReq weReq, final int type, final int code, final String msg, IOException exception) {
        // Transport failures are delayed by the wave just like responses, then recorded with code
        // 51100 and the network domain; type and exception are ignored.
        TimeRecorder.getInstance().setUploadFinishTime(System.currentTimeMillis());
        ReflectResultUploader.getPresenter(this.uploader).getDynamicWave().postDelayed(1000, new DynamicWave.WaveEndListener() {
            @Override
            public void onWaveEnd() {
                WLogger.w(ReflectResultUploader.getTag(), "upload failed！" + msg);
                ReflectResultUploader.setResultCode(uploader, "51100");
                // No separator is inserted, e.g. code 500 and msg "err" store "code=500msg=err".
                ReflectResultUploader.setResultMsg(uploader, "code=" + code + "msg=" + msg);
                ReflectResultUploader.setErrorDomain(uploader, "WBFaceErrorDomainCompareNetwork");
            }
        });
    }
}
