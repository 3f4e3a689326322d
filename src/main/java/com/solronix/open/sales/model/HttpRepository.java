/*
 * Wraps the app's server calls. Most methods turn a request entity into a JSON body with toBody,
 * call a Retrofit service made by create, and decode the text answer with parse or parseSuccess
 * into an HttpRespEntity, often mapping it down to its data. parse leaves the response code to the
 * caller, while parseSuccess turns any code other than the success constant into
 * HttpErrorResultException. One instance from getInstance shares a single OkHttp client and
 * Retrofit, whose interceptor passes every URL through redirect. Returned Observables are cold:
 * network work runs on Schedulers.io and results arrive on the Android main thread. pullMessages
 * instead blocks its calling thread.
 */
package com.solronix.open.sales.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.solronix.open.sales.api.FlowRechargeCheckPhoneService;
import com.solronix.open.sales.api.FlowRechargePayCancelService;
import com.solronix.open.sales.api.FlowRechargeService;
import com.solronix.open.sales.api.GetAccountInfoService;
import com.solronix.open.sales.api.GetAuthCodeService;
import com.solronix.open.sales.api.QueryRechargeHistoryService;
import com.solronix.open.sales.api.BusinessScopeService;
import com.solronix.open.sales.api.DepositRechargeService;
import com.solronix.open.sales.api.GetAuthCodeService;
import com.solronix.open.sales.api.GetDepositDetailService;
import com.solronix.open.sales.api.GetDepositInfoService;
import com.solronix.open.sales.api.QueryUserInfoService;
import com.solronix.open.sales.api.TransferUserAheadAuditService;
import com.solronix.open.sales.api.TransferUserGetAuthCodeService;
import com.solronix.open.sales.api.TransferUserService;
import com.solronix.open.sales.api.TransferUserUploadPhotoService;
import com.solronix.open.sales.api.VerifyUserService;
import com.solronix.open.sales.api.WebHttpRequestService;
import com.solronix.open.sales.api.XOCSService;
import com.solronix.open.sales.api.XOMCService;
import com.solronix.open.sales.api.XUMSService;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.entity.http.req.CommonHistoryReqEntity;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.entity.UserEntity;
import com.solronix.open.sales.entity.http.req.CommonSysOrderReqEntity;
import com.solronix.open.sales.entity.http.req.FlowRechargeReqEntity;
import com.solronix.open.sales.entity.http.BusinessScopeEntity;
import com.solronix.open.sales.entity.http.req.ApplyForSellCardReqEntity;
import com.solronix.open.sales.entity.http.req.CommonSysOrderReqEntity;
import com.solronix.open.sales.entity.http.req.DepositRechargeReqEntity;
import com.solronix.open.sales.entity.http.req.HttpBaseReqEntity;
import com.solronix.open.sales.entity.http.req.LoginReqEntity;
import com.solronix.open.sales.entity.http.req.MerchantAdditionalMaterialsReqEntity;
import com.solronix.open.sales.entity.http.req.PayCancelReqEntity;
import com.solronix.open.sales.entity.http.req.PayForModelReqEntity;
import com.solronix.open.sales.entity.http.req.TransferUserAheadAuditReqEntity;
import com.solronix.open.sales.entity.http.req.TransferUserReqEntity;
import com.solronix.open.sales.entity.http.req.TransferUserUploadPhotoReqEntity;
import com.solronix.open.sales.entity.http.req.UploadPhotoReqEntity;
import com.solronix.open.sales.entity.http.resp.AccountInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.ApplyForSellCardRespEntity;
import com.solronix.open.sales.entity.http.req.VerifyUserBySmsReqEntity;
import com.solronix.open.sales.entity.http.resp.BuyPackageResultRespEntity;
import com.solronix.open.sales.entity.http.resp.CheckPhoneRespEntity;
import com.solronix.open.sales.entity.http.resp.CheckUpdateRespEntity;
import com.solronix.open.sales.entity.http.resp.FlowRechargeHistoryEntity;
import com.solronix.open.sales.entity.http.resp.FlowRechargeHistoryRespEntity;
import com.solronix.open.sales.entity.http.resp.DepositDetailRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.LoginRespEntity;
import com.solronix.open.sales.entity.http.resp.MerchantAdditionalInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.PayForModelRespEntity;
import com.solronix.open.sales.entity.http.resp.QueryDepositInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.QueryPackagePriceRespEntity;
import com.solronix.open.sales.entity.http.resp.SolronixRechargeRespEntity;
import com.solronix.open.sales.entity.http.resp.QueryUserInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.TransferUserAheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.TransferUserVerifyPhoneRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;
import com.solronix.open.sales.throwable.HttpErrorResultException;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import com.solronix.open.sales.api.ChangePhoneService;
import com.solronix.open.sales.api.GetChangePhoneAuthCodeService;
import com.solronix.open.sales.api.PullMessageService;
import com.solronix.open.sales.api.SmashMessageService;
import com.solronix.open.sales.entity.http.req.ChangePhoneNumReqEntity;
import com.solronix.open.sales.entity.http.req.MessageReqEntity;
import com.solronix.open.sales.entity.http.resp.MerchantAdditionalStatusRespEntity;
import com.solronix.open.sales.entity.http.resp.PullMessageRespEntity;
import com.solronix.open.sales.api.ReplaceCardUploadPhotoService;
import com.solronix.open.sales.api.ReplaceCardVerifyCallLogService;
import com.solronix.open.sales.api.UploadLogsService;
import com.solronix.open.sales.api.VerifyIdCardInfoService;
import com.solronix.open.sales.entity.http.CallLogEntity;
import com.solronix.open.sales.entity.http.ReaderReadLogEntity;
import com.solronix.open.sales.entity.http.req.ReplaceCardUploadPhotoReqEntity;
import com.solronix.open.sales.entity.http.req.ReplaceCardVerifyCallLogReqEntity;
import com.solronix.open.sales.entity.http.req.UploadReaderReadLogsEntity;
import com.solronix.open.sales.entity.http.req.VerifyIdCardReqEntity;
import com.solronix.open.sales.entity.http.resp.ReplaceCardVerifyCallLogRespEntity;
import com.solronix.open.sales.entity.http.resp.VerifyIDCardRespEntity;
import com.solronix.open.sales.api.CheckMadeAdultPayResultService;
import com.solronix.open.sales.api.CheckMadeWhitePayResultService;
import com.solronix.open.sales.api.EASService;
import com.solronix.open.sales.api.GetBalanceService;
import com.solronix.open.sales.api.MadeAdultCardGetImsiService;
import com.solronix.open.sales.api.MadeAdultCardGiveUpService;
import com.solronix.open.sales.api.MadeAdultCardPayService;
import com.solronix.open.sales.api.MadeAdultCardWriteCardService;
import com.solronix.open.sales.api.MadeWhiteCardGetImsiService;
import com.solronix.open.sales.api.MadeWhiteCardGiveUpService;
import com.solronix.open.sales.api.MadeWhiteCardPayService;
import com.solronix.open.sales.api.MadeWhiteCardWriteCardService;
import com.solronix.open.sales.api.WriteCardTimeService;
import com.solronix.open.sales.entity.http.WriteCardTimeEntity;
import com.solronix.open.sales.entity.http.req.GetImsiReqEntity;
import com.solronix.open.sales.entity.http.req.MadeCardPayReqEntity;
import com.solronix.open.sales.entity.http.req.MakeCardAuditReqEntity;
import com.solronix.open.sales.entity.http.req.MakeCardRecordAuditReqEntity;
import com.solronix.open.sales.entity.http.req.MakeCardRecordUploadImgReqEntity;
import com.solronix.open.sales.entity.http.req.MakeCardRecordVerifyReqEntity;
import com.solronix.open.sales.entity.http.req.MakeCardUploadImgReqEntity;
import com.solronix.open.sales.entity.http.req.UploadWriteCardTimeReqEntity;
import com.solronix.open.sales.entity.http.resp.BalanceRespEntity;
import com.solronix.open.sales.entity.http.resp.GetImsiRespEntity;
import com.solronix.open.sales.entity.http.resp.MadeCardCheckPayRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardGetAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordGetAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordUploadImgRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardRecordVerifyRespEntity;
import com.solronix.open.sales.entity.http.resp.MakeCardUploadImgRespEntity;
import com.solronix.open.sales.api.AcceptSubmitService;
import com.solronix.open.sales.api.AheadAuditService;
import com.solronix.open.sales.api.CancelUserPayService;
import com.solronix.open.sales.api.CheckAheadAuditResultService;
import com.solronix.open.sales.api.GetAcceptOrderService;
import com.solronix.open.sales.api.GetImsiService;
import com.solronix.open.sales.api.GiveUpOpenCardService;
import com.solronix.open.sales.api.OrderSearchService;
import com.solronix.open.sales.api.OrderSubmitService;
import com.solronix.open.sales.api.PayCancelService;
import com.solronix.open.sales.api.PayService;
import com.solronix.open.sales.api.TencentFaceVerifyService;
import com.solronix.open.sales.api.UploadDataService;
import com.solronix.open.sales.api.UploadPhotoService;
import com.solronix.open.sales.api.UserPayService;
import com.solronix.open.sales.api.UserPayStatusService;
import com.solronix.open.sales.entity.http.req.AcceptSubmitReqEntity;
import com.solronix.open.sales.entity.http.req.AheadAuditReqEntity;
import com.solronix.open.sales.entity.http.req.CancelUserPayReqEntity;
import com.solronix.open.sales.entity.http.req.GiveUpOpenCardReqEntity;
import com.solronix.open.sales.entity.http.req.OrderSubmitReqEntity;
import com.solronix.open.sales.entity.http.req.PayReqEntity;
import com.solronix.open.sales.entity.http.req.SysOrderIdReqEntity;
import com.solronix.open.sales.entity.http.req.TencentFaceVerifyReqEntity;
import com.solronix.open.sales.entity.http.req.UploadDataReqEntity;
import com.solronix.open.sales.entity.http.req.UserPayReqEntity;
import com.solronix.open.sales.entity.http.resp.AcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.AliPayRespEntity;
import com.solronix.open.sales.entity.http.resp.OrderSearchRespEntity;
import com.solronix.open.sales.entity.http.resp.TencentFaceVerifyRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadDataRespEntity;
import com.solronix.open.sales.entity.http.resp.UserPayRespEntity;
import com.solronix.open.sales.entity.http.resp.UserPayStatusRespEntity;
import com.solronix.open.sales.entity.http.resp.WeChatPayRespEntity;
import com.solronix.open.sales.api.CardActivationApplyService;
import com.solronix.open.sales.api.CardQueryService;
import com.solronix.open.sales.entity.http.req.CardQueryReqEntity;
import com.solronix.open.sales.entity.http.resp.CardQueryRespEntity;
import com.solronix.open.sales.api.AdditionalMaterialsService;
import com.solronix.open.sales.api.MegLivesService;
import com.solronix.open.sales.entity.http.req.AdditionalUploadDataReqEntity;
import com.solronix.open.sales.entity.http.req.MegLivesReqEntity;
import com.solronix.open.sales.entity.http.req.UploadAdditionalPhotoReqEntity;
import com.solronix.open.sales.entity.http.resp.AdditionalUploadDataRespEntity;
import com.solronix.open.sales.entity.http.resp.AdditionalVerifyPhoneRespEntity;
import com.solronix.open.sales.entity.http.resp.MegLivesRespEntity;
import java.util.UUID;
import okhttp3.MultipartBody;
import com.solronix.open.sales.api.LogoutService;
import com.solronix.open.sales.api.CheckInviteCodeInfoService;
import com.solronix.open.sales.api.SignUpUploadDataService;
import com.solronix.open.sales.entity.http.req.CheckDeviceIdReqEntity;
import com.solronix.open.sales.entity.http.req.CheckInviteCodeReqEntity;
import com.solronix.open.sales.entity.http.req.SignUpUploadDataReqEntity;
import com.solronix.open.sales.entity.http.req.SignUpUploadPhotoReqEntity;
import com.solronix.open.sales.entity.http.resp.CheckDeviceIdRespEntity;
import com.solronix.open.sales.entity.http.resp.GetInviteCodeInfoRespEntity;
import com.solronix.open.sales.api.CheckUnicomOpenCardStateService;
import com.solronix.open.sales.api.GetUnicomAcceptOrderService;
import com.solronix.open.sales.api.GetUnicomImsiService;
import com.solronix.open.sales.api.OpenYMCardAheadAuditService;
import com.solronix.open.sales.api.OpenYMCardApplyService;
import com.solronix.open.sales.api.OpenYMCardCheckAheadAuditService;
import com.solronix.open.sales.api.OpenYMCardCloseOrderService;
import com.solronix.open.sales.api.OpenYMCardGetAcceptService;
import com.solronix.open.sales.api.OpenYMCardUploadDataService;
import com.solronix.open.sales.api.OpenYMCardUploadImgService;
import com.solronix.open.sales.api.SubmitUnicomOpenCardOrderService;
import com.solronix.open.sales.api.UploadUnicomDataService;
import com.solronix.open.sales.api.WriteUnicomCardFailService;
import com.solronix.open.sales.entity.http.req.GetUniconAcceptOrderReqEntity;
import com.solronix.open.sales.entity.http.req.UploadUnicomDataReqEntity;
import com.solronix.open.sales.entity.http.req.WriteUnicomCardFailReqEntity;
import com.solronix.open.sales.entity.http.resp.GetUnicomAcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.OpenSearchRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadUnicomDataRespEntity;

/**
 * 网络请求仓库: 请求实体转为JSON, 返回的外层解析为 {@link HttpRespEntity}
 */
public class HttpRepository {

    /**
     * 系统属性: 设置后所有请求(包括绝对地址)都发往该服务器, 路径不变, 如 http://127.0.0.1:8089
     */
    public static final String KEY_SERVER = "sales.server";

    /**
     * Content type of every body toBody makes. Its UTF-8 charset tells OkHttp how to encode the
     * Gson string into bytes.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * volatile makes the instance written inside the lock visible, fully constructed, to threads
     * that read it without locking in getInstance.
     */
    private static volatile HttpRepository instance;

    /**
     * One Retrofit serves every service interface; create builds a proxy from it on each call.
     */
    private final Retrofit mRetrofit;
    /**
     * Shared Gson for request bodies and answers. With its default settings, null fields are left
     * out of request JSON.
     */
    private final Gson mGson = new Gson();

    private HttpRepository() {
        // The interceptor rewrites every request URL with redirect just before sending. Because
        // redirect reads the system property per request, setting or clearing it takes effect
        // without rebuilding the client.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(redirect(chain.request().url().toString())).build()))
                .build();
        // Retrofit resolves relative service paths against this base URL, which needs the trailing
        // slash. The scalars converter hands answers back as raw Strings, which parse then decodes
        // with Gson. The RxJava adapter makes each call an Observable that fires on subscription.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(Constant.Http.httpHostPortal + "/")
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * 设置了 {@link #KEY_SERVER} 时, 地址换成该服务器, 路径不变
     */
    public static String redirect(String url) {
        // Read on every call, so the property can be changed at runtime.
        String server = System.getProperty(KEY_SERVER);
        // An unset or empty property sends the URL out unchanged.
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        // HttpUrl.get throws IllegalArgumentException when the property or the request URL is not
        // a valid http or https URL.
        HttpUrl target = HttpUrl.get(server);
        // Only scheme, host and port come from the property; the original path and query stay. If
        // the property names no port, HttpUrl supplies its scheme's default, 80 for http and 443
        // for https.
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    public static HttpRepository getInstance() {
        // Double-checked locking. The unlocked check keeps later calls cheap, and the second check
        // inside the lock stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (HttpRepository.class) {
                if (instance == null) {
                    instance = new HttpRepository();
                }
            }
        }
        return instance;
    }

    public <S> S create(Class<S> service) {
        // Returns a new proxy on each call; callers here use it once, in the same expression that
        // builds the body.
        return mRetrofit.create(service);
    }

    public RequestBody toBody(Object reqEntity) {
        // Serializes with the shared Gson, which omits null fields. Constructor nulls, as in new
        // LoginReqEntity(null, phone, null), therefore send only the fields that are set.
        return RequestBody.create(JSON, mGson.toJson(reqEntity));
    }

    /**
     * 解析外层, 任何返回码都交给调用方
     */
    public <T> Observable<HttpRespEntity<T>> parse(Observable<String> response, final Type dataType) {
        // Builds the runtime type HttpRespEntity<dataType>, for example
        // HttpRespEntity<LoginRespEntity>, so Gson fills data with that class. With Object.class,
        // data is decoded into Gson's default maps, lists and primitives.
        final Type type = TypeToken.getParameterized(HttpRespEntity.class, dataType).getType();
        // subscribeOn moves the HTTP call itself onto io, and observeOn delivers the decoded
        // entity on the main thread. Operators chained after this by callers run on the main
        // thread unless they switch again.
        return response.map(new Func1<String, HttpRespEntity<T>>() {
            @Override
            public HttpRespEntity<T> call(String body) {
                // Gson returns null for an empty body. parse passes that null on, while
                // parseSuccess turns it into an error.
                return mGson.fromJson(body, type);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 解析外层, 非"200"时抛出 {@link HttpErrorResultException}
     */
    public <T> Observable<HttpRespEntity<T>> parseSuccess(Observable<String> response, Type dataType) {
        // Runs the success check after parse's observeOn, so the check happens on the main thread.
        return this.<T>parse(response, dataType).map(new Func1<HttpRespEntity<T>, HttpRespEntity<T>>() {
            @Override
            public HttpRespEntity<T> call(HttpRespEntity<T> entity) {
                // A null entity, such as one from an empty body, fails with no server message.
                if (entity == null) {
                    throw new HttpErrorResultException("", null);
                }
                // The code is compared as text with TextUtils.equals, so a missing (null) code
                // also fails. The thrown exception carries the server's code and msg.
                if (!TextUtils.equals(entity.getCode(), Constant.RespCode.respSuccess200)) {
                    throw new HttpErrorResultException(entity.getCode(), entity.getMsg());
                }
                return entity;
            }
        });
    }

    /**
     * 获取登录验证码
     */
    public Observable<HttpRespEntity> requestAuthCode(String phone) {
        // Only the phone is set; the other slots are null and left out of the JSON.
        Observable<String> response = create(GetAuthCodeService.class).requestAuthCode(toBody(new LoginReqEntity(null, phone, null)));
        // The response is emitted whole as a raw HttpRespEntity because no data type is expected.
        // The same Object.class-and-cast pattern recurs below for calls whose answer matters only
        // by its code.
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 验证码登录
     */
    public Observable<HttpRespEntity<LoginRespEntity>> login(String phone, String authCode) {
        // Uses parse, so a rejected login is emitted as a response instead of failing; the caller
        // must check getCode.
        return parse(create(XUMSService.class).login(toBody(new LoginReqEntity(authCode, phone, null))), LoginRespEntity.class);
    }

    /**
     * 网页(JS桥)发起的请求: json 为 {"url": 地址或路径, "params": 请求体JSON}, 可为 Base64 NO_WRAP 编码.
     * 原样返回应答文本; json 不合格时以 onError 结束
     */
    public Observable<String> requestWebPageData(final String json) {
        // defer delays decoding and parsing until subscription, on io. Any exception inside, such
        // as bad Base64, invalid JSON, a JSON value that is not an object or a missing url,
        // becomes onError instead of being thrown from this method.
        return Observable.defer(() -> {
            // Text that starts with an opening brace after trimming is taken as raw JSON; anything
            // else is Base64 NO_WRAP decoded as UTF-8. The trim is used only for this test.
            String text = json.trim().startsWith("{") ? json
                    : new String(Base64.decode(json, Base64.NO_WRAP), Charset.forName("UTF-8"));
            JsonObject page = JsonParser.parseString(text).getAsJsonObject();
            JsonElement url = page.get("url");
            if (url == null || url.isJsonNull() || TextUtils.isEmpty(url.getAsString())) {
                throw new IllegalArgumentException("web request without url");
            }
            // An absent or JSON-null params becomes an empty object, so a body is always sent. Any
            // other JSON value is sent as it stands. Example: {"url":"a/b","params":{"x":1}} sends
            // body {"x":1} to a/b.
            JsonElement params = page.has("params") && !page.get("params").isJsonNull() ? page.get("params") : new JsonObject();
            // The url string is handed to the service unchanged and still passes through redirect.
            // The answer text is emitted undecoded.
            return create(WebHttpRequestService.class).request(url.getAsString(), toBody(params));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 商户补充资料: 上传图片(imgNo 1 门头左, 2 门头右, 3 手持, 4 签名), 返回图片名(地址)
     */
    public Observable<UploadPhotoRespEntity> uploadPhoto(final String imgNo, final Bitmap bitmap, final String signature, final String merchantType) {
        // The JPEG is encoded when subscribed, on the io thread parse subscribes on.
        Observable<String> response = Observable.defer(() -> {
            // Inside defer, so compression at quality 90 and Base64 encoding happen on the io
            // thread parse subscribes on, not on the calling thread.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            String img = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            // Base64 NO_WRAP keeps the image as one line with no newlines inside the JSON string.
            return create(XUMSService.class).uploadPhoto(toBody(new UploadPhotoReqEntity(null, img, imgNo, signature, merchantType)));
        });
        return this.<UploadPhotoRespEntity>parseSuccess(response, UploadPhotoRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 商户补充资料: 提交, 任何返回码都交给调用方
     */
    public Observable<HttpRespEntity> submitMerchantAdditionalMaterials(MerchantAdditionalMaterialsReqEntity reqEntity) {
        Observable<String> response = create(XUMSService.class).merchantAdditionalMaterials(toBody(reqEntity));
        return this.<Object>parse(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 商户补充资料: 上次提交的资料, 任何返回码都交给调用方
     */
    public Observable<HttpRespEntity<MerchantAdditionalInfoRespEntity>> requestMerchantAdditionalInfo() {
        // The previous submission arrives wrapped even on non-success codes; callers should check
        // the code before reading data.
        return parse(create(XUMSService.class).merchantAdditionalInfo(toBody(new HttpBaseReqEntity())), MerchantAdditionalInfoRespEntity.class);
    }

    /**
     * 套餐: 价格与购买资格
     */
    public Observable<QueryPackagePriceRespEntity> requestPackagePrice() {
        Observable<String> response = create(XOCSService.class).price(toBody(new HttpBaseReqEntity()));
        // Emits only the data of a success answer; any other code ends in
        // HttpErrorResultException.
        return this.<QueryPackagePriceRespEntity>parseSuccess(response, QueryPackagePriceRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 套餐: 下单, 返回支付宝订单串
     */
    public Observable<PayForModelRespEntity> buyPackage(PayForModelReqEntity reqEntity) {
        Observable<String> response = create(XOCSService.class).pay(toBody(reqEntity));
        // Emits only the order data of a success answer; non-success codes fail the same way.
        return this.<PayForModelRespEntity>parseSuccess(response, PayForModelRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 套餐: 关闭待支付的订单(订单号为空时为最近一单), true 已关闭, false 无待支付订单
     */
    public Observable<Boolean> closePackageOrder(String sysOrderId) {
        // A null sysOrderId is left out of the body by Gson. The emitted value is the server's
        // Boolean data as decoded, so an answer without data emits null.
        Observable<String> response = create(XOCSService.class).close(toBody(new CommonSysOrderReqEntity(sysOrderId)));
        return this.<Boolean>parseSuccess(response, Boolean.class).map(HttpRespEntity::getData);
    }

    /**
     * 套餐: 购买结果(订单号为空时为最近一单)
     */
    public Observable<BuyPackageResultRespEntity> requestPackageBuyResult(String sysOrderId) {
        Observable<String> response = create(XOCSService.class).state(toBody(new CommonSysOrderReqEntity(sysOrderId)));
        // Uses the same CommonSysOrderReqEntity as closePackageOrder, so the same null-id rule
        // applies.
        return this.<BuyPackageResultRespEntity>parseSuccess(response, BuyPackageResultRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 检查新版本; 该接口的返回外层是 {@link CheckUpdateRespEntity} 本身
     */
    public Observable<CheckUpdateRespEntity> checkUpdate() {
        // The answer is decoded straight into CheckUpdateRespEntity with no code check, because it
        // has no HttpRespEntity wrapper. The io/main schedulers are set here since parse is not
        // used.
        return create(XOMCService.class).check(toBody(new HttpBaseReqEntity()))
                .map(body -> mGson.fromJson(body, CheckUpdateRespEntity.class))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 流量充值: 号码的运营商、归属地、可充的流量包与商户余额, 任何返回码都交给调用方
     */
    public Observable<HttpRespEntity<CheckPhoneRespEntity>> checkFlowPhone(String phone) {
        // The product and pay-type slots are null and dropped. The caller reads the code itself.
        return parse(create(FlowRechargeCheckPhoneService.class).check(toBody(new FlowRechargeReqEntity(null, phone, null))), CheckPhoneRespEntity.class);
    }

    /**
     * 流量充值: 下单; 余额支付时即已支付, 其余方式返回待支付的订单串
     */
    public Observable<SolronixRechargeRespEntity> rechargeFlow(String phone, String productNo, String payType) {
        // Same request entity as checkFlowPhone, now with product and pay type filled in. Only
        // success answers reach the map.
        Observable<String> response = create(FlowRechargeService.class).recharge(toBody(new FlowRechargeReqEntity(productNo, phone, payType)));
        return this.<SolronixRechargeRespEntity>parseSuccess(response, SolronixRechargeRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 流量充值: 关闭待支付的订单, true 已关闭, false 订单不是待支付
     */
    public Observable<Boolean> closeFlowOrder(String orderId) {
        // The order id travels in a PayCancelReqEntity, the same entity cancelPay sends to its own
        // service.
        Observable<String> response = create(FlowRechargePayCancelService.class).cancel(toBody(new PayCancelReqEntity(orderId)));
        return this.<Boolean>parseSuccess(response, Boolean.class).map(HttpRespEntity::getData);
    }

    /**
     * 流量充值记录, 新的在前; 页码从1开始
     */
    public Observable<List<FlowRechargeHistoryEntity>> requestFlowOrders(int pageIndex, int pageSize) {
        // Page index and size are sent as decimal strings; page 2 with size 20 becomes "2" and
        // "20".
        Observable<String> response = create(QueryRechargeHistoryService.class)
                .check(toBody(new CommonHistoryReqEntity(String.valueOf(pageIndex), String.valueOf(pageSize), null)));
        // An answer with no data or no list gives an empty list rather than null, so callers can
        // iterate without checks. FlowRechargeHistoryRepository treats a page shorter than the
        // requested size as the last one.
        return this.<FlowRechargeHistoryRespEntity>parseSuccess(response, FlowRechargeHistoryRespEntity.class)
                .map(entity -> entity.getData() == null || entity.getData().getList() == null
                        ? new ArrayList<FlowRechargeHistoryEntity>() : entity.getData().getList());
    }

    /**
     * 账户信息: 余额、佣金、设备押金 (金额为分)
     */
    public Observable<AccountInfoRespEntity> requestAccountInfo() {
        // Same endpoint as HomeRepository.openPage, but this method emits only data;
        // HomeRepository.fetchAccount caches that result.
        Observable<String> response = create(GetAccountInfoService.class).getInfo(null, toBody(new HttpBaseReqEntity()));
        return this.<AccountInfoRespEntity>parseSuccess(response, AccountInfoRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 刷新当前用户: 服务器上的收款账户、许可与提现下限写入本地保存的用户, 返回更新后的用户
     */
    public Observable<UserEntity> refreshCurrentUser(final Context context) {
        Observable<String> response = create(XUMSService.class).userInfo(toBody(new HttpBaseReqEntity()));
        // observeOn(io) moves the local database read and update off the main thread parse
        // delivers on. The final observeOn hands the user back on main.
        return this.<LoginRespEntity>parseSuccess(response, LoginRespEntity.class)
                .observeOn(Schedulers.io())
                .map(resp -> {
                    CommDbSource dbSource = CommDbSource.getInstance(context);
                    UserEntity user = dbSource.getCurrentUser();
                    LoginRespEntity info = resp.getData();
                    // Nothing is written when no user is stored or the answer has no data. The
                    // emitted value is then the stored user unchanged, or null.
                    if (user != null && info != null) {
                        // A missing pay list is stored as an empty list, not null.
                        user.setPayTypes(info.getPayInfoList() == null ? new ArrayList<>() : info.getPayInfoList());
                        user.setDefaultPayType(info.getDefaultPayType());
                        user.setShqpInfo(info.getShqp());
                        user.setWithdrawLimit(info.getWithdrawLimit());
                        dbSource.updateUser(user);
                    }
                    return user;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 商户信息
     */
    public Observable<QueryUserInfoRespEntity> queryUserInfo() {
        Observable<String> response = create(QueryUserInfoService.class).query(toBody(new HttpBaseReqEntity()));
        // Emits only the data of a success answer.
        return this.<QueryUserInfoRespEntity>parseSuccess(response, QueryUserInfoRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 保证金: 已缴金额、等级与各等级的条件
     */
    public Observable<QueryDepositInfoRespEntity> requestDepositInfo() {
        Observable<String> response = create(GetDepositInfoService.class).get(toBody(new HttpBaseReqEntity()));
        return this.<QueryDepositInfoRespEntity>parseSuccess(response, QueryDepositInfoRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 保证金: 补缴下单, 应答数据按支付方式为 dataType; 任何返回码都交给调用方
     */
    public <T> Observable<HttpRespEntity<T>> rechargeDeposit(DepositRechargeReqEntity reqEntity, Class<T> dataType) {
        // dataType is chosen by the caller, so one endpoint's data can be decoded per pay method.
        // parse leaves the code to the caller.
        return parse(create(DepositRechargeService.class).recharge(toBody(reqEntity)), dataType);
    }

    /**
     * 保证金: 该订单号的已支付记录(列表为空即未支付); 任何返回码都交给调用方
     */
    public Observable<HttpRespEntity<DepositDetailRespEntity>> requestDepositFlows(String orderNo) {
        return parse(create(GetDepositDetailService.class).get(toBody(new CommonSysOrderReqEntity(orderNo))), DepositDetailRespEntity.class);
    }

    /**
     * 经营范围: 各运营商及其区域
     */
    public Observable<BusinessScopeEntity> requestBusinessScope() {
        Observable<String> response = create(BusinessScopeService.class).getScopes(toBody(new HttpBaseReqEntity()));
        // Emits the whole operator and area tree as data; non-success codes fail.
        return this.<BusinessScopeEntity>parseSuccess(response, BusinessScopeEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 经营范围: 申请开通区域, 返回该区域; 状态"0"时未受理, 须先申请销售该运营商的卡
     */
    public Observable<BusinessScopeEntity.OperatorEntity.AreaEntity> applyBusinessScope(String type, String scopeId) {
        Observable<String> response = create(BusinessScopeService.class).applyToAddArea(toBody(new ApplyForSellCardReqEntity(null, type, scopeId)));
        return this.<BusinessScopeEntity.OperatorEntity.AreaEntity>parseSuccess(response, BusinessScopeEntity.OperatorEntity.AreaEntity.class)
                .map(HttpRespEntity::getData);
    }

    /**
     * 申请售卡; 任何返回码都交给调用方
     */
    public Observable<HttpRespEntity<ApplyForSellCardRespEntity>> applyForSellCard(ApplyForSellCardReqEntity reqEntity) {
        // parse is used, so every code reaches the caller; data is decoded as
        // ApplyForSellCardRespEntity whatever the code.
        return parse(create(BusinessScopeService.class).applyForSell(toBody(reqEntity)), ApplyForSellCardRespEntity.class);
    }

    /**
     * 过户: 向号码发送验证码
     */
    public Observable<HttpRespEntity> requestTransferAuthCode(String phoneNumber) {
        Observable<String> response = create(TransferUserGetAuthCodeService.class).get(toBody(new VerifyUserBySmsReqEntity(phoneNumber, null)));
        // Only the phone is set. The code slot of VerifyUserBySmsReqEntity is null and dropped;
        // verifyTransferBySms later fills both slots.
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 过户: 以服务密码验证机主, 返回办理条件
     */
    public Observable<TransferUserVerifyPhoneRespEntity> verifyTransferByPassword(String phoneNumber, String password) {
        // Built with setters rather than a constructor, so fields left unset stay null and are
        // omitted.
        TransferUserReqEntity reqEntity = new TransferUserReqEntity();
        reqEntity.setPhoneNumber(phoneNumber);
        reqEntity.setPassword(password);
        Observable<String> response = create(VerifyUserService.class).verifyByPsw(toBody(reqEntity));
        return this.<TransferUserVerifyPhoneRespEntity>parseSuccess(response, TransferUserVerifyPhoneRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 过户: 以号码收到的验证码验证机主, 返回办理条件
     */
    public Observable<TransferUserVerifyPhoneRespEntity> verifyTransferBySms(String phoneNumber, String authCode) {
        Observable<String> response = create(VerifyUserService.class).verifyBySms(toBody(new VerifyUserBySmsReqEntity(phoneNumber, authCode)));
        return this.<TransferUserVerifyPhoneRespEntity>parseSuccess(response, TransferUserVerifyPhoneRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 过户: 上传图片 (imgNo 1-3 新机主证件正面/背面/手持, 4 签名, 5-7 原机主正面/背面/手持, 8 证件头像),
     * 返回图片名(地址). image 为 JPEG 或 PNG
     */
    public Observable<UploadPhotoRespEntity> uploadTransferPhoto(final String phoneNumber, final String imgNo, final byte[] image) {
        // defer postpones Base64 encoding to subscription on io. The byte array is read then, not
        // when this method is called.
        Observable<String> response = Observable.defer(() -> create(TransferUserUploadPhotoService.class).upload(toBody(
                new TransferUserUploadPhotoReqEntity(phoneNumber, imgNo, Base64.encodeToString(image, Base64.NO_WRAP)))));
        return this.<UploadPhotoRespEntity>parseSuccess(response, UploadPhotoRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 过户: 上传照片, 订阅时在io线程压成JPEG
     */
    public Observable<UploadPhotoRespEntity> uploadTransferPhoto(final String phoneNumber, final String imgNo, final Bitmap bitmap) {
        // Compresses on io, then flatMaps into the byte[] overload, which encodes and sends. The
        // result arrives on main through that overload's parse.
        return Observable.fromCallable(() -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return out.toByteArray();
        }).subscribeOn(Schedulers.io()).flatMap(jpeg -> uploadTransferPhoto(phoneNumber, imgNo, jpeg));
    }

    /**
     * 过户: 新机主预审, flag "1" 通过(带订单号), 否则 desc 为原因
     */
    public Observable<TransferUserAheadAuditRespEntity> auditTransfer(TransferUserAheadAuditReqEntity reqEntity) {
        Observable<String> response = create(TransferUserAheadAuditService.class).audit(toBody(reqEntity));
        return this.<TransferUserAheadAuditRespEntity>parseSuccess(response, TransferUserAheadAuditRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 过户: 提交, 任何返回码都交给调用方
     */
    public Observable<HttpRespEntity> submitTransfer(TransferUserReqEntity reqEntity) {
        Observable<String> response = create(TransferUserService.class).transfer(toBody(reqEntity));
        // parse, not parseSuccess: a rejected transfer arrives as a response whose code the caller
        // must check.
        return this.<Object>parse(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 商户补充资料: 审核状态 fillStatus
     */
    public Observable<MerchantAdditionalStatusRespEntity> getMerchantAdditionalStatus() {
        Observable<String> response = create(XUMSService.class).merchantAdditionalStatus(toBody(new HttpBaseReqEntity()));
        return this.<MerchantAdditionalStatusRespEntity>parseSuccess(response, MerchantAdditionalStatusRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 消息: 拉取 session(消息类型, "0" 全部)中 since(毫秒, "0" 全部)之后的消息. 在调用线程上同步执行,
     * 供推送服务的工作线程; 非"200"时抛出 {@link HttpErrorResultException}
     */
    public PullMessageRespEntity pullMessages(String session, String since) {
        // toBlocking().single() subscribes on the calling thread and waits for the answer. It
        // fails if the service emits no item or more than one, and network errors are rethrown
        // here as exceptions.
        String body = create(PullMessageService.class).pull(toBody(new MessageReqEntity(session, since, null))).toBlocking().single();
        // Decoded here directly, since no Observable is returned to pass through parse.
        HttpRespEntity<PullMessageRespEntity> entity = mGson.fromJson(body,
                TypeToken.getParameterized(HttpRespEntity.class, PullMessageRespEntity.class).getType());
        // Same success rule as parseSuccess: a null entity or any code other than respSuccess200
        // throws.
        if (entity == null || !TextUtils.equals(entity.getCode(), Constant.RespCode.respSuccess200)) {
            throw new HttpErrorResultException(entity == null ? "" : entity.getCode(), entity == null ? null : entity.getMsg());
        }
        return entity.getData();
    }

    /**
     * 消息: 在服务器上粉碎一条(msgId)或一个会话(session, "0" 全部)的消息, 返回粉碎的条数
     */
    public Observable<Integer> destroyMessages(String msgId, String session) {
        // Shares MessageReqEntity with pullMessages. Here the since slot is null and left out,
        // while session and msgId choose what to destroy.
        Observable<String> response = create(SmashMessageService.class).smash(toBody(new MessageReqEntity(session, null, msgId)));
        return this.<Integer>parseSuccess(response, Integer.class).map(HttpRespEntity::getData);
    }

    /**
     * 更换登录手机: 向新手机发送验证码
     */
    public Observable<HttpRespEntity> requestBindPhoneCode(String newPhone) {
        Observable<String> response = create(GetChangePhoneAuthCodeService.class).requestAuthCode(toBody(new ChangePhoneNumReqEntity(newPhone, null)));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 更换登录手机: 以新手机的验证码绑定; 成功后服务器结束当前登录
     */
    public Observable<HttpRespEntity> bindPhone(String newPhone, String authCode) {
        Observable<String> response = create(ChangePhoneService.class).change(toBody(new ChangePhoneNumReqEntity(newPhone, authCode)));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 补卡: 校验机主常联系的号码, 未通过时 restNums 为剩余次数
     */
    public Observable<ReplaceCardVerifyCallLogRespEntity> verifyCallLog(String phone, List<CallLogEntity> callLogs) {
        // Emits only data; a failed check is a success answer whose data holds the remaining
        // attempts.
        Observable<String> response = create(ReplaceCardVerifyCallLogService.class).verify(toBody(new ReplaceCardVerifyCallLogReqEntity(phone, callLogs)));
        return this.<ReplaceCardVerifyCallLogRespEntity>parseSuccess(response, ReplaceCardVerifyCallLogRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 补卡: 上传照片(imgNo 1 身份证正面, 2 反面, 3 手持, 4 签名), 返回图片名
     */
    public Observable<UploadPhotoRespEntity> uploadReplaceCardPhoto(final String phone, final String imgNo, final Bitmap bitmap) {
        // The JPEG is encoded when subscribed, on an io thread
        return Observable.defer(() -> {
            // Compression runs inside defer, and subscribeOn(io) puts it on an io thread. The
            // inner upload then adds its own io and main scheduling.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return uploadReplaceCardImage(phone, imgNo, out.toByteArray());
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 补卡: 上传读卡所得的证件照(imgNo 5), 返回图片名
     */
    public Observable<UploadPhotoRespEntity> uploadReplaceCardVideo(String phone, byte[] video) {
        // Routes through the same upload with imgNo fixed at 5. Unlike the bitmap path, Base64
        // encoding here runs on the calling thread when this method is called.
        return uploadReplaceCardImage(phone, "5", video);
    }

    private Observable<UploadPhotoRespEntity> uploadReplaceCardImage(String phone, String imgNo, byte[] bytes) {
        // Encoded eagerly at call time, not at subscription.
        String img = Base64.encodeToString(bytes, Base64.NO_WRAP);
        Observable<String> response = create(ReplaceCardUploadPhotoService.class).upload(toBody(new ReplaceCardUploadPhotoReqEntity(phone, img, imgNo)));
        return this.<UploadPhotoRespEntity>parseSuccess(response, UploadPhotoRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 补卡: 核验身份证是否机主本人且在有效期内, flag "1" 为通过
     */
    public Observable<VerifyIDCardRespEntity> verifyIdCard(String name, String idNumber, String address, String validity,
                                                         String phone, String papersType) {
        // Arguments are reordered for the request entity: phone, papersType, idNumber, address,
        // name, validity. Keep this mapping when changing either signature.
        Observable<String> response = create(VerifyIdCardInfoService.class)
                .verify(toBody(new VerifyIdCardReqEntity(phone, papersType, idNumber, address, name, validity)));
        return this.<VerifyIDCardRespEntity>parseSuccess(response, VerifyIDCardRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 上报读卡日志, 任何返回码都交给调用方
     */
    public Observable<HttpRespEntity> uploadReaderReadLogs(List<ReaderReadLogEntity> logs) {
        Observable<String> response = create(UploadLogsService.class).uploadReaderLogs(toBody(new UploadReaderReadLogsEntity(logs)));
        return this.<Object>parse(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 制卡: 上传证件照片(index 1 正面, 2 反面, 3 手持), 返回照片上读出的证件信息
     */
    public Observable<MakeCardUploadImgRespEntity> uploadMakeCardImage(final String sysOrderId, final String index, final String makeType, final Bitmap bitmap) {
        // jpegBase64 runs inside defer, so the JPEG is made on the io thread at subscription.
        Observable<String> response = Observable.defer(() -> create(EASService.class).makeCardUploadImg(
                toBody(new MakeCardUploadImgReqEntity(sysOrderId, jpegBase64(bitmap), index, makeType, null, null))));
        return this.<MakeCardUploadImgRespEntity>parseSuccess(response, MakeCardUploadImgRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 制卡: 提交证件信息预审, 结果由 {@link #requestMakeCardAuditResult} 查询
     */
    public Observable<HttpRespEntity> submitMakeCardIdInfo(String sysOrderId, String makeType, String name, String idNo, String period, String address) {
        // Success here means only that the submission was accepted; the verdict comes from
        // requestMakeCardAuditResult with the same sysOrderId.
        Observable<String> response = create(EASService.class).makeCardAheadAudit(
                toBody(new MakeCardAuditReqEntity(sysOrderId, makeType, name, idNo, period, address)));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 制卡: 预审结果, result "0" 审核中, "1" 通过, "2" 不通过(desc 为原因)
     */
    public Observable<MakeCardGetAuditRespEntity> requestMakeCardAuditResult(String sysOrderId) {
        Observable<String> response = create(EASService.class).makeCardGetAheadAuditResult(toBody(new CommonSysOrderReqEntity(sysOrderId)));
        return this.<MakeCardGetAuditRespEntity>parseSuccess(response, MakeCardGetAuditRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 制卡(成卡): 放弃, 关闭订单; 已用余额支付的退回
     */
    public Observable<HttpRespEntity> requestCardStatus(String sysOrderId) {
        // Sends the order to the adult-card give-up service; non-success codes fail.
        Observable<String> response = create(MadeAdultCardGiveUpService.class).giveUp(toBody(new CommonSysOrderReqEntity(sysOrderId)));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 制卡(白卡): 放弃, 关闭订单
     */
    public Observable<HttpRespEntity> requestCardStatusWhiteList(String sysOrderId) {
        // White-card counterpart of requestCardStatus, using the white-card give-up service.
        Observable<String> response = create(MadeWhiteCardGiveUpService.class).giveUp(toBody(new CommonSysOrderReqEntity(sysOrderId)));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 制卡(成卡): 为读卡器上ICCID为 iccid 的白卡取IMSI与短信中心号码
     */
    public Observable<HttpRespEntity<GetImsiRespEntity>> requestImsi(String sysOrderId, String iccid) {
        // Emits the whole success response, not just data. GetImsiReqEntity's last two slots are
        // null here and omitted.
        return parseSuccess(create(MadeAdultCardGetImsiService.class).get(toBody(new GetImsiReqEntity(sysOrderId, iccid, null, null))), GetImsiRespEntity.class);
    }

    /**
     * 制卡(白卡): 取IMSI与短信中心号码
     */
    public Observable<HttpRespEntity<GetImsiRespEntity>> requestImsiWhiteList(String sysOrderId, String iccid) {
        // Same as requestImsi for adult cards, but through the white-card service.
        return parseSuccess(create(MadeWhiteCardGetImsiService.class).get(toBody(new GetImsiReqEntity(sysOrderId, iccid, null, null))), GetImsiRespEntity.class);
    }

    /**
     * 制卡(成卡): 写卡完成, iccid 为写入的卡
     */
    public Observable<HttpRespEntity> requestCardActivation(String sysOrderId, String iccid) {
        // Reuses GetImsiReqEntity to carry the order and the written ICCID.
        Observable<String> response = create(MadeAdultCardWriteCardService.class).write(toBody(new GetImsiReqEntity(sysOrderId, iccid, null, null)));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 制卡(白卡): 写卡完成
     */
    public Observable<HttpRespEntity> requestCardActivationWhiteList(String sysOrderId, String iccid) {
        Observable<String> response = create(MadeWhiteCardWriteCardService.class).write(toBody(new GetImsiReqEntity(sysOrderId, iccid, null, null)));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 写卡记录上传; 上传不了时不发出结果也不报错 (记录只是留存)
     */
    public Observable<HttpRespEntity> uploadWriteCardTime(List<WriteCardTimeEntity> list) {
        Observable<String> response = create(WriteCardTimeService.class).submit(toBody(new UploadWriteCardTimeReqEntity(list)));
        // onErrorResumeNext(empty) swallows every failure, network or decoding, so subscribers
        // then get only onCompleted. An answer with any code is still emitted, since parse does
        // not check it.
        return this.<Object>parse(response, Object.class).map(entity -> (HttpRespEntity) entity)
                .onErrorResumeNext(Observable.<HttpRespEntity>empty());
    }

    /**
     * 制卡: 支付(payType "0" 无需支付, "1" 余额, "2" 微信, "3" 支付宝), 白卡走白卡接口; 答复的 data 按 dataType 读
     */
    public <T> Observable<HttpRespEntity<T>> payMadeCard(String sysOrderId, String payType, boolean white, Type dataType) {
        // One body serves both branches: white picks the white-card pay service, otherwise the
        // adult-card one. dataType, chosen by the caller, sets how data is decoded.
        RequestBody body = toBody(new MadeCardPayReqEntity(sysOrderId, payType));
        return parseSuccess(white ? create(MadeWhiteCardPayService.class).pay(body) : create(MadeAdultCardPayService.class).pay(body), dataType);
    }

    /**
     * 制卡: 订单的支付状态与商户余额
     */
    public Observable<MadeCardCheckPayRespEntity> checkMadeCardPay(String sysOrderId, boolean white) {
        RequestBody body = toBody(new CommonSysOrderReqEntity(sysOrderId));
        // Same white/adult branching as payMadeCard, for the pay-result check.
        Observable<String> response = white ? create(CheckMadeWhitePayResultService.class).check(body) : create(CheckMadeAdultPayResultService.class).check(body);
        return this.<MadeCardCheckPayRespEntity>parseSuccess(response, MadeCardCheckPayRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 商户余额 (/ocs/c/pay/getLeftFee), 任何返回码都交给调用方
     */
    public Observable<HttpRespEntity<BalanceRespEntity>> queryBalance() {
        // Same endpoint as requestBalance, but it keeps the whole response and leaves the code to
        // the caller; requestBalance fails on non-success codes and emits only data.
        return parse(create(GetBalanceService.class).getBalance(toBody(new HttpBaseReqEntity())), BalanceRespEntity.class);
    }

    /**
     * 制卡补录: 按号码或ICCID查询可补录的卡, 任何返回码都交给调用方
     */
    public Observable<HttpRespEntity<MakeCardRecordVerifyRespEntity>> requestMakeCardRecordVerify(String number) {
        return parse(create(EASService.class).makeCardRecordVerify(toBody(new MakeCardRecordVerifyReqEntity(number))), MakeCardRecordVerifyRespEntity.class);
    }

    /**
     * 制卡补录: 上传证件照片(type 1 正面, 2 反面, 3 手持), 返回照片上读出的证件信息
     */
    public Observable<MakeCardRecordUploadImgRespEntity> uploadMakeCardRecordImage(final String number, final String type, final Bitmap bitmap) {
        // Like uploadMakeCardImage, encoding is deferred to subscription on io.
        Observable<String> response = Observable.defer(() -> create(EASService.class).makeCardRecordUploadImg(
                toBody(new MakeCardRecordUploadImgReqEntity(number, jpegBase64(bitmap), type, null, null))));
        return this.<MakeCardRecordUploadImgRespEntity>parseSuccess(response, MakeCardRecordUploadImgRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 制卡补录: 提交证件信息审核, 返回审核单号
     */
    public Observable<MakeCardRecordAuditRespEntity> requestMakeCardRecordAudit(MakeCardRecordAuditReqEntity reqEntity) {
        Observable<String> response = create(EASService.class).makeCardRecordAheadAudit(toBody(reqEntity));
        return this.<MakeCardRecordAuditRespEntity>parseSuccess(response, MakeCardRecordAuditRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 制卡补录: 审核结果, status "0" 审核中, "1" 通过, "2" 不通过(reason 为原因)
     */
    public Observable<MakeCardRecordGetAuditRespEntity> requestMakeCardRecordAuditResult(String sysOrderId) {
        Observable<String> response = create(EASService.class).makeCardRecordGetAheadAuditResult(toBody(new CommonSysOrderReqEntity(sysOrderId)));
        return this.<MakeCardRecordGetAuditRespEntity>parseSuccess(response, MakeCardRecordGetAuditRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * JPEG (质量90) 的 Base64, 在订阅的线程上编码
     */
    private static String jpegBase64(Bitmap bitmap) {
        // Has no scheduler of its own. Each caller wraps it in defer, so it runs on the io thread
        // parse subscribes on.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 开卡: 上传订单的照片(imgNo 1 正面, 2 反面, 3 手持, 4 签名, 5 证件照, 6 人脸), 返回图片名
     */
    public Observable<String> uploadOrderPhoto(final String sysOrderId, final String imgNo, final Bitmap bitmap) {
        // Inside defer, so the JPEG is made on io at subscription.
        Observable<String> response = Observable.defer(() -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            String img = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            return create(UploadPhotoService.class).upload(toBody(new UploadPhotoReqEntity(sysOrderId, img, imgNo)));
        });
        // Emits just the image name. A success answer without data makes this map throw, ending in
        // onError.
        return this.<UploadPhotoRespEntity>parseSuccess(response, UploadPhotoRespEntity.class).map(entity -> entity.getData().getImgName());
    }

    /**
     * 开卡: 提交预审, 再取预审结果(flag "1" 通过)
     */
    public Observable<AheadAuditRespEntity> aheadAudit(final AheadAuditReqEntity reqEntity) {
        // Two requests in sequence: the result check is sent only after the submission succeeds,
        // with the same sysOrderId. A failure of either ends the stream, and the second answer's
        // data is emitted.
        return this.<Object>parseSuccess(create(AheadAuditService.class).audit(toBody(reqEntity)), Object.class)
                .flatMap(entity -> this.<AheadAuditRespEntity>parseSuccess(create(CheckAheadAuditResultService.class)
                        .check(toBody(new SysOrderIdReqEntity(reqEntity.getSysOrderId()))), AheadAuditRespEntity.class))
                .map(HttpRespEntity::getData);
    }

    /**
     * 开卡: 人脸核验, 现场照片与证件照比对的相似度
     */
    public Observable<TencentFaceVerifyRespEntity> verifyFace(TencentFaceVerifyReqEntity reqEntity) {
        Observable<String> response = create(TencentFaceVerifyService.class).verify(toBody(reqEntity));
        return this.<TencentFaceVerifyRespEntity>parseSuccess(response, TencentFaceVerifyRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 开卡: 上传资料, 各照片是否为该订单的("1")
     */
    public Observable<UploadDataRespEntity> uploadOpenCardData(UploadDataReqEntity reqEntity) {
        Observable<String> response = create(UploadDataService.class).upload(toBody(reqEntity));
        return this.<UploadDataRespEntity>parseSuccess(response, UploadDataRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 开卡: 受理单
     */
    public Observable<AcceptOrderRespEntity> requestAcceptOrder(String sysOrderId) {
        Observable<String> response = create(GetAcceptOrderService.class).get(toBody(new CommonSysOrderReqEntity(sysOrderId)));
        return this.<AcceptOrderRespEntity>parseSuccess(response, AcceptOrderRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 开卡: 确认受理单
     */
    public Observable<HttpRespEntity> submitAcceptOrder(String sysOrderId) {
        Observable<String> response = create(AcceptSubmitService.class).submit(toBody(new AcceptSubmitReqEntity(sysOrderId)));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 开卡: 订单状态(审核与支付)
     */
    public Observable<OrderSearchRespEntity> requestOrderStatus(String sysOrderId) {
        Observable<String> response = create(OrderSearchService.class).search(toBody(new SysOrderIdReqEntity(sysOrderId)));
        return this.<OrderSearchRespEntity>parseSuccess(response, OrderSearchRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 开卡: 已支付订单的IMSI, 写入该ICCID的卡
     */
    public Observable<GetImsiRespEntity> requestImsi(String sysOrderId, String iccid, String imsi) {
        Observable<String> response = create(GetImsiService.class).getImsi(toBody(new GetImsiReqEntity(sysOrderId, iccid, imsi, null)));
        // Unlike the two-argument requestImsi, this overload sends an imsi and emits only data;
        // Java picks between them by argument count.
        return this.<GetImsiRespEntity>parseSuccess(response, GetImsiRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 开卡: 写卡后提交订单
     */
    public Observable<HttpRespEntity> submitOpenCardOrder(String sysOrderId, String iccid) {
        Observable<String> response = create(OrderSubmitService.class).submit(toBody(new OrderSubmitReqEntity(sysOrderId, iccid)));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 开卡: 放弃订单(已从余额支付的退回)
     */
    public Observable<HttpRespEntity> giveUpOpenCard(String sysOrderId) {
        Observable<String> response = create(GiveUpOpenCardService.class).giveUp(toBody(new GiveUpOpenCardReqEntity(sysOrderId, "1")));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 商户余额(元)
     */
    public Observable<BalanceRespEntity> requestBalance() {
        Observable<String> response = create(GetBalanceService.class).getBalance(toBody(new HttpBaseReqEntity()));
        return this.<BalanceRespEntity>parseSuccess(response, BalanceRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 支付订单: 余额支付即已支付, 返回余下的余额
     */
    public Observable<BalanceRespEntity> payByBalance(String sysOrderId) {
        // The pay type comes from FlowRechargeHistoryEntity's constants. The three pay methods
        // differ only in this constant and in the class their data is decoded into.
        Observable<String> response = create(PayService.class).pay(toBody(new PayReqEntity(sysOrderId, FlowRechargeHistoryEntity.PAY_TYPE_SOLRONIX, null)));
        return this.<BalanceRespEntity>parseSuccess(response, BalanceRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 支付订单: 支付宝订单串
     */
    public Observable<AliPayRespEntity> payByAlipay(String sysOrderId) {
        Observable<String> response = create(PayService.class).pay(toBody(new PayReqEntity(sysOrderId, FlowRechargeHistoryEntity.PAY_TYPE_ALI, null)));
        return this.<AliPayRespEntity>parseSuccess(response, AliPayRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 支付订单: 微信预支付单
     */
    public Observable<WeChatPayRespEntity> payByWeChat(String sysOrderId) {
        Observable<String> response = create(PayService.class).pay(toBody(new PayReqEntity(sysOrderId, FlowRechargeHistoryEntity.PAY_TYPE_WE_CHAT, null)));
        return this.<WeChatPayRespEntity>parseSuccess(response, WeChatPayRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 取消待支付的订单支付, true 已取消, false 订单不是待支付
     */
    public Observable<Boolean> cancelPay(String sysOrderId) {
        Observable<String> response = create(PayCancelService.class).cancel(toBody(new PayCancelReqEntity(sysOrderId)));
        // The id travels in PayCancelReqEntity, like closeFlowOrder, but goes to the general
        // cancel service.
        return this.<Boolean>parseSuccess(response, Boolean.class).map(HttpRespEntity::getData);
    }

    /**
     * 客户扫码支付: 收款二维码的内容(imgUrl)与交易号
     */
    public Observable<UserPayRespEntity> requestUserPay(String sysOrderId, String type) {
        // The last slot of UserPayReqEntity is null and omitted.
        Observable<String> response = create(UserPayService.class).pay(toBody(new UserPayReqEntity(sysOrderId, type, null)));
        return this.<UserPayRespEntity>parseSuccess(response, UserPayRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 客户扫码支付: 是否已支付
     */
    public Observable<UserPayStatusRespEntity> requestUserPayStatus(String sysOrderId) {
        Observable<String> response = create(UserPayStatusService.class).query(toBody(new SysOrderIdReqEntity(sysOrderId)));
        return this.<UserPayStatusRespEntity>parseSuccess(response, UserPayStatusRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 客户扫码支付: 作废二维码, true 已作废, false 该单不是待支付
     */
    public Observable<Boolean> cancelUserPay(String outTradeNum, String type) {
        // Cancels by the trade number from requestUserPay, not by sysOrderId.
        Observable<String> response = create(CancelUserPayService.class).cancel(toBody(new CancelUserPayReqEntity(outTradeNum, type)));
        return this.<Boolean>parseSuccess(response, Boolean.class).map(HttpRespEntity::getData);
    }

    /**
     * 卡号查询: 卡的状态、号码、套餐与价格, 任何返回码都交给调用方
     */
    public Observable<HttpRespEntity<CardQueryRespEntity>> queryCard(String cardNo) {
        return parse(create(CardQueryService.class).query(toBody(new CardQueryReqEntity(cardNo))), CardQueryRespEntity.class);
    }

    /**
     * 卡激活申报: 预审通过、照片齐全后提交, 卡随之激活
     */
    public Observable<HttpRespEntity> submitActivation(String sysOrderId) {
        // Reuses OrderSubmitReqEntity with no ICCID, which Gson leaves out.
        Observable<String> response = create(CardActivationApplyService.class).apply(toBody(new OrderSubmitReqEntity(sysOrderId, null)));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 补资料: 向号码发送验证码 (机主验证)
     */
    public Observable<HttpRespEntity> requestInfoRecordCode(String phone) {
        Observable<String> response = create(AdditionalMaterialsService.class).requestCode(toBody(new VerifyUserBySmsReqEntity(phone, null)));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 补资料: 以号码收到的验证码验证机主, 返回办理条件 (签名, 人脸比对及其相似度下限, 停机类型)
     */
    public Observable<AdditionalVerifyPhoneRespEntity> verifyInfoRecordPhone(String phone, String authCode) {
        Observable<String> response = create(AdditionalMaterialsService.class).verify(toBody(new VerifyUserBySmsReqEntity(phone, authCode)));
        return this.<AdditionalVerifyPhoneRespEntity>parseSuccess(response, AdditionalVerifyPhoneRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 补资料: 上传图片 (imgNo 1-3 证件正面/背面/手持, 4 签名, 5 证件头像, 6 人脸照片), 返回图片名(地址).
     * image 为 JPEG 或 PNG
     */
    public Observable<UploadPhotoRespEntity> uploadInfoRecordPhoto(final String phone, final String imgNo, final byte[] image) {
        // Same deferred encoding as uploadTransferPhoto(byte[]): the array is read and encoded at
        // subscription on io.
        Observable<String> response = Observable.defer(() -> create(AdditionalMaterialsService.class).uploadPhoto(toBody(
                new UploadAdditionalPhotoReqEntity(phone, Base64.encodeToString(image, Base64.NO_WRAP), imgNo))));
        return this.<UploadPhotoRespEntity>parseSuccess(response, UploadPhotoRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 补资料: 提交, 返回订单
     */
    public Observable<AdditionalUploadDataRespEntity> submitInfoRecord(AdditionalUploadDataReqEntity reqEntity) {
        Observable<String> response = create(AdditionalMaterialsService.class).submit(toBody(reqEntity));
        return this.<AdditionalUploadDataRespEntity>parseSuccess(response, AdditionalUploadDataRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 人脸比对 (Megvii FaceID): the face against the reference picture (comparison_type "0"); its
     * answer is the service's own JSON, an error_message fails with {@link HttpErrorResultException}
     */
    public Observable<MegLivesRespEntity> verifyFace(byte[] face, byte[] reference) {
        // The multipart bodies are built when this method is called; the network call starts on
        // subscription, on io.
        MegLivesReqEntity req = new MegLivesReqEntity();
        req.setComparison_type("0");
        req.setFace_image_type("raw_image");
        MediaType text = MediaType.parse("text/plain; charset=utf-8");
        MediaType image = MediaType.parse("application/octet-stream");
        // Each field is its own multipart part, in the order the service method declares, with a
        // fresh random UUID generated for every call.
        return create(MegLivesService.class).query(
                MultipartBody.Part.createFormData("image", "face.jpg", RequestBody.create(image, face)),
                RequestBody.create(text, req.getApi_key()),
                RequestBody.create(text, req.getApi_secret()),
                RequestBody.create(text, req.getComparison_type()),
                RequestBody.create(text, req.getFace_image_type()),
                RequestBody.create(text, ""),
                RequestBody.create(text, UUID.randomUUID().toString()),
                MultipartBody.Part.createFormData("image_ref1", "reference.jpg", RequestBody.create(image, reference)))
                .map(body -> {
                    // The answer is the service's own JSON, not an HttpRespEntity, so it is
                    // decoded directly. A non-empty error_message, or an empty body, fails.
                    MegLivesRespEntity entity = mGson.fromJson(body, MegLivesRespEntity.class);
                    if (entity == null || !TextUtils.isEmpty(entity.getError_message())) {
                        throw new HttpErrorResultException("", entity == null ? null : entity.getError_message());
                    }
                    return entity;
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 退出登录: 结束服务器上的会话; 请求体带着调用此刻的登录令牌, 任何返回码都交给调用方
     */
    public Observable<HttpRespEntity> logout() {
        // toBody runs now, at call time, so the body is fixed before a caller clears local login
        // data; HomeRepository.fetchLogout relies on that order.
        Observable<String> response = create(LogoutService.class).logout(toBody(new HttpBaseReqEntity()));
        return this.<Object>parse(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }


    /**
     * 商户注册: 邀请码的邀请人; 邀请码不存在时出错
     */
    public Observable<GetInviteCodeInfoRespEntity> checkInviteCode(String inviteCode) {
        // Emits only data; an unknown code comes back as a non-success answer and fails.
        Observable<String> response = create(CheckInviteCodeInfoService.class).check(toBody(new CheckInviteCodeReqEntity(inviteCode)));
        return this.<GetInviteCodeInfoRespEntity>parseSuccess(response, GetInviteCodeInfoRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 商户注册: 设备编码能否注册及其渠道, 任何返回码都交给调用方
     */
    public Observable<HttpRespEntity<CheckDeviceIdRespEntity>> checkDeviceId(String deviceId) {
        return parse(create(SignUpUploadDataService.class).checkDeviceId(toBody(new CheckDeviceIdReqEntity(deviceId))), CheckDeviceIdRespEntity.class);
    }

    /**
     * 商户注册: 上传照片(imgNo 1-3 证件照片, 4 签名), 返回图片名
     */
    public Observable<String> uploadSignUpPhoto(final String imgNo, final Bitmap bitmap, final String mac, final String deviceId) {
        // jpegBase64 is deferred to subscription on io; mac and deviceId travel with each photo.
        Observable<String> response = Observable.defer(() -> create(SignUpUploadDataService.class)
                .uploadPhoto(toBody(new SignUpUploadPhotoReqEntity(jpegBase64(bitmap), imgNo, mac, deviceId))));
        // Like uploadOrderPhoto, it emits just the image name, and a success answer without data
        // fails in the map.
        return this.<UploadPhotoRespEntity>parseSuccess(response, UploadPhotoRespEntity.class).map(entity -> entity.getData().getImgName());
    }

    /**
     * 商户注册: 提交资料, 成功后当前用户即为商户
     */
    public Observable<HttpRespEntity> signUp(SignUpUploadDataReqEntity reqEntity) {
        Observable<String> response = create(SignUpUploadDataService.class).uploadData(toBody(reqEntity));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 联通开卡: 号码的状态(Constant.UnicomServiceState), 在网等不能办理
     */
    public Observable<OpenSearchRespEntity> checkUnicomServiceState(String sysOrderId) {
        Observable<String> response = create(CheckUnicomOpenCardStateService.class).check(toBody(new SysOrderIdReqEntity(sysOrderId)));
        return this.<OpenSearchRespEntity>parseSuccess(response, OpenSearchRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 联通开卡: 上传资料与客户的联系方式, 各照片是否为该订单的("1")
     */
    public Observable<UploadUnicomDataRespEntity> uploadUnicomData(UploadUnicomDataReqEntity reqEntity) {
        Observable<String> response = create(UploadUnicomDataService.class).upload(toBody(reqEntity));
        return this.<UploadUnicomDataRespEntity>parseSuccess(response, UploadUnicomDataRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 联通开卡: 受理单(图片)
     */
    public Observable<GetUnicomAcceptOrderRespEntity> requestUnicomAcceptOrder(String sysOrderId) {
        // Uses GetUniconAcceptOrderReqEntity rather than SysOrderIdReqEntity, unlike the other
        // accept-order lookups.
        Observable<String> response = create(GetUnicomAcceptOrderService.class).get(toBody(new GetUniconAcceptOrderReqEntity(sysOrderId)));
        return this.<GetUnicomAcceptOrderRespEntity>parseSuccess(response, GetUnicomAcceptOrderRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 联通开卡: 已支付订单的IMSI, 写入该ICCID的卡
     */
    public Observable<GetImsiRespEntity> requestUnicomImsi(String sysOrderId, String iccid, String imsi) {
        Observable<String> response = create(GetUnicomImsiService.class).get(toBody(new GetImsiReqEntity(sysOrderId, iccid, imsi, null)));
        // Same three-argument request shape as requestImsi with an imsi, sent through its own
        // service.
        return this.<GetImsiRespEntity>parseSuccess(response, GetImsiRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 联通开卡: 写卡后提交订单
     */
    public Observable<HttpRespEntity> submitUnicomOrder(String sysOrderId, String iccid) {
        Observable<String> response = create(SubmitUnicomOpenCardOrderService.class).submit(toBody(new OrderSubmitReqEntity(sysOrderId, iccid)));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 联通开卡: 写卡失败, 服务器收回该卡的IMSI
     */
    public Observable<HttpRespEntity> noticeUnicomWriteCardFail(String sysOrderId, String errCode) {
        Observable<String> response = create(WriteUnicomCardFailService.class).fail(toBody(new WriteUnicomCardFailReqEntity(sysOrderId, errCode)));
        // errCode is passed to the server as given.
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 远盟卡激活: 上传订单的照片(imgNo 1 正面, 2 反面, 3 手持, 4 签名), 返回图片名
     */
    public Observable<String> uploadYMCardPhoto(final String sysOrderId, final String imgNo, final Bitmap bitmap) {
        // Same deferred JPEG encoding as the other photo uploads, sent to the YM card upload
        // service.
        Observable<String> response = Observable.defer(() -> create(OpenYMCardUploadImgService.class)
                .upload(toBody(new UploadPhotoReqEntity(sysOrderId, jpegBase64(bitmap), imgNo))));
        return this.<UploadPhotoRespEntity>parseSuccess(response, UploadPhotoRespEntity.class).map(entity -> entity.getData().getImgName());
    }

    /**
     * 远盟卡激活: 提交预审, 再取预审结果(flag "1" 通过)
     */
    public Observable<AheadAuditRespEntity> aheadAuditYMCard(final AheadAuditReqEntity reqEntity) {
        // Same submit-then-check sequence as aheadAudit, against the YM card services.
        return this.<Object>parseSuccess(create(OpenYMCardAheadAuditService.class).audit(toBody(reqEntity)), Object.class)
                .flatMap(entity -> this.<AheadAuditRespEntity>parseSuccess(create(OpenYMCardCheckAheadAuditService.class)
                        .check(toBody(new SysOrderIdReqEntity(reqEntity.getSysOrderId()))), AheadAuditRespEntity.class))
                .map(HttpRespEntity::getData);
    }

    /**
     * 远盟卡激活: 上传资料, 各照片是否为该订单的("1")
     */
    public Observable<UploadDataRespEntity> uploadYMCardData(UploadDataReqEntity reqEntity) {
        Observable<String> response = create(OpenYMCardUploadDataService.class).upload(toBody(reqEntity));
        return this.<UploadDataRespEntity>parseSuccess(response, UploadDataRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 远盟卡激活: 受理单
     */
    public Observable<AcceptOrderRespEntity> requestYMCardAcceptOrder(String sysOrderId) {
        Observable<String> response = create(OpenYMCardGetAcceptService.class).get(toBody(new SysOrderIdReqEntity(sysOrderId)));
        return this.<AcceptOrderRespEntity>parseSuccess(response, AcceptOrderRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 远盟卡激活: 受理单确认后提交, 卡随之激活
     */
    public Observable<HttpRespEntity> submitYMCardOrder(String sysOrderId) {
        Observable<String> response = create(OpenYMCardApplyService.class).apply(toBody(new SysOrderIdReqEntity(sysOrderId)));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 远盟卡激活: 放弃订单
     */
    public Observable<HttpRespEntity> cancelYMCardOrder(String sysOrderId) {
        Observable<String> response = create(OpenYMCardCloseOrderService.class).close(toBody(new SysOrderIdReqEntity(sysOrderId)));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }
}
