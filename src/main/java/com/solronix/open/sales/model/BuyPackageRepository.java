package com.solronix.open.sales.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solronix.open.sales.contract.BuyPackageContract;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.req.PayForModelReqEntity;
import com.solronix.open.sales.entity.http.resp.BuyPackageResultRespEntity;
import com.solronix.open.sales.entity.http.resp.PayForModelRespEntity;
import com.solronix.open.sales.entity.http.resp.QueryPackagePriceRespEntity;
import com.solronix.open.sales.utils.PhoneNumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 套餐购买Model. Keeps the number of the order placed last (read from the Alipay order string the
 * server answers), so closing it and asking for its result name that order; before the first
 * order both go to the merchant's latest one.
 */
public class BuyPackageRepository implements BuyPackageContract.Model {

    private Context context;
    /**
     * out_trade_no of the last order string, null until buyPackage has answered.
     */
    private volatile String mPackageId;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void destroy() {

    }

    @Override
    public Observable<QueryPackagePriceRespEntity> queryPrice() {
        return HttpRepository.getInstance().requestPackagePrice();
    }

    /**
     * The result of the order placed last.
     */
    @Override
    public Observable<BuyPackageResultRespEntity> createOrder() {
        return HttpRepository.getInstance().requestPackageBuyResult(mPackageId);
    }

    /**
     * The merchant's buying state from the price query: "1" may buy, anything else has bought.
     */
    @Override
    public Observable<String> queryPayState() {
        return HttpRepository.getInstance().requestPackagePrice()
                .map(new Func1<QueryPackagePriceRespEntity, String>() {
                    @Override
                    public String call(QueryPackagePriceRespEntity entity) {
                        return entity == null ? null : entity.getMerchantStatus();
                    }
                });
    }

    /**
     * The logged-in merchant's phone, shown 3-4-4 ("138 0000 0001") as the phone box expects;
     * null when nobody is logged in.
     */
    @Override
    public Observable<String> queryPhone() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                UserEntity user;
                try {
                    CommDbSource dbSource = CommDbSource.getInstance(context);
                    user = dbSource == null ? null : dbSource.getCurrentUser();
                } catch (IllegalArgumentException e) {
                    // nobody logged in
                    user = null;
                }
                if (user == null || user.getPhone() == null) {
                    return null;
                }
                return PhoneNumberUtil.formatPhoneNumber(user.getPhone());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Closes the order placed last if it still waits for payment: true closed, false nothing to
     * close.
     */
    @Override
    public Observable<Boolean> closeOrder() {
        return HttpRepository.getInstance().closePackageOrder(mPackageId);
    }

    /**
     * Places the order. The signature (null when none is asked for) goes as Base64 PNG; the
     * request is built on the io thread.
     */
    @Override
    public Observable<PayForModelRespEntity> buyPackage(final String name, final String address, final String phone,
                                                        final String postCode, final String payType, final String merchType,
                                                        final String merchName, final String buzCode, final String callName,
                                                        final Bitmap signatureBitmap) {
        return Observable.fromCallable(new Callable<PayForModelReqEntity>() {
            @Override
            public PayForModelReqEntity call() {
                String signPic = "";
                if (signatureBitmap != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    signatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    signPic = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                }
                return new PayForModelReqEntity(name, address, phone, postCode, payType, merchType, merchName,
                        buzCode, callName, signPic);
            }
        }).subscribeOn(Schedulers.io())
                .flatMap(new Func1<PayForModelReqEntity, Observable<PayForModelRespEntity>>() {
                    @Override
                    public Observable<PayForModelRespEntity> call(PayForModelReqEntity reqEntity) {
                        return HttpRepository.getInstance().buyPackage(reqEntity);
                    }
                })
                .map(new Func1<PayForModelRespEntity, PayForModelRespEntity>() {
                    @Override
                    public PayForModelRespEntity call(PayForModelRespEntity respEntity) {
                        mPackageId = respEntity == null ? null : outTradeNo(respEntity.getSign());
                        return respEntity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The number of the order placed last, null before the first.
     */
    @Override
    public String getPackageId() {
        return mPackageId;
    }

    /**
     * out_trade_no in the biz_content JSON of an Alipay order string "k1=v1&k2=v2" (values
     * URL-encoded), or null.
     */
    private static String outTradeNo(String orderInfo) {
        if (orderInfo == null) {
            return null;
        }
        for (String pair : orderInfo.split("&")) {
            if (!pair.startsWith("biz_content=")) {
                continue;
            }
            try {
                JsonElement biz = JsonParser.parseString(URLDecoder.decode(pair.substring("biz_content=".length()), "UTF-8"));
                if (biz.isJsonObject()) {
                    JsonElement no = ((JsonObject) biz).get("out_trade_no");
                    return no == null || no.isJsonNull() ? null : no.getAsString();
                }
            } catch (UnsupportedEncodingException | RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
