/*
 * Builds the invite-share QR code on an io thread and delivers it on the main thread. The share
 * URL is built from the current user's invite code and kept in shareUrl, which getInviteCode
 * returns. getInviteCode therefore yields null until a generateQrCode subscription has reached
 * that point.
 */
package com.solronix.open.sales.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.util.Pair;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.ShareContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.utils.DensityUtil;
import com.solronix.open.sales.utils.QRCodeEncoder;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareRepository implements ShareContract.Model {
    private Context context;
    /**
     * Written on the io thread inside generateQrCode and read by getInviteCode, which sees null
     * before that.
     */
    private String shareUrl;

    /**
     * 初始化<br>
     *
     * @param context {@link Context}
     */
    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * 资源回收
     */
    @Override
    public void destroy() {

    }

    /**
     * 获取分享链接<br>
     * 即二维码的内容，生成二维码之前为空
     *
     * @return 分享链接 {@link String}
     */
    @Override
    public String getInviteCode() {
        // Despite the method name, this returns the full share URL built around the invite code,
        // not the code alone.
        return shareUrl;
    }

    /**
     * 生成二维码<br>
     */
    @Override
    public Observable<Pair<String, Bitmap>> generateQrCode() {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Pair<String, Bitmap>>() {
            @Override
            public void call(Subscriber<? super Pair<String, Bitmap>> subscriber) {
                // The database source is fetched for each subscription from the context that init
                // stored, so init must run first.
                CommDbSource dbSource = CommDbSource.getInstance(context);
                // QR width is thirteen times 12dp in pixels; for example, if dp2px returns 24, the
                // width is 312.
                int width = DensityUtil.dp2px(context, 12f) * 13;
                if (null == dbSource) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new IllegalArgumentException("not logged"));
                        subscriber.onCompleted();
                    }
                    return;
                }
                String inviteCode = dbSource.getCurrentUser().getInviteCode();
                // The field is set before encoding, so getInviteCode returns the URL even if the
                // subscriber unsubscribes before the bitmap is emitted.
                shareUrl = "https://sales.example:443/app/share.html?inviteCode=" + inviteCode;

                Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
                Bitmap qrBmp = QRCodeEncoder.encodeQRCode(shareUrl, width, Color.BLACK, logo);
                // The invite code and bitmap are emitted only while the subscriber is still
                // subscribed.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(new Pair<>(inviteCode, qrBmp));
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
