/*
 * Supplies the settings screen with the merchant's additional-info fill status, merchant info from
 * the server and an invite QR code. init sets dbSource and context, and the methods behave
 * differently before it runs. Without it, getMerchantAdditionalInfo yields "0", getQrCodeUrl goes
 * straight to the server, and generateQrCode fails with "not logged". getQrCodeUrl checks the
 * locally stored user first, calls the server only when the status counts as filled, and writes
 * the server's status back into the local user record.
 */
package com.solronix.open.sales.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.SettingContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.MerchantAdditionalStatusRespEntity;
import com.solronix.open.sales.utils.QRCodeEncoder;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SettingRepository implements SettingContract.Model {
    /**
     * Null until init runs; every method checks it before using the database.
     */
    private CommDbSource dbSource;
    /**
     * Used by generateQrCode to decode the logo and read the size dimension.
     */
    private Context context;


    /**
     * 获取本地保存的商户补充信息填写状态<br>
     * 本地无商户信息或状态为空时返回“0”
     **/
    @Override
    public Observable<String> getMerchantAdditionalInfo() {
        // Runs on io and delivers on the main thread; the result stays "0" when dbSource is null,
        // there is no current user, or the stored status is null.
        return Observable.unsafeCreate(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String str = "0";
                if (null != dbSource) {
                    UserEntity entity = dbSource.getCurrentUser();
                    if (null != entity && null != entity.getAdditionalStatus()) {
                        str = entity.getAdditionalStatus();
                    }
                }
                subscriber.onNext(str);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加载商户信息<br>
     *
     * @return Observable {@link HttpRespEntity}
     */
    @Override
    public Observable<HttpRespEntity> loadMerchantInfo() {
        // The cast only widens the server response to HttpRespEntity, which is the type the
        // contract returns.
        return HttpRepository.getInstance().requestMerchantAdditionalInfo().map(resp -> (HttpRespEntity) resp);
    }

    /**
     * 获取商户补充信息的填写状态<br>
     * 1、本地状态为“0”或者“2”时，直接返回“0”
     * 2、否则调用接口获取状态值，更新本地商户信息后返回该状态值
     **/
    @Override
    public Observable<String> getQrCodeUrl() {
        // The first stage decides on io whether to ask the server. No current user, or a local
        // status of "0" or "2", means not filled, which skips the request. If dbSource is null, hasFilled stays true and
        // the server is asked.
        return Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean hasFilled = true;
                if (null != dbSource) {
                    UserEntity entity = dbSource.getCurrentUser();
                    if (null == entity || TextUtils.equals(entity.getAdditionalStatus(), "0") ||
                            TextUtils.equals(entity.getAdditionalStatus(), "2")) {
                        hasFilled = false;
                    }
                }
                subscriber.onNext(hasFilled);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Func1<Boolean, Observable<String>>() {
            @Override
            public Observable<String> call(Boolean hasFilled) {
                if (hasFilled) {
                    // 有填写过，检查服务端状态
                    return HttpRepository.getInstance().getMerchantAdditionalStatus().map(new Func1<MerchantAdditionalStatusRespEntity, String>() {
                        @Override
                        public String call(MerchantAdditionalStatusRespEntity respData) {
                            // A null response makes this stage emit null rather than a status
                            // string.
                            if (null != respData) {
                                if (null != dbSource) {
                                    // Writes a new UserEntity built from the registration name
                                    // with only the fill status set, and passes it to updateUser
                                    // so the local status matches the server.
                                    UserEntity entity = new UserEntity(dbSource.getRegName());
                                    entity.setAdditionalStatus(respData.getFillStatus());
                                    dbSource.updateUser(entity);
                                }
                                return respData.getFillStatus();
                            }
                            return null;
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread());
                } else {
                    // 没填写过，则返回默认值
                    return Observable.just("0");
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 初始化<br>
     *
     * @param context {@link Context}
     */
    @Override
    public void init(Context context) {
        this.dbSource = CommDbSource.getInstance(context);
        this.context = context;
    }

    /**
     * 资源回收
     */
    @Override
    public void destroy() {

    }

    /**
     * 生成二维码<br>
     */
    @Override
    public Observable<Pair<String, Bitmap>> generateQrCode() {
        // This Observable has no subscribeOn or observeOn, so the logo decode and QR encoding run
        // on whatever thread subscribes.
        return Observable.unsafeCreate(new Observable.OnSubscribe<Pair<String, Bitmap>>() {
            @Override
            public void call(Subscriber<? super Pair<String, Bitmap>> subscriber) {
                // Without init there is no database, so the subscriber gets an
                // IllegalArgumentException instead of a code.
                if (null == dbSource) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new IllegalArgumentException("not logged"));
                        subscriber.onCompleted();
                    }
                    return;
                }
                // The current user is dereferenced directly, so a logged-in user record must exist
                // when this runs.
                String inviteCode = dbSource.getCurrentUser().getInviteCode();
                String shareUrl = "https://sales.example:443/app/share.html?inviteCode=" + inviteCode;
                Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
                // The QR size is fifteen times the view_common_large_padding dimension in pixels;
                // for example, a 16px dimension gives 240.
                Bitmap qrBmp = QRCodeEncoder.encodeQRCode(shareUrl, context.getResources().getDimensionPixelSize(R.dimen.view_common_large_padding) * 15,
                        Color.BLACK, logo);
                if (!subscriber.isUnsubscribed()) {
                    // The pair carries the invite code and the QR bitmap, and it is emitted only
                    // while the subscriber is still subscribed.
                    subscriber.onNext(new Pair<>(inviteCode, qrBmp));
                    subscriber.onCompleted();
                }
            }
        });
    }
}
