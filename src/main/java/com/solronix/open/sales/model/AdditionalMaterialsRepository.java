package com.solronix.open.sales.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyrelio.sdk.IDCardItem;
import com.google.gson.Gson;
import com.solronix.open.sales.contract.AdditionalMaterialsContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.entity.http.req.AdditionalUploadDataReqEntity;
import com.solronix.open.sales.entity.http.resp.AdditionalUploadDataRespEntity;
import com.solronix.open.sales.entity.http.resp.AdditionalVerifyPhoneRespEntity;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.utils.PhotoHolder;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 补资料 数据层: the number and its terms from the SMS check, the owner's card read and its
 * pre-audit, the images uploaded for that card (by index, imgNo index + 1), the face similarity
 * and the order of the submit.
 */
public class AdditionalMaterialsRepository implements AdditionalMaterialsContract.Model {

    public static final int IMAGE_SIGNATURE = 3;
    public static final int IMAGE_CARD_PHOTO = 4;
    public static final int IMAGE_FACE = 5;
    /**
     * 证件类型: 居民身份证
     */
    public static final String PAPERS_TYPE_ID_CARD = "1";

    private static final String KEY_STATE = "additional_materials_state";

    /**
     * What the flow holds, kept through recreation as JSON.
     */
    static class FlowState {
        int step = AdditionalMaterialsContract.STEP_0;
        String phone;
        AdditionalVerifyPhoneRespEntity terms;
        IDCardItem card;
        AheadAuditRespEntity audit;
        Map<Integer, String> images = new HashMap<>();
        String similarity;
        AdditionalUploadDataRespEntity order;
    }

    private final HttpRepository http = HttpRepository.getInstance();
    private final Gson mGson = new Gson();
    private FlowState mState = new FlowState();

    public AdditionalMaterialsRepository(String phone) {
        mState.phone = phone;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    /**
     * Sends the owner's code to the number, which the flow then goes on with.
     */
    @Override
    public Observable<Boolean> requestCode(String phone) {
        mState.phone = phone;
        return http.requestInfoRecordCode(phone).map(entity -> true);
    }

    /**
     * The code the number got: its terms kept
     */
    @Override
    public Observable<Boolean> checkAuthCode(String code) {
        return http.verifyInfoRecordPhone(mState.phone, code).map(terms -> {
            mState.terms = terms;
            return true;
        });
    }

    /**
     * A card read, or null to forget it: the pre-audit, the images and the face check of an
     * earlier card no longer count.
     */
    @Override
    public void onResult(Object object) {
        mState.card = (IDCardItem) object;
        mState.audit = null;
        mState.images.clear();
        mState.similarity = null;
    }

    /**
     * 预审 of the card read, on the rules the server applies on submit: the ID number's check
     * character and the card's validity.
     */
    @Override
    public Observable<AheadAuditRespEntity> queryAheadAudit() {
        final IDCardItem card = mState.card;
        return Observable.fromCallable(() -> {
            AheadAuditRespEntity audit = new AheadAuditRespEntity();
            String refusal = card == null ? "未读取身份证" : !validIdNumber(card.number) ? "证件号码不正确"
                    : expired(card.period) ? "证件已过期" : null;
            audit.setFlag(refusal == null ? "1" : "0");
            audit.setDesc(refusal);
            if (card == mState.card) {
                mState.audit = audit;
            }
            return audit;
        });
    }

    /**
     * 18 characters, the GB 11643 check character last.
     */
    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /**
     * "yyyyMMdd-yyyyMMdd" or "yyyyMMdd-长期": true when the end is past or unreadable.
     */
    static boolean expired(String period) {
        String end = period == null || period.indexOf('-') < 0 ? "" : period.substring(period.indexOf('-') + 1);
        if ("长期".equals(end)) {
            return false;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setLenient(false);
        try {
            return day.parse(end).before(day.parse(day.format(new Date())));
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * Uploads the picture as image step; true when it is kept (the card read is still the one it
     * was taken for).
     */
    @Override
    public Observable<Boolean> saveImage(final int step, byte[] data) {
        final IDCardItem card = mState.card;
        return http.uploadInfoRecordPhoto(mState.phone, String.valueOf(step + 1), data).map(entity -> {
            if (card != mState.card) {
                return false;
            }
            mState.images.put(step, entity.getImgName());
            return true;
        });
    }

    /**
     * As saveImage, the bitmap made a JPEG on the io thread
     */
    @Override
    public Observable<Boolean> saveBitmap(final int step, final Bitmap map) {
        return Observable.fromCallable(() -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            map.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return out.toByteArray();
        }).subscribeOn(Schedulers.io()).flatMap(jpeg -> saveImage(step, jpeg));
    }

    /**
     * As saveImage, the picture read from the file on the io thread
     */
    @Override
    public Observable<Boolean> uploadImage(final int step, final String path) {
        return Observable.fromCallable(() -> readFile(path)).subscribeOn(Schedulers.io())
                .flatMap(bytes -> saveImage(step, bytes));
    }

    /**
     * The face in the file against the photo on the card, by the face service: the similarity
     * (0-100), kept for the submit.
     */
    @Override
    public Observable<Float> verifyLiveness(final String path) {
        final IDCardItem card = mState.card;
        if (card == null || card.photoData == null) {
            return Observable.error(new IllegalStateException("no card photo"));
        }
        return Observable.fromCallable(() -> readFile(path)).subscribeOn(Schedulers.io())
                .flatMap(face -> http.verifyFace(face, card.photoData))
                .map(entity -> {
                    float similarity = entity.getResult_ref1() == null ? 0f : entity.getResult_ref1().getConfidence();
                    if (card == mState.card) {
                        mState.similarity = String.valueOf(similarity);
                    }
                    return similarity;
                });
    }

    private static byte[] readFile(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    /**
     * The owner's card, the images and the number's terms; the order answered is kept.
     */
    @Override
    public Observable<AdditionalUploadDataRespEntity> submitInfo() {
        IDCardItem card = mState.card;
        if (card == null || mState.terms == null) {
            return Observable.error(new IllegalStateException("no card read or number checked"));
        }
        AdditionalUploadDataReqEntity req = new AdditionalUploadDataReqEntity();
        req.setPhone(mState.phone);
        req.setUserName(card.name);
        req.setPapersType(PAPERS_TYPE_ID_CARD);
        req.setPapersCode(card.number);
        req.setUserAddress(card.address);
        req.setPeriod(card.period);
        req.setImageName(mState.images.get(0));
        req.setBackImageName(mState.images.get(1));
        req.setHandImageName(mState.images.get(2));
        req.setSignImageName(mState.images.get(IMAGE_SIGNATURE));
        req.setHeadImageName(mState.images.get(IMAGE_CARD_PHOTO));
        req.setLivingImgName(mState.images.get(IMAGE_FACE));
        req.setSimilarity(mState.similarity);
        req.setStopType(mState.terms.getStopType());
        DeviceEntity device = DeviceManager.getInstance().getConnectedDevice();
        req.setDevMac(device == null ? "" : device.getSerialNumber());
        req.setDevInfo(device == null ? "" : device.getDeviceName());
        req.setOpenModel(Build.MODEL);
        return http.submitInfoRecord(req).map(order -> {
            mState.order = order;
            return order;
        });
    }

    /**
     * Back to the start: only the number is kept.
     */
    @Override
    public void reset() {
        String phone = mState.phone;
        mState = new FlowState();
        mState.phone = phone;
    }

    @Override
    public boolean isVerified() {
        return mState.audit != null && "1".equals(mState.audit.getFlag());
    }

    @Override
    public boolean isSignRequired() {
        return mState.terms != null && "1".equals(mState.terms.getIsShowSign());
    }

    @Override
    public boolean isLivingCheck() {
        return mState.terms != null && "1".equals(mState.terms.getLivingCheck());
    }

    /**
     * The least similarity a face passes at, 0 when the terms give none
     */
    @Override
    public float getLimitSimilarity() {
        String limit = mState.terms == null ? null : mState.terms.getLimitSimilarity();
        return TextUtils.isEmpty(limit) ? 0f : Float.parseFloat(limit);
    }

    /**
     * The name the image was uploaded as, null while it is not
     */
    @Override
    public String getImageName(int step) {
        return mState.images.get(step);
    }

    @Override
    public String getPhone() {
        return mState.phone;
    }

    @Override
    public String getRealName() {
        return mState.card == null ? null : mState.card.name;
    }

    @Override
    public String getCertificateNo() {
        return mState.card == null ? null : mState.card.number;
    }

    @Override
    public String getAddress() {
        return mState.card == null ? null : mState.card.address;
    }

    @Override
    public String getPeriod() {
        return mState.card == null ? null : mState.card.period;
    }

    /**
     * The number's city, from the order
     */
    @Override
    public String getCity() {
        return mState.order == null ? null : mState.order.getCityName();
    }

    @Override
    public String getOrderNo() {
        return mState.order == null ? null : mState.order.getOrderId();
    }

    /**
     * The camera writes the face (photo model 7) to the hand-held photo's file, uploaded by then
     */
    @Override
    public String getFaceImagePath() {
        return PhotoHolder.getHoldingPhotoFile().getPath();
    }

    @Override
    public int getCurrentStep() {
        return mState.step;
    }

    @Override
    public void setCurrentStep(int step) {
        mState.step = step;
    }

    @Override
    public void saveState(@NonNull Bundle bundle) {
        bundle.putString(KEY_STATE, mGson.toJson(mState));
    }

    @Override
    public void restoreState(@NonNull Bundle bundle) {
        String json = bundle.getString(KEY_STATE);
        if (json != null) {
            mState = mGson.fromJson(json, FlowState.class);
        }
    }
}
