/*
 * Defines the merchant supplementary-materials screen. Photos are uploaded, watermarked and
 * fetched again per int type, a city is chosen by name and code, and text details are validated,
 * saved or submitted. The Presenter's methods mirror Model requests that emit Strings or Booleans.
 * The View is called back per type for photo URLs and watermarks, and once each for submission
 * success, city selection and the queried info or its failure.
 */
package com.solronix.open.sales.contract;

import android.graphics.Bitmap;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MerchantAdditionalInfoRespEntity;
import com.zxy.tiny.callback.BitmapCallback;

import java.io.File;

import rx.Observable;

/**
 * <p>描述：商家补充资料</p>
 */
public interface MerchantAdditionalMaterialsContract {
    /**
     * Twelve request codes, all distinct, for telling results apart by value.
     */
    int REQUEST_CODE_1 = 0x101;
    int REQUEST_CODE_2 = 0x102;
    int REQUEST_CODE_3 = 0x103;
    int REQUEST_CODE_4 = 0x104;
    int REQUEST_CODE_5 = 0x105;
    int REQUEST_CODE_6 = 0x106;
    int REQUEST_CODE_7 = 0x107;
    int REQUEST_CODE_8 = 0x108;
    int REQUEST_CODE_9 = 0x109;
    /**
     * Values are hex: 0x101 is 257 and 0x109 is 265, but REQUEST_CODE_10 is 0x110, or 272, so the
     * codes are not consecutive integers.
     */
    int REQUEST_CODE_10 = 0x110;
    int REQUEST_CODE_11 = 0x111;
    int REQUEST_CODE_12 = 0x112;
    String EXTRA_KEY_TYPE = "extra_key_type";

    interface View extends IView<Presenter> {
        /**
         * The int type matches the one uploadPhoto and uploadPhotoRequest take, so one callback
         * serves every photo slot.
         */
        void onPhotoUploaded(int type, String url);
        void onAdditionalSucceed();
        void onSelectedCity(String city, String code);
        void onJustCity(String url);
        void onCreatedWatermark(int type, String watermark);
        void onJustImageUrl(int type, String url);
        void onQueryFailed();
        void onQueried(MerchantAdditionalInfoRespEntity entity);
    }

    interface Presenter extends IPresenter<View, Model> {
        void uploadPhoto(int type, Bitmap bitmap);
        void submitAdditionalInfo(String userName, String businessLicence, String address, String cityName, String cityCode, String storeAddress);
        /**
         * Takes both the company name and the address; saveAdditionalInfo has no parameter for the
         * address and submitAdditionalInfo none for the company name.
         */
        boolean validateAdditionalInfo(String companyName, String userName, String businessLicence, String address, String cityName, String cityCode, String storeAddress);
        void saveAdditionalInfo(String companyName, String userName, String businessLicence, String cityName, String cityCode, String storeAddress);

        void createWatermark(int type);
        void loadImageUrl(int type);
        void chooseCity(String cityName, String cityCode);
        void queryAdditionalInfo();

        /**
         * Offers only a File entry point, with no Uri variant as in the made-card upload
         * contracts; the result arrives through the BitmapCallback rather than a return value.
         */
        void compressImage(File imageFile, BitmapCallback callback);
    }

    interface Model extends IModel {
        /**
         * Emits a plain String, not an HttpRespEntity, unlike requestAdditionalInfo.
         */
        Observable<String> uploadPhotoRequest(int type, Bitmap bitmap);
        Observable<Boolean> submitAdditionalRequest(String userName, String businessLicence, String address, String cityName, String cityCode, String storeAddress);
        /**
         * Returns a plain boolean rather than an Observable, so the result is available at once,
         * and it takes the same seven fields as validateAdditionalInfo in the same order.
         */
        boolean validateAdditionalFields(String companyName, String userName, String businessLicence, String address, String cityName, String cityCode, String storeAddress);
        Observable<Boolean> saveAdditionalRequest(String companyName, String userName, String businessLicence, String cityName, String cityCode, String storeAddress);

        Observable<String> requestWatermark(int type);
        Observable<String> requestPhotoUrl(int type);
        /**
         * Parameters are city and code here, but cityName and cityCode in the Presenter's
         * chooseCity; the order, name then code, is the same.
         */
        Observable<String> requestCityChange(String city, String code);
        Observable<HttpRespEntity<MerchantAdditionalInfoRespEntity>> requestAdditionalInfo();
    }
}
