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
import com.solronix.open.sales.api.AdditionalMaterialsService;
import com.solronix.open.sales.api.FlowRechargeCheckPhoneService;
import com.solronix.open.sales.api.FlowRechargePayCancelService;
import com.solronix.open.sales.api.FlowRechargeService;
import com.solronix.open.sales.api.GetAccountInfoService;
import com.solronix.open.sales.api.GetAuthCodeService;
import com.solronix.open.sales.api.MegLivesService;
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
import com.solronix.open.sales.entity.http.req.AdditionalUploadDataReqEntity;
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
import com.solronix.open.sales.entity.http.req.MegLivesReqEntity;
import com.solronix.open.sales.entity.http.req.MerchantAdditionalMaterialsReqEntity;
import com.solronix.open.sales.entity.http.req.PayCancelReqEntity;
import com.solronix.open.sales.entity.http.req.PayForModelReqEntity;
import com.solronix.open.sales.entity.http.req.TransferUserAheadAuditReqEntity;
import com.solronix.open.sales.entity.http.req.TransferUserReqEntity;
import com.solronix.open.sales.entity.http.req.TransferUserUploadPhotoReqEntity;
import com.solronix.open.sales.entity.http.req.UploadAdditionalPhotoReqEntity;
import com.solronix.open.sales.entity.http.req.UploadPhotoReqEntity;
import com.solronix.open.sales.entity.http.resp.AdditionalUploadDataRespEntity;
import com.solronix.open.sales.entity.http.resp.AdditionalVerifyPhoneRespEntity;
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
import com.solronix.open.sales.entity.http.resp.MegLivesRespEntity;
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
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.MultipartBody;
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
     * 账户信息: 余额、佣金、设备押金 (金额为分)
     */
    public Observable<AccountInfoRespEntity> requestAccountInfo() {
        Observable<String> response = create(GetAccountInfoService.class).getInfo(null, toBody(new HttpBaseReqEntity()));
        return this.<AccountInfoRespEntity>parseSuccess(response, AccountInfoRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 刷新当前用户: 服务器上的收款账户、许可与提现下限写入本地保存的用户, 返回更新后的用户
     */
    public Observable<UserEntity> refreshCurrentUser(final Context context) {
        Observable<String> response = create(XUMSService.class).userInfo(toBody(new HttpBaseReqEntity()));
        return this.<LoginRespEntity>parseSuccess(response, LoginRespEntity.class)
                .observeOn(Schedulers.io())
                .map(resp -> {
                    CommDbSource dbSource = CommDbSource.getInstance(context);
                    UserEntity user = dbSource.getCurrentUser();
                    LoginRespEntity info = resp.getData();
                    if (user != null && info != null) {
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
        return parse(create(BusinessScopeService.class).applyForSell(toBody(reqEntity)), ApplyForSellCardRespEntity.class);
    }

    /**
     * 过户: 向号码发送验证码
     */
    public Observable<HttpRespEntity> requestTransferAuthCode(String phoneNumber) {
        Observable<String> response = create(TransferUserGetAuthCodeService.class).get(toBody(new VerifyUserBySmsReqEntity(phoneNumber, null)));
        return this.<Object>parseSuccess(response, Object.class).map(entity -> (HttpRespEntity) entity);
    }

    /**
     * 过户: 以服务密码验证机主, 返回办理条件
     */
    public Observable<TransferUserVerifyPhoneRespEntity> verifyTransferByPassword(String phoneNumber, String password) {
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
        Observable<String> response = Observable.defer(() -> create(TransferUserUploadPhotoService.class).upload(toBody(
                new TransferUserUploadPhotoReqEntity(phoneNumber, imgNo, Base64.encodeToString(image, Base64.NO_WRAP)))));
        return this.<UploadPhotoRespEntity>parseSuccess(response, UploadPhotoRespEntity.class).map(HttpRespEntity::getData);
    }

    /**
     * 过户: 上传照片, 订阅时在io线程压成JPEG
     */
    public Observable<UploadPhotoRespEntity> uploadTransferPhoto(final String phoneNumber, final String imgNo, final Bitmap bitmap) {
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
        return this.<Object>parse(response, Object.class).map(entity -> (HttpRespEntity) entity);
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
        MegLivesReqEntity req = new MegLivesReqEntity();
        req.setComparison_type("0");
        req.setFace_image_type("raw_image");
        MediaType text = MediaType.parse("text/plain; charset=utf-8");
        MediaType image = MediaType.parse("application/octet-stream");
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
                    MegLivesRespEntity entity = mGson.fromJson(body, MegLivesRespEntity.class);
                    if (entity == null || !TextUtils.isEmpty(entity.getError_message())) {
                        throw new HttpErrorResultException("", entity == null ? null : entity.getError_message());
                    }
                    return entity;
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
