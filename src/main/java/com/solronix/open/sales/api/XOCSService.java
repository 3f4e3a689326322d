package com.solronix.open.sales.api;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 终端采购及提现
 */
public interface XOCSService {

    /**
     * 获取采购价
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yocs/c/model/info")
    Observable<String> price(@Body RequestBody body);

    /**
     * 发起采购
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yocs/c/model/toBuy")
    Observable<String> pay(@Body RequestBody body);

    /**
     * 关闭采购
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yocs/c/model/close")
    Observable<String> close(@Body RequestBody body);

    /**
     * 获取购买状态
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yocs/c/model/buyResult")
    Observable<String> state(@Body RequestBody body);

    /**
     * 计算当前用户可提现到支付宝/微信的最大金额
     *
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yocs/c/withdraw/calculate")
    Observable<String> calculate(@Body RequestBody body);

    /**
     * 提现至支付宝/微信
     *
     * @param body RequestBody
     * @return Json String
     */
    @POST("https://sales-api.example:443/yocs/c/withdraw/submit")
    Observable<String> withdraw(@Body RequestBody body);
}
