package com.solronix.open.sales.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.cyrelio.sdk.IDCardItem;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.SignUpUploadDataContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.entity.DeviceEntity;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.ReaderReadLogEntity;
import com.solronix.open.sales.entity.http.req.SignUpUploadDataReqEntity;
import com.solronix.open.sales.entity.http.resp.CheckDeviceIdRespEntity;
import com.solronix.open.sales.entity.http.resp.GetInviteCodeInfoRespEntity;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 商户注册 数据层: the user signing up (a visitor) becomes a merchant under the invite code it
 * came in with, with its reader, its identity, its photos and signature on the server.
 */
public class SignUpUploadDataRepository implements SignUpUploadDataContract.Model {

    /** merchantType of the request by step-two page: 0 personal, 1 company */
    public static final String MERCHANT_TYPE_PERSONAL = "1";
    public static final String MERCHANT_TYPE_COMPANY = "2";

    private static final int PHOTOS = 4;

    private final HttpRepository http = HttpRepository.getInstance();
    private Context mContext;
    /**
     * The form by the contract's keys: invite code, device id, and the identity read.
     */
    private final Map<String, String> mSignUpInfo = new LinkedHashMap<>();
    private GetInviteCodeInfoRespEntity mInviteCodeInfo;
    private CheckDeviceIdRespEntity mCheckDeviceIdResult;
    /**
     * The reader whose code is the checked device id, once the scan found it.
     */
    private DeviceEntity mDevice;
    private boolean mDeviceConnected;
    private int mMerchantType;
    private String mPeriod;
    private String mCityCode;
    private String mCityName;
    /**
     * The server's names of the photos uploaded, by type: 0-2 the ID or licence photos, 3 the
     * signature.
     */
    private final String[] mImages = new String[PHOTOS];

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isBleConnected() {
        return DeviceManager.getInstance().isConnected();
    }

    @Override
    public int getMerchantType() {
        return mMerchantType;
    }

    /**
     * The signature is on the server.
     */
    @Override
    public boolean isPhotoReady() {
        return mImages[PHOTOS - 1] != null;
    }

    @Override
    public boolean isUploadReady() {
        for (String image : mImages) {
            if (image == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Back to step one: everything but the invite code starts over.
     */
    @Override
    public void clearSignUpData() {
        String inviteCode = getInviteCode();
        mSignUpInfo.clear();
        mSignUpInfo.put(SignUpUploadDataContract.INVITE_CODE_KEY, inviteCode);
        mCheckDeviceIdResult = null;
        mDevice = null;
        mDeviceConnected = false;
        mMerchantType = 0;
        mPeriod = null;
        mCityCode = null;
        mCityName = null;
        for (int i = 0; i < PHOTOS; i++) {
            mImages[i] = null;
        }
    }

    /**
     * The ID card read on the reader.
     */
    @Override
    public void handleResult(Object obj) {
        if (obj instanceof IDCardItem) {
            IDCardItem item = (IDCardItem) obj;
            mSignUpInfo.put(SignUpUploadDataContract.NAME_KEY, item.name);
            mSignUpInfo.put(SignUpUploadDataContract.NUMBER_KEY, item.number);
            mSignUpInfo.put(SignUpUploadDataContract.ADDRESS_KEY, item.address);
            mPeriod = item.period;
        }
    }

    @Override
    public void deviceConnected() {
        mDeviceConnected = true;
    }

    @Override
    public void deviceDisconnected() {
        mDeviceConnected = false;
    }

    @Override
    public void connectDevice() {
        DeviceManager.getInstance().connect(mDevice);
    }

    /**
     * The invite code the user came in with: a visitor's saved login has it.
     */
    @Override
    public Observable<String> queryInviteCode() {
        return Observable.fromCallable(() -> {
            UserEntity user = CommDbSource.getInstance(mContext).getCurrentUser();
            return user == null || user.getInviteCode() == null ? "" : user.getInviteCode();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public CheckDeviceIdRespEntity getCheckDeviceIdResult() {
        return mCheckDeviceIdResult;
    }

    /**
     * true once the server knows the code's merchant; an unknown code ends in the server's error.
     */
    @Override
    public Observable<Boolean> checkInviteCode(final String inviteCode) {
        mInviteCodeInfo = null;
        return http.checkInviteCode(inviteCode).map(info -> {
            mInviteCodeInfo = info == null ? new GetInviteCodeInfoRespEntity() : info;
            mSignUpInfo.put(SignUpUploadDataContract.INVITE_CODE_KEY, inviteCode);
            return true;
        });
    }

    @Override
    public Map<String, ?> getExtraMap() {
        return mSignUpInfo;
    }

    /**
     * Types 0-3 go up as imgNo 1-4, with the reader's address and the device id.
     */
    @Override
    public Observable<Boolean> uploadPhoto(final int type, Bitmap bitmap) {
        return http.uploadSignUpPhoto(String.valueOf(type + 1), bitmap, getMac(), getDeviceId()).map(name -> {
            mImages[type] = name;
            return !TextUtils.isEmpty(name);
        });
    }

    @Override
    public String getInviteCode() {
        return mSignUpInfo.get(SignUpUploadDataContract.INVITE_CODE_KEY);
    }

    @Override
    public GetInviteCodeInfoRespEntity getInviteCodeInfo() {
        return mInviteCodeInfo;
    }

    /**
     * Personal: the ID card's name, number and address; company: the legal person, the company
     * and its licence number. Both with the store's address and the photos uploaded.
     */
    @Override
    public Observable<Boolean> signUp(String name, String companyName, String idNumber, String idAddress, String storeAddress) {
        String merchantType = mMerchantType == 0 ? MERCHANT_TYPE_PERSONAL : MERCHANT_TYPE_COMPANY;
        SignUpUploadDataReqEntity reqEntity = new SignUpUploadDataReqEntity(getInviteCode(), getDeviceId(), null, null,
                merchantType, name, companyName, idNumber, mCityCode, mCityName, idAddress,
                mImages[0], mImages[1], mImages[2], mImages[3], getMac(), mPeriod, null, storeAddress);
        return http.signUp(reqEntity).map(entity -> true);
    }

    @Override
    public void onSelectedCity(String cityName, String cityCode) {
        mCityName = cityName;
        mCityCode = cityCode;
    }

    /**
     * The read's result ("1" read, "0" failed, with the reader's message) goes to the reader logs.
     */
    @Override
    public Subscription uploadReadLog(String result, String message) {
        ReaderReadLogEntity log = new ReaderReadLogEntity(String.valueOf(System.currentTimeMillis()), getDeviceId(),
                mDevice == null ? "" : mDevice.getDeviceName(), result, message, "",
                "", mSignUpInfo.get(SignUpUploadDataContract.NUMBER_KEY), "");
        return http.uploadReaderReadLogs(Collections.singletonList(log)).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    /**
     * Step one passes the merchant type (0 personal, 1 company) and the device id shown.
     */
    @Override
    public void saveSignUpInfo(int merchantType, String name, String phone, String inviteCode, String deviceId) {
        mMerchantType = merchantType;
        mSignUpInfo.put(SignUpUploadDataContract.DEVICE_ID_KEY, deviceId);
    }

    /**
     * Where the signature pad saves its picture.
     */
    @Override
    public File getPhotoFile() {
        return new File(mContext.getCacheDir(), "sign_up_signature.png");
    }

    @Override
    public boolean isDeviceConnected() {
        return mDeviceConnected;
    }

    @Override
    public String getDeviceId() {
        return mSignUpInfo.get(SignUpUploadDataContract.DEVICE_ID_KEY);
    }

    @Override
    public String getAddress() {
        return mSignUpInfo.get(SignUpUploadDataContract.ADDRESS_KEY);
    }

    @Override
    public String getName() {
        return mSignUpInfo.get(SignUpUploadDataContract.NAME_KEY);
    }

    /**
     * (1, "") when the device may sign up, with its channel kept; (0, the server's reason) when
     * not.
     */
    @Override
    public Observable<Pair<Byte, String>> checkDeviceId(final String deviceId) {
        return http.checkDeviceId(deviceId).map(entity -> {
            if (!TextUtils.equals(entity.getCode(), Constant.RespCode.respSuccess200)) {
                return new Pair<>((byte) 0, entity.getMsg());
            }
            mCheckDeviceIdResult = entity.getData();
            mSignUpInfo.put(SignUpUploadDataContract.DEVICE_ID_KEY, deviceId);
            return new Pair<>((byte) 1, "");
        });
    }

    @Override
    public Observable<String> getSelectCityUrl() {
        return Observable.just(Constant.URL.pageCitySingle);
    }

    /**
     * The scanned reader with the checked device id is the one to connect.
     */
    @Override
    public boolean isDeviceMatch(DeviceEntity entity) {
        if (entity == null || TextUtils.isEmpty(getDeviceId()) || !TextUtils.equals(entity.getDeviceCode(), getDeviceId())) {
            return false;
        }
        mDevice = entity;
        return true;
    }

    @Override
    public String getNumber() {
        return mSignUpInfo.get(SignUpUploadDataContract.NUMBER_KEY);
    }

    /**
     * The reader's Bluetooth address.
     */
    private String getMac() {
        return mDevice == null ? "" : mDevice.getSerialNumber();
    }
}
