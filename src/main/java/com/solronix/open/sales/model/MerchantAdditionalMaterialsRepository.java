/*
 * Holds the state for the merchant additional-materials form: the merchant info fetched from the
 * server and the stored names of four pictures (door left, door right, hand-held and signature).
 * requestAdditionalInfo loads the info and seeds the four picture fields from it, and
 * uploadPhotoRequest replaces one field at a time. validateAdditionalFields and the two submit
 * methods read those fields back. The submit and save methods dereference info, so
 * requestAdditionalInfo must have delivered non-null data first. The remaining methods produce a
 * stored photo name, a city-picker page address and a watermark text, each as a one-shot
 * Observable.
 */
package com.solronix.open.sales.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.MerchantAdditionalMaterialsContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.http.req.MerchantAdditionalMaterialsReqEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MerchantAdditionalInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;
import com.solronix.open.sales.utils.Base64;

import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MerchantAdditionalMaterialsRepository implements MerchantAdditionalMaterialsContract.Model {

    /**
     * These four fields hold image names returned by the upload service or loaded from the server
     * info; null or empty means no picture yet.
     */
    private String doorPictureLeft;
    private String doorPictureRight;
    private String handPicture;
    private String signPicture;

    /**
     * Last merchant info from requestAdditionalInfo; null until that response arrives, or when its
     * data was null.
     */
    private MerchantAdditionalInfoRespEntity info;

    @Override
    public Observable<String> uploadPhotoRequest(final int type, Bitmap bitmap) {
        String imgNo;
        // Maps the picture slot to the upload's image number: type 0 gives "1", 1 gives "2" and 2
        // gives "3". Any other value, such as 3 or -1, gives "4".
        if (type == 0) {
            imgNo = "1";
        } else if (type == 1) {
            imgNo = "2";
        } else if (type == 2) {
            imgNo = "3";
        } else {
            imgNo = "4";
        }
        return HttpRepository.getInstance().uploadPhoto(imgNo, bitmap, "", "")
                .map(new Func1<UploadPhotoRespEntity, String>() {
                    @Override
                    public String call(UploadPhotoRespEntity uploadPhotoRespEntity) {
                        // A non-null response stores its image name in the slot chosen by the same
                        // type rules and emits that name; with type 1, for instance,
                        // doorPictureRight receives it.
                        if (uploadPhotoRespEntity != null) {
                            if (type == 0) {
                                doorPictureLeft = uploadPhotoRespEntity.getImgName();
                            } else if (type == 1) {
                                doorPictureRight = uploadPhotoRespEntity.getImgName();
                            } else if (type == 2) {
                                handPicture = uploadPhotoRespEntity.getImgName();
                            } else {
                                signPicture = uploadPhotoRespEntity.getImgName();
                            }
                            return uploadPhotoRespEntity.getImgName();
                        } else {
                            // A null response clears the slot, so after a failed replacement that
                            // slot has no picture, and validateAdditionalFields returns false once
                            // info is loaded.
                            if (type == 0) {
                                doorPictureLeft = null;
                            } else if (type == 1) {
                                doorPictureRight = null;
                            } else if (type == 2) {
                                handPicture = null;
                            } else {
                                signPicture = null;
                            }
                            return null;
                        }
                    }
                });
    }

    @Override
    public Observable<Boolean> submitAdditionalRequest(final String userName,
                                                       final String businessLicence,
                                                       final String address,
                                                       final String cityName,
                                                       final String cityCode,
                                                       final String storeAddress) {
        // The request is built lazily on subscription, on the io thread because of subscribeOn, so
        // the picture fields are read at subscribe time rather than when this method is called.
        // The Boolean result is delivered on the main thread.
        return Observable.unsafeCreate(new Observable.OnSubscribe<MerchantAdditionalMaterialsReqEntity>() {
            @Override
            public void call(Subscriber<? super MerchantAdditionalMaterialsReqEntity> subscriber) {
                // The request id is the app id followed by the current epoch milliseconds, so app
                // id "A" at 1234 ms gives "A1234". The company name is sent empty here.
                subscriber.onNext(new MerchantAdditionalMaterialsReqEntity(CommDbSource.getAppId() + System.currentTimeMillis(),
                        info.getMerchantType(), "", userName, address, storeAddress, signPicture, doorPictureLeft, doorPictureRight,
                        handPicture, businessLicence, cityCode, cityName));
                // One item per subscription, so flatMap sends exactly one submission.
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io()).flatMap(new Func1<MerchantAdditionalMaterialsReqEntity, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(MerchantAdditionalMaterialsReqEntity reqEntity) {
                        return HttpRepository.getInstance().submitMerchantAdditionalMaterials(reqEntity).map(new Func1<HttpRespEntity, Boolean>() {
                            @Override
                            public Boolean call(HttpRespEntity httpRespEntity) {
                                // Success requires a non-null response whose code equals the 200
                                // success constant; any other code yields false rather than an
                                // error.
                                return httpRespEntity != null && TextUtils.equals(httpRespEntity.getCode(), Constant.RespCode.respSuccess200);
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> saveAdditionalRequest(final String companyName,
                                                              final String userName,
                                                              final String businessLicence,
                                                              final String cityName,
                                                              final String cityCode,
                                                              final String storeAddress) {
        // Built the same lazy way as submitAdditionalRequest, at subscription time on the io
        // thread. It posts to the same submission endpoint and maps the response to the same
        // true/false result.
        return Observable.unsafeCreate(new Observable.OnSubscribe<MerchantAdditionalMaterialsReqEntity>() {
            @Override
            public void call(Subscriber<? super MerchantAdditionalMaterialsReqEntity> subscriber) {
                // Same as submitAdditionalRequest, except the company name is sent and the address
                // is left empty.
                subscriber.onNext(new MerchantAdditionalMaterialsReqEntity(CommDbSource.getAppId() + System.currentTimeMillis(),
                        info.getMerchantType(), companyName, userName, "", storeAddress, signPicture, doorPictureLeft, doorPictureRight,
                        handPicture, businessLicence, cityCode, cityName));
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io()).flatMap(new Func1<MerchantAdditionalMaterialsReqEntity, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(MerchantAdditionalMaterialsReqEntity reqEntity) {
                        return HttpRepository.getInstance().submitMerchantAdditionalMaterials(reqEntity).map(new Func1<HttpRespEntity, Boolean>() {
                            @Override
                            public Boolean call(HttpRespEntity httpRespEntity) {
                                return httpRespEntity != null && TextUtils.equals(httpRespEntity.getCode(), Constant.RespCode.respSuccess200);
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean validateAdditionalFields(String companyName,
                                            String userName,
                                            String businessLicence,
                                            String address,
                                            String cityName,
                                            String cityCode,
                                            String storeAddress) {
        // Without loaded merchant info there is nothing to compare against, so the form is treated
        // as valid.
        if (info == null) {
            return true;
        }
        // Both branches first require all four pictures. Merchant type "2" skips the company name;
        // other types compare it against companyName. cityCode is never compared.
        if (TextUtils.equals(info.getMerchantType(), "2")) {
            if (TextUtils.isEmpty(doorPictureLeft) || TextUtils.isEmpty(doorPictureRight) || TextUtils.isEmpty(handPicture) || TextUtils.isEmpty(signPicture)) {
                return false;
            } else if (TextUtils.equals(info.getUserName(), userName)
                    && TextUtils.equals(info.getBusinessLicence(), businessLicence)
                    && TextUtils.equals(info.getAddress(), address)
                    && TextUtils.equals(info.getCityName(), cityName)
                    && TextUtils.equals(info.getStoreAddress(), storeAddress)
                    && TextUtils.equals(info.getDoorPictureLeft(), doorPictureLeft)
                    && TextUtils.equals(info.getDoorPictureRight(), doorPictureRight)
                    && TextUtils.equals(info.getHandPicture(), handPicture)
                    && TextUtils.equals(info.getSignPicture(), signPicture)) {
                // Every compared field matches the loaded info, meaning nothing was changed, so
                // validation fails. Example: info with user name "A" and all four pictures, called
                // with the same values, returns false; changing userName to "B" returns true.
                return false;
            }
        } else {
            // Same checks as above, with companyName added to the comparison, so for these
            // merchant types a changed company name alone is enough to make the form valid.
            if (TextUtils.isEmpty(doorPictureLeft) || TextUtils.isEmpty(doorPictureRight) || TextUtils.isEmpty(handPicture) || TextUtils.isEmpty(signPicture)) {

                return false;
            } else if (TextUtils.equals(info.getUserName(), userName)
                    && TextUtils.equals(info.getCompanyName(), companyName)
                    && TextUtils.equals(info.getBusinessLicence(), businessLicence)
                    && TextUtils.equals(info.getAddress(), address)
                    && TextUtils.equals(info.getCityName(), cityName)
                    && TextUtils.equals(info.getStoreAddress(), storeAddress)
                    && TextUtils.equals(info.getDoorPictureLeft(), doorPictureLeft)
                    && TextUtils.equals(info.getDoorPictureRight(), doorPictureRight)
                    && TextUtils.equals(info.getHandPicture(), handPicture)
                    && TextUtils.equals(info.getSignPicture(), signPicture)) {
                return false;
            }
        }
        // Reached when all four pictures are present and at least one compared field differs from
        // the loaded info.
        return true;
    }

    @Override
    public void destroy() {

    }

    @Override
    public Observable<String> requestPhotoUrl(final int type) {
        // Emits the stored picture name for the requested type without any network call; it runs
        // on the subscriber's thread because no scheduler is set.
        return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String url;
                switch (type) {
                    // 257 and 260 select the left door picture and 258 and 261 the right one.
                    // Every other value, including 0, falls through to the hand-held picture.
                    case 257:
                    case 260:
                        url = doorPictureLeft;
                        break;
                    case 258:
                    case 261:
                        url = doorPictureRight;
                        break;
                    default:
                        url = handPicture;
                }
                subscriber.onNext(url);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<String> requestCityChange(final String cityName, final String cityCode) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String data;
                // The city name and code are used only when both are non-empty; otherwise a fixed
                // default with city code "100" is encoded instead.
                if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(cityCode)) {
                    // The JSON is assembled by string concatenation and encoded with the project's
                    // Base64 helper. For cityCode "10" and cityName "X" the text before encoding
                    // is {"cityCode":"10","cityName":"X"}.
                    data = Base64.encode(("{\"cityCode\":\"" + cityCode + "\"" + ","
                            + "\"cityName\":\"" + cityName + "\"" + "}").getBytes());
                } else {
                    data = Base64.encode("{\"cityCode\":\"100\",\"cityName\":\"全国\"}".getBytes());

                }
                // The encoded text goes into the data query parameter of the city page address,
                // alongside single=1 and back=index.
                String url = "https://sales.example:443/kmweb/2019092600/pages/common/card/city.yijia.html?single=1&data="
                        + data + "&back=index";
                // Emits only while the subscriber is still attached. The address is built on the
                // computation thread and delivered on the main thread.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(url);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRespEntity<MerchantAdditionalInfoRespEntity>> requestAdditionalInfo() {
        return HttpRepository.getInstance().requestMerchantAdditionalInfo()
                .map(new Func1<HttpRespEntity<MerchantAdditionalInfoRespEntity>,
                        HttpRespEntity<MerchantAdditionalInfoRespEntity>>() {
                    @Override
                    public HttpRespEntity<MerchantAdditionalInfoRespEntity> call(HttpRespEntity<MerchantAdditionalInfoRespEntity> entity) {
                        // Caches the response data for later validation and submission; the entity
                        // itself must be non-null here, since getData is called on it directly.
                        info = entity.getData();
                        // When info is present, its pictures overwrite the four fields, so any
                        // uploads made before this response arrived are replaced.
                        if (info != null) {
                            doorPictureLeft = info.getDoorPictureLeft();
                            doorPictureRight = info.getDoorPictureRight();
                            handPicture = info.getHandPicture();
                            signPicture = info.getSignPicture();
                        }
                        return entity;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public Observable<String> requestWatermark(final int watermarkType) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String content;
                // Builds three lines separated by blank lines: a label with the current time
                // formatted by Constant.Format.dateTimeFormat, a label with the logged-in user's
                // registered name, and a fixed closing line.
                content = "业务办理时间:" + Constant.Format.dateTimeFormat.format(new Date(System.currentTimeMillis()));
                // Reads the name from the logged-in database instance rather than a context-bound
                // one. Like the rest of the text, it is built on the io thread and delivered on
                // the main thread.
                content += "\n\n工号:" + CommDbSource.getLoggedInInstance().getRegName();
                content += "\n\n二次使用无效";
                subscriber.onNext(content);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
