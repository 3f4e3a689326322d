package com.solronix.open.sales.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.solronix.open.sales.contract.BusPackageResultContract;
import com.solronix.open.sales.utils.DensityUtil;
import com.solronix.open.sales.utils.QRCodeEncoder;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 套餐购买结果页Model: draws the invite code's QR image.
 */
public class BuyPackageResultRepository implements BusPackageResultContract.Model {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void destroy() {

    }

    /**
     * A black QR code of 13 x 12 dp a side, as on the share screen; null for empty content or
     * content that cannot be encoded.
     */
    @Override
    public Observable<Bitmap> createQrCode(final String content) {
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                if (content == null || content.isEmpty()) {
                    return null;
                }
                int width = DensityUtil.dp2px(context, 12f) * 13;
                return QRCodeEncoder.encodeQRCode(content, width, Color.BLACK, null);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
