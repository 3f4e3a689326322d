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
     * Codes are hex: 0x101 to 0x109 are 257 to 265, but 0x110 is 272, not 266, so codes 10 to 12
     * skip 266 to 271. Compare by constant, not by arithmetic on the index.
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
    int REQUEST_CODE_10 = 0x110;
    int REQUEST_CODE_11 = 0x111;
    int REQUEST_CODE_12 = 0x112;
    /**
     * Intent extra key; sender and receiver must use this same constant.
     */
    String EXTRA_KEY_TYPE = "extra_key_type";

    interface View extends IView<Presenter> {
        /**
         * type is an int here, unlike the String type in the made-card upload contracts.
         */
        void onPhotoUploaded(int type, String url);
        void onAdditionalSucceed();
        void onSelectedCity(String city, String code);
        void onJustCity(String city);
        void onCreatedWatermark(int type, String watermark);
        void onJustImageUrl(int type, String url);
        void onQueryFailed();
        void onQueried(MerchantAdditionalInfoRespEntity entity);
    }

    interface Presenter extends IPresenter<View, Model> {
        void uploadPhoto(int type, Bitmap bitmap);
        void submitAdditionalInfo(String url1, String url2, String url3, String url4, String url5, String address);
        /**
         * Takes a sixth URL, url6, that submitAdditionalInfo and saveAdditionalInfo have no
         * parameter for.
         */
        boolean validateAdditionalInfo(String url1, String url2, String url3, String url4, String url5, String address, String url6);
        void saveAdditionalInfo(String url1, String url2, String url3, String url4, String url5, String address);

        void createWatermark(int type);
        void loadImageUrl(int type);
        void chooseCity(String city, String code);
        void queryAdditionalInfo();

        void compressImage(File imageFile, BitmapCallback callback);
    }

    interface Model extends IModel {
        /**
         * Each upload emits its result as a String.
         */
        Observable<String> uploadPhotoRequest(int type, Bitmap bitmap);
        Observable<Boolean> submitAdditionalRequest(String url1, String url2, String url3, String url4, String url5, String address);
        boolean validateAdditionalFields(String url1, String url2, String url3, String url4, String url5, String address, String url6);
        Observable<Boolean> saveAdditionalRequest(String url1, String url2, String url3, String url4, String url5, String address);

        Observable<String> requestWatermark(int type);
        Observable<String> requestPhotoUrl(int type);
        Observable<String> requestCityChange(String city, String code);
        Observable<HttpRespEntity<MerchantAdditionalInfoRespEntity>> requestAdditionalInfo();
    }
}
