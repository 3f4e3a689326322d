/*
 * Supplies the home screen's data from two sources. Login state, user name, phone and the invite
 * QR code come from the locally stored current user, read through the base class's dbSource via
 * getUserEntity. Account, balance, notice, banner and other server data come through the
 * HttpRepository singleton. fetchAccount and fetchInterpersonal cache their last result in fields
 * that getAccountInfo and getInterpersonalInfo read back, so those getters return null until the
 * matching fetch has emitted. init must run before saveLoginToken, because that method uses the
 * context stored there.
 */
package com.solronix.open.sales.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.solronix.open.sales.api.GetAccountInfoService;
import com.solronix.open.sales.api.GetAnnouncementsService;
import com.solronix.open.sales.api.GetBalanceService;
import com.solronix.open.sales.api.ReplaceCardOrderRecoverService;
import com.solronix.open.sales.api.XEASService;
import com.solronix.open.sales.base.AbsWebRepository;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.HomeContract;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.req.HttpBaseReqEntity;
import com.solronix.open.sales.entity.http.resp.AccountInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.InterpersonalInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.ReplaceCardOrderRecoverRespEntity;
import com.solronix.open.sales.utils.QRCodeEncoder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * 主页 数据层
 */
public class HomeRepository extends AbsWebRepository implements HomeContract.Model {

    private final HttpRepository http = HttpRepository.getInstance();
    /**
     * Starts on STATE_TAB_HOME. As a BehaviorSubject it replays its latest value to each new
     * subscriber at once, so anyone observing observeType sees a tab state immediately.
     */
    private final BehaviorSubject<Byte> typeSubject = BehaviorSubject.create(HomeContract.STATE_TAB_HOME);
    private Context context;
    /**
     * Last successful result of fetchAccount. It is null before the first success and keeps the
     * previous value when a later fetch fails.
     */
    private AccountInfoRespEntity accountInfo;
    /**
     * Last successful data of fetchInterpersonal, with the same null-until-fetched rule as
     * accountInfo.
     */
    private InterpersonalInfoRespEntity interpersonalInfo;

    @Override
    public void init(Context context) {
        // The base class's init runs first. dbSource, used below, belongs to that base class, and
        // each use here checks it for null, so a missing store gives defaults instead of failing.
        super.init(context);
        this.context = context;
    }

    @Override
    public Observable<Boolean> fetchLoginState() {
        // The local lookup runs on io. It emits true when a current user is stored and false
        // otherwise, including when dbSource is null.
        return Observable.fromCallable(() -> getUserEntity() != null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public AccountInfoRespEntity getAccountInfo() {
        return accountInfo;
    }

    @Override
    public Observable<AccountInfoRespEntity> fetchAccount() {
        // The map stores each successful result as a side effect. getAccountInfo therefore sees a
        // new value only after this Observable has been subscribed and has emitted.
        return http.requestAccountInfo().map(data -> accountInfo = data);
    }

    @Override
    public Observable<HttpRespEntity> openPage(String type) {
        // Sends an empty base request to the account-info service. parseSuccess makes any
        // non-success code an error; otherwise the whole response is emitted as a raw
        // HttpRespEntity.
        return http.<Object>parseSuccess(http.create(GetAccountInfoService.class)
                .getInfo(null, http.toBody(new HttpBaseReqEntity())), Object.class).map(resp -> (HttpRespEntity) resp);
    }

    @Override
    public Observable<String> fetchShopName() {
        // No scheduler is set, so the local user lookup runs on whichever thread subscribes.
        return Observable.fromCallable(this::getUserName);
    }

    /**
     * 本地未读消息数; 消息由 PushIntentService 拉取存入本地
     */
    @Override
    public Observable<Integer> fetchMessageCount() {
        // The count is read from the local store on io and delivered on main. It is 0 when
        // dbSource is null.
        return Observable.fromCallable(() -> dbSource == null ? 0 : dbSource.getUnreadCount(null))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HttpRespEntity> fetchLogout() {
        // 请求体带着当前登录的令牌, 之后清除本地登录
        Observable<HttpRespEntity> response = http.logout();
        // The logout Observable, and its JSON body with it, was built just above, before local
        // data is cleared here. Clearing happens as soon as this method is called, even if the
        // returned Observable is never subscribed, and it does not wait for the server's answer.
        if (dbSource != null) {
            dbSource.clearAll();
        }
        return response;
    }

    @Override
    public Observable<Boolean> fetchBalance() {
        // Uses parse, not parseSuccess, so a non-success code yields false rather than an error.
        // Network or decoding failures still end in onError.
        return http.<Object>parse(http.create(GetBalanceService.class).getBalance(http.toBody(new HttpBaseReqEntity())),
                Object.class).map(resp -> TextUtils.equals(resp.getCode(), Constant.RespCode.respSuccess200));
    }

    @Override
    public Observable<String> fetchNotice() {
        // The notice text is the response's msg field, not its data. Non-success codes fail
        // through parseSuccess.
        return http.<Object>parseSuccess(http.create(GetAnnouncementsService.class)
                .query(null, http.toBody(new HttpBaseReqEntity())), Object.class).map(HttpRespEntity::getMsg);
    }

    @Override
    public Observable<HttpRespEntity> fetchBanner() {
        // When advertising is off, the result completes with no item, so subscribers get only
        // onCompleted. When it is on, the advert entity is wrapped as data in a locally built
        // success response shaped like a server answer.
        return AdvertingRepository.isAdvertingEnabled().flatMap(enabled -> enabled
                ? AdvertingRepository.queryAdverting().map(entity -> {
                    HttpRespEntity resp = new HttpRespEntity();
                    resp.setCode(Constant.RespCode.respSuccess200);
                    resp.setData(entity);
                    return resp;
                }) : Observable.<HttpRespEntity>empty());
    }

    @Override
    public Observable<Pair<String, Bitmap>> fetchAvatar(int size) {
        // Delegates to fetchQrCode and produces the same invite-link pair.
        return fetchQrCode();
    }

    @Override
    public Observable<Pair<String, Bitmap>> fetchQrCode() {
        return Observable.fromCallable(() -> {
            UserEntity user = getUserEntity();
            // With no stored user, only the share-page prefix goes into the link.
            String url = Constant.URL.pageShareInvite + (user == null ? "" : user.getInviteCode());
            // The URL is encoded into a QR bitmap of size 400 in black on io. The pair keeps the
            // link text next to its image.
            return Pair.create(url, QRCodeEncoder.encodeQRCode(url, 400, android.graphics.Color.BLACK, null));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<InterpersonalInfoRespEntity> fetchInterpersonal() {
        // Like fetchAccount, it caches data in interpersonalInfo for getInterpersonalInfo. A
        // failed call leaves the previous value in place.
        return http.<InterpersonalInfoRespEntity>parseSuccess(http.create(XEASService.class)
                .interpersonal(http.toBody(new HttpBaseReqEntity())), InterpersonalInfoRespEntity.class)
                .map(resp -> interpersonalInfo = resp.getData());
    }

    @Override
    public Observable<ReplaceCardOrderRecoverRespEntity> fetchReplaceCardOrder() {
        // Emits only the data of a success answer; non-success codes end in
        // HttpErrorResultException.
        return http.<ReplaceCardOrderRecoverRespEntity>parseSuccess(http.create(ReplaceCardOrderRecoverService.class)
                .recover(http.toBody(new HttpBaseReqEntity())), ReplaceCardOrderRecoverRespEntity.class)
                .map(HttpRespEntity::getData);
    }

    @Override
    public String getUserName() {
        UserEntity user = getUserEntity();
        // Returns an empty string, not null, when no user is stored; getPhoneText follows the same
        // rule.
        return user == null ? "" : user.getName();
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public boolean isDeviceConnected() {
        return false;
    }

    @Override
    public Observable<Byte> observeType() {
        return typeSubject;
    }

    @Override
    public void saveLoginToken(String value) {
        // Needs init to have run, since context is set only there. The value is written under
        // Constant.SP.spUserPhone in the spUser preferences, and apply writes it to disk
        // asynchronously.
        context.getSharedPreferences(Constant.SP.spUser, Context.MODE_PRIVATE).edit()
                .putString(Constant.SP.spUserPhone, value).apply();
    }

    @Override
    public String getPhoneText() {
        UserEntity user = getUserEntity();
        return user == null ? "" : user.getPhone();
    }

    @Override
    public InterpersonalInfoRespEntity getInterpersonalInfo() {
        return interpersonalInfo;
    }

    @Override
    public UserEntity getUserEntity() {
        // Every user lookup in this class goes through here. It returns null when dbSource is
        // missing or holds no current user.
        return dbSource == null ? null : dbSource.getCurrentUser();
    }
}
