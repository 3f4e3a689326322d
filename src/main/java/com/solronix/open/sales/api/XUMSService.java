package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 设备、用户管理
 */
public interface XUMSService {

    /**
     * 设备、用户登录
     *
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yums/c/user/login")
    Observable<String> login(@Body RequestBody body);

    /**
     * 商户上传图片
     *
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yums/c/merchantFill/uploadImg")
    Observable<String> uploadPhoto(@Body RequestBody body);

    /**
     * 添加/绑定亲情账号
     *
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yums/c/user/addCard")
    Observable<String> addPay(@Body RequestBody body);

    /**
     * 获取绑定验证码
     *
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yums/c/user/getCardCode")
    Observable<String> addPayAuthCode(@Body RequestBody body);

    /**
     * 解绑亲情账号
     *
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yums/c/user/relieveCard")
    Observable<String> unbind(@Body RequestBody body);

    /**
     * 获取用户信息
     *
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yums/c/user/info")
    Observable<String> userInfo(@Body RequestBody body);

    /**
     * 商户身份信息完善
     *
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yums/c/merchantFill/add")
    Observable<String> merchantAdditionalMaterials(@Body RequestBody body);

    /**
     * 获取商户身份信息完善审核状态
     *
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yums/c/merchantFill/getStatus")
    Observable<String> merchantAdditionalStatus(@Body RequestBody body);

    /**
     * 获取商户身份信息
     *
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yums/c/merchantFill/getInfo")
    Observable<String> merchantAdditionalInfo(@Body RequestBody body);
}
