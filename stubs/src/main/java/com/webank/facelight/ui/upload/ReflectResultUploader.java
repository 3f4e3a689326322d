/*
 * Stand-in for the WeBank face SDK's ReflectResultUploader (not served by any registry): uploads the
 * live face for the reflect-mode compare and keeps the answer. The compare service is a plain
 * stand-in that compares what it is given: the live face matches when its bytes are the reference
 * face's. Its answer goes through ReflectUploadCallback (ReflectUploadRetryCallback from the second
 * upload on), as the SDK's upload answer does.
 */
package com.webank.facelight.ui.upload;

import android.view.View;

import com.webank.facelight.Request.GetFaceCompareResultReflectMode;
import com.webank.facelight.ui.component.DynamicWave;
import com.webank.mbank.wehttp.WeReq;

import org.aspectj.lang.JoinPoint;

import java.util.Arrays;
import java.util.UUID;

public class ReflectResultUploader {

    private static final String TAG = "ReflectResultUploader";

    /**
     * The face screen's side the uploader reports to: its waiting wave.
     */
    public static class Presenter {
        private final DynamicWave mDynamicWave = new DynamicWave();

        public DynamicWave getDynamicWave() {
            return mDynamicWave;
        }
    }

    private final Presenter mPresenter;
    private final byte[] mReferenceFace;
    private final byte[] mLiveFace;
    private int mUploads;
    private String mResultCode;
    private String mResultMsg;
    private String mRetry;
    private String mLiveRate;
    private String mSimilarity;
    private String mSign;
    private String mErrorDomain;
    private String mVerifiedKey;

    public ReflectResultUploader(Presenter presenter, byte[] referenceFace, byte[] liveFace) {
        mPresenter = presenter;
        mReferenceFace = referenceFace;
        mLiveFace = liveFace;
    }

    /**
     * The upload button: each click uploads the live face with a new key and answers through the
     * callback.
     */
    public static void onClick(ReflectResultUploader uploader, View view, JoinPoint joinPoint) {
        String key = UUID.randomUUID().toString();
        WeReq.WeCallback callback = uploader.mUploads++ == 0 ? new ReflectUploadCallback(uploader, key)
                : new ReflectUploadRetryCallback(uploader, key);
        callback.onStart(null);
        callback.onSuccess(null, uploader.compare());
        callback.onFinish();
    }

    private GetFaceCompareResultReflectMode.GetResultReflectModeResponse compare() {
        boolean live = mLiveFace != null && mLiveFace.length > 0;
        boolean same = live && Arrays.equals(mReferenceFace, mLiveFace);
        GetFaceCompareResultReflectMode.Result result = new GetFaceCompareResultReflectMode.Result();
        result.liveRate = live ? "100" : "0";
        result.similarity = same ? "100" : "0";
        result.retry = same ? "0" : "1";
        result.sign = same ? Integer.toHexString(Arrays.hashCode(mLiveFace)) : null;
        GetFaceCompareResultReflectMode.GetResultReflectModeResponse response = new GetFaceCompareResultReflectMode.GetResultReflectModeResponse();
        response.code = same ? "0" : "1";
        response.msg = same ? "比对成功" : "人脸比对不一致";
        response.result = result;
        return response;
    }

    public static void onVerifySuccess(ReflectResultUploader uploader, String key) {
        uploader.mVerifiedKey = key;
    }

    public static Presenter getPresenter(ReflectResultUploader uploader) {
        return uploader.mPresenter;
    }

    public static String getTag() {
        return TAG;
    }

    public static String getResultCode(ReflectResultUploader uploader) {
        return uploader.mResultCode;
    }

    public static void setResultCode(ReflectResultUploader uploader, String code) {
        uploader.mResultCode = code;
    }

    public static String getResultMsg(ReflectResultUploader uploader) {
        return uploader.mResultMsg;
    }

    public static void setResultMsg(ReflectResultUploader uploader, String msg) {
        uploader.mResultMsg = msg;
    }

    public static void setRetry(ReflectResultUploader uploader, String retry) {
        uploader.mRetry = retry;
    }

    public static String getLiveRate(ReflectResultUploader uploader) {
        return uploader.mLiveRate;
    }

    public static void setLiveRate(ReflectResultUploader uploader, String liveRate) {
        uploader.mLiveRate = liveRate;
    }

    public static String getSimilarity(ReflectResultUploader uploader) {
        return uploader.mSimilarity;
    }

    public static void setSimilarity(ReflectResultUploader uploader, String similarity) {
        uploader.mSimilarity = similarity;
    }

    public static void setSign(ReflectResultUploader uploader, String sign) {
        uploader.mSign = sign;
    }

    public static void setErrorDomain(ReflectResultUploader uploader, String errorDomain) {
        uploader.mErrorDomain = errorDomain;
    }
}
