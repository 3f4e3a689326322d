package com.solronix.open.sales.model;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.solronix.open.sales.api.AcceptSubmitService;
import com.solronix.open.sales.api.AheadAuditService;
import com.solronix.open.sales.api.CancelUserPayService;
import com.solronix.open.sales.api.CheckAheadAuditResultService;
import com.solronix.open.sales.api.FlowRechargeCheckPhoneService;
import com.solronix.open.sales.api.FlowRechargePayCancelService;
import com.solronix.open.sales.api.FlowRechargeService;
import com.solronix.open.sales.api.GetAcceptOrderService;
import com.solronix.open.sales.api.GetAuthCodeService;
import com.solronix.open.sales.api.GetBalanceService;
import com.solronix.open.sales.api.GetImsiService;
import com.solronix.open.sales.api.GiveUpOpenCardService;
import com.solronix.open.sales.api.OrderSearchService;
import com.solronix.open.sales.api.OrderSubmitService;
import com.solronix.open.sales.api.PayCancelService;
import com.solronix.open.sales.api.PayService;
import com.solronix.open.sales.api.QueryRechargeHistoryService;
import com.solronix.open.sales.api.TencentFaceVerifyService;
import com.solronix.open.sales.api.UploadDataService;
import com.solronix.open.sales.api.UploadPhotoService;
import com.solronix.open.sales.api.UserPayService;
import com.solronix.open.sales.api.UserPayStatusService;
import com.solronix.open.sales.api.WebHttpRequestService;
import com.solronix.open.sales.api.XOCSService;
import com.solronix.open.sales.api.XOMCService;
import com.solronix.open.sales.api.XUMSService;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.entity.http.req.AcceptSubmitReqEntity;
import com.solronix.open.sales.entity.http.req.AheadAuditReqEntity;
import com.solronix.open.sales.entity.http.req.CancelUserPayReqEntity;
import com.solronix.open.sales.entity.http.req.CommonHistoryReqEntity;
import com.solronix.open.sales.entity.http.req.CommonSysOrderReqEntity;
import com.solronix.open.sales.entity.http.req.FlowRechargeReqEntity;
import com.solronix.open.sales.entity.http.req.GetImsiReqEntity;
import com.solronix.open.sales.entity.http.req.GiveUpOpenCardReqEntity;
import com.solronix.open.sales.entity.http.req.HttpBaseReqEntity;
import com.solronix.open.sales.entity.http.req.LoginReqEntity;
import com.solronix.open.sales.entity.http.req.MerchantAdditionalMaterialsReqEntity;
import com.solronix.open.sales.entity.http.req.OrderSubmitReqEntity;
import com.solronix.open.sales.entity.http.req.PayCancelReqEntity;
import com.solronix.open.sales.entity.http.req.PayForModelReqEntity;
import com.solronix.open.sales.entity.http.req.PayReqEntity;
import com.solronix.open.sales.entity.http.req.SysOrderIdReqEntity;
import com.solronix.open.sales.entity.http.req.TencentFaceVerifyReqEntity;
import com.solronix.open.sales.entity.http.req.UploadDataReqEntity;
import com.solronix.open.sales.entity.http.req.UploadPhotoReqEntity;
import com.solronix.open.sales.entity.http.req.UserPayReqEntity;
import com.solronix.open.sales.entity.http.resp.AcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.AheadAuditRespEntity;
import com.solronix.open.sales.entity.http.resp.AliPayRespEntity;
import com.solronix.open.sales.entity.http.resp.BalanceRespEntity;
import com.solronix.open.sales.entity.http.resp.BuyPackageResultRespEntity;
import com.solronix.open.sales.entity.http.resp.CheckPhoneRespEntity;
import com.solronix.open.sales.entity.http.resp.CheckUpdateRespEntity;
import com.solronix.open.sales.entity.http.resp.FlowRechargeHistoryEntity;
import com.solronix.open.sales.entity.http.resp.FlowRechargeHistoryRespEntity;
import com.solronix.open.sales.entity.http.resp.GetImsiRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.LoginRespEntity;
import com.solronix.open.sales.entity.http.resp.MerchantAdditionalInfoRespEntity;
import com.solronix.open.sales.entity.http.resp.OrderSearchRespEntity;
import com.solronix.open.sales.entity.http.resp.PayForModelRespEntity;
import com.solronix.open.sales.entity.http.resp.QueryPackagePriceRespEntity;
import com.solronix.open.sales.entity.http.resp.SolronixRechargeRespEntity;
import com.solronix.open.sales.entity.http.resp.TencentFaceVerifyRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadDataRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadPhotoRespEntity;
import com.solronix.open.sales.entity.http.resp.UserPayRespEntity;
import com.solronix.open.sales.entity.http.resp.UserPayStatusRespEntity;
import com.solronix.open.sales.entity.http.resp.WeChatPayRespEntity;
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

/**
 * 网络请求仓库: 请求实体转为JSON, 返回的外层解析为 {@link HttpRespEntity}
 */
public class HttpRepository {

    /**
     * 系统属性: 设置后所有请求(包括绝对地址)都发往该服务器, 路径不变, 如 http://127.0.0.1:8089
     */
    public static final String KEY_SERVER = "sales.server";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static volatile HttpRepository instance;

    private final Retrofit mRetrofit;
    private final Gson mGson = new Gson();

    private HttpRepository() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(redirect(chain.request().url().toString())).build()))
                .build();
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
        String server = System.getProperty(KEY_SERVER);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    public static HttpRepository getInstance() {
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
        return mRetrofit.create(service);
    }

    public RequestBody toBody(Object reqEntity) {
        return RequestBody.create(JSON, mGson.toJson(reqEntity));
    }

    /**
     * 解析外层, 任何返回码都交给调用方
     */
    public <T> Observable<HttpRespEntity<T>> parse(Observable<String> response, final Type dataType) {
        final Type type = TypeToken.getParameterized(HttpRespEntity.class, dataType).getType();
        return response.map(new Func1<String, HttpRespEntity<T>>() {
            @Override
            public HttpRespEntity<T> call(String body) {
                return mGson.fromJson(body, type);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 解析外层, 非"200"时抛出 {@link HttpErrorResultException}
     */
    public <T> Observable<HttpRespEntity<T>> parseSuccess(Observable<String> response, Type dataType) {
        return this.<T>parse(response, dataType).map(new Func1<HttpRespEntity<T>, HttpRespEntity<T>>() {
            @Override
            public HttpRespEntity<T> call(HttpRespEntity<T> entity) {
                if (entity == null) {
                    throw new HttpErrorResultException("", null);
                }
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
        Observable<String> response = create(GetAuthCodeService.class).requestAuthCode(toBody(new LoginReqEntity(null, phone, null)));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 验证码登录
     */
    public Observable<HttpRespEntity<LoginRespEntity>> login(String phone, String authCode) {
        return parse(create(XUMSService.class).login(toBody(new LoginReqEntity(authCode, phone, null))), LoginRespEntity.class);
    }

    /**
     * 网页(JS桥)发起的请求: json 为 {"url": 地址或路径, "params": 请求体JSON}, 可为 Base64 NO_WRAP 编码.
     * 原样返回应答文本; json 不合格时以 onError 结束
     */
    public Observable<String> requestWebPageData(final String json) {
        return Observable.defer(() -> {
            String text = json.trim().startsWith("{") ? json
                    : new String(Base64.decode(json, Base64.NO_WRAP), Charset.forName("UTF-8"));
            JsonObject page = JsonParser.parseString(text).getAsJsonObject();
            JsonElement url = page.get("url");
            if (url == null || url.isJsonNull() || TextUtils.isEmpty(url.getAsString())) {
                throw new IllegalArgumentException("web request without url");
            }
            JsonElement params = page.has("params") && !page.get("params").isJsonNull() ? page.get("params") : new JsonObject();
            return create(WebHttpRequestService.class).request(url.getAsString(), toBody(params));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 商户补充资料: 上传图片(imgNo 1 门头左, 2 门头右, 3 手持, 4 签名), 返回图片名(地址)
     */
    public Observable<UploadPhotoRespEntity> uploadPhoto(final String imgNo, final Bitmap bitmap, final String signature, final String merchantType) {
        // The JPEG is encoded when subscribed, on the io thread parse subscribes on.
        Observable<String> response = Observable.defer(() -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            String img = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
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
        return parse(create(XUMSService.class).merchantAdditionalInfo(toBody(new HttpBaseReqEntity())), MerchantAdditionalInfoRespEntity.class);
    }

    /**
     * 套餐: 价格与购买资格
     */
    public Observable<QueryPackagePriceRespEntity> requestPackagePrice() {
        Observable<String> response = create(XOCSService.class).price(toBody(new HttpBaseReqEntity()));
        return this.<QueryPackagePriceRespEntity>parseSuccess(response, QueryPackagePriceRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 套餐: 下单, 返回支付宝订单串
     */
    public Observable<PayForModelRespEntity> buyPackage(PayForModelReqEntity reqEntity) {
        Observable<String> response = create(XOCSService.class).pay(toBody(reqEntity));
        return this.<PayForModelRespEntity>parseSuccess(response, PayForModelRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 套餐: 关闭待支付的订单(订单号为空时为最近一单), true 已关闭, false 无待支付订单
     */
    public Observable<Boolean> closePackageOrder(String sysOrderId) {
        Observable<String> response = create(XOCSService.class).close(toBody(new CommonSysOrderReqEntity(sysOrderId)));
        return this.<Boolean>parseSuccess(response, Boolean.class).map(HttpRespEntity::getData);
    }

    /**
     * 套餐: 购买结果(订单号为空时为最近一单)
     */
    public Observable<BuyPackageResultRespEntity> requestPackageBuyResult(String sysOrderId) {
        Observable<String> response = create(XOCSService.class).state(toBody(new CommonSysOrderReqEntity(sysOrderId)));
        return this.<BuyPackageResultRespEntity>parseSuccess(response, BuyPackageResultRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 检查新版本; 该接口的返回外层是 {@link CheckUpdateRespEntity} 本身
     */
    public Observable<CheckUpdateRespEntity> checkUpdate() {
        return create(XOMCService.class).check(toBody(new HttpBaseReqEntity()))
                .map(body -> mGson.fromJson(body, CheckUpdateRespEntity.class))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 流量充值: 号码的运营商、归属地、可充的流量包与商户余额, 任何返回码都交给调用方
     */
    public Observable<HttpRespEntity<CheckPhoneRespEntity>> checkFlowPhone(String phone) {
        return parse(create(FlowRechargeCheckPhoneService.class).check(toBody(new FlowRechargeReqEntity(null, phone, null))), CheckPhoneRespEntity.class);
    }

    /**
     * 流量充值: 下单; 余额支付时即已支付, 其余方式返回待支付的订单串
     */
    public Observable<SolronixRechargeRespEntity> rechargeFlow(String phone, String productNo, String payType) {
        Observable<String> response = create(FlowRechargeService.class).recharge(toBody(new FlowRechargeReqEntity(productNo, phone, payType)));
        return this.<SolronixRechargeRespEntity>parseSuccess(response, SolronixRechargeRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 流量充值: 关闭待支付的订单, true 已关闭, false 订单不是待支付
     */
    public Observable<Boolean> closeFlowOrder(String orderId) {
        Observable<String> response = create(FlowRechargePayCancelService.class).cancel(toBody(new PayCancelReqEntity(orderId)));
        return this.<Boolean>parseSuccess(response, Boolean.class).map(HttpRespEntity::getData);
    }

    /**
     * 流量充值记录, 新的在前; 页码从1开始
     */
    public Observable<List<FlowRechargeHistoryEntity>> requestFlowOrders(int pageIndex, int pageSize) {
        Observable<String> response = create(QueryRechargeHistoryService.class)
                .check(toBody(new CommonHistoryReqEntity(String.valueOf(pageIndex), String.valueOf(pageSize), null)));
        return this.<FlowRechargeHistoryRespEntity>parseSuccess(response, FlowRechargeHistoryRespEntity.class)
                .map(entity -> entity.getData() == null || entity.getData().getList() == null
                        ? new ArrayList<FlowRechargeHistoryEntity>() : entity.getData().getList());
    }

    /**
     * 开卡: 上传订单的照片(imgNo 1 正面, 2 反面, 3 手持, 4 签名, 5 证件照, 6 人脸), 返回图片名
     */
    public Observable<String> uploadOrderPhoto(final String sysOrderId, final String imgNo, final Bitmap bitmap) {
        Observable<String> response = Observable.defer(() -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            String img = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
            return create(UploadPhotoService.class).upload(toBody(new UploadPhotoReqEntity(sysOrderId, img, imgNo)));
        });
        return this.<UploadPhotoRespEntity>parseSuccess(response, UploadPhotoRespEntity.class).map(entity -> entity.getData().getImgName());
    }

    /**
     * 开卡: 提交预审, 再取预审结果(flag "1" 通过)
     */
    public Observable<AheadAuditRespEntity> aheadAudit(final AheadAuditReqEntity reqEntity) {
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
        return this.<Boolean>parseSuccess(response, Boolean.class).map(HttpRespEntity::getData);
    }

    /**
     * 客户扫码支付: 收款二维码的内容(imgUrl)与交易号
     */
    public Observable<UserPayRespEntity> requestUserPay(String sysOrderId, String type) {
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
        Observable<String> response = create(CancelUserPayService.class).cancel(toBody(new CancelUserPayReqEntity(outTradeNum, type)));
        return this.<Boolean>parseSuccess(response, Boolean.class).map(HttpRespEntity::getData);
    }
}
