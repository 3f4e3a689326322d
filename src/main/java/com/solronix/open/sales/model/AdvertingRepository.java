/*
 * Backs the welcome and advert screen. Static helpers report whether the first-launch welcome is
 * still due, whether any adverts are configured, and fetch the advert data from the server. The
 * instance keeps what the launching Intent carried, so handleIntent must run before the getters
 * return anything but defaults.
 */
package com.solronix.open.sales.model;

import android.content.Context;
import android.content.Intent;

import com.solronix.open.sales.api.AdvertingService;
import com.solronix.open.sales.app.App;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.AdvertingContract;
import com.solronix.open.sales.entity.http.AdvertingEntity;
import com.solronix.open.sales.entity.http.req.HttpBaseReqEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;

import rx.Observable;

/**
 * 欢迎页/广告页 数据层
 */
public class AdvertingRepository implements AdvertingContract.Model {

    /**
     * The same key names both the preferences file and the boolean inside it.
     */
    private static final String SP_GUIDE = Constant.AppDbConst.dbGuide;

    private AdvertingEntity advertingEntity;
    private boolean welcomeShown;

    /**
     * 欢迎页只在首次启动时显示
     */
    public static Observable<Boolean> needShowWelcome() {
        // Preferences are read on each subscription, and a missing flag reads as false, so a fresh
        // install emits true.
        return Observable.fromCallable(() -> !App.instance.getSharedPreferences(SP_GUIDE, Context.MODE_PRIVATE)
                .getBoolean(SP_GUIDE, false));
    }

    public static Observable<Boolean> isAdvertingEnabled() {
        // The count is read when this method is called, not when the result is subscribed to.
        return Observable.just(Constant.Adverting.advertCount > 0);
    }

    public static Observable<AdvertingEntity> queryAdverting() {
        HttpRepository http = HttpRepository.getInstance();
        // An empty base request is posted, parseSuccess types the answer as an AdvertingEntity
        // envelope, and map keeps only its data.
        return http.<AdvertingEntity>parseSuccess(http.create(AdvertingService.class)
                .request(http.toBody(new HttpBaseReqEntity())), AdvertingEntity.class)
                .map(HttpRespEntity::getData);
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isWelcomeShown() {
        return welcomeShown;
    }

    @Override
    public AdvertingEntity getAdvertingEntity() {
        return advertingEntity;
    }

    @Override
    public void handleIntent(Intent intent) {
        // A missing flag reads as false, and a missing bean leaves the entity null.
        welcomeShown = intent.getBooleanExtra(AdvertingContract.EXTRA_IS_WELCOME, false);
        advertingEntity = (AdvertingEntity) intent.getSerializableExtra(AdvertingContract.EXTRA_BEAN);
        // Only a shown welcome stores the flag, after which needShowWelcome emits false.
        if (welcomeShown) {
            App.instance.getSharedPreferences(SP_GUIDE, Context.MODE_PRIVATE).edit().putBoolean(SP_GUIDE, true).apply();
        }
    }

    @Override
    public int getCount() {
        // A bean with a banner list gives its size: three banners give 3, and an empty list gives
        // 0. Otherwise, including after destroy, the configured advert count is used.
        return advertingEntity != null && advertingEntity.getBannerList() != null
                ? advertingEntity.getBannerList().size() : Constant.Adverting.advertCount;
    }

    @Override
    public void destroy() {
        advertingEntity = null;
    }
}
