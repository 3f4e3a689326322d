package com.solronix.open.sales.entity.http.resp;

/**
 * 用户信息. Only the merchant info is read so far; other fields go in with the keys of the
 * answer when a screen needs them.
 */
public class QueryUserInfoRespEntity {

    /**
     * 商户信息
     */
    public CommercialTenantEntity merchantInfo;

    public CommercialTenantEntity getMerchantInfo() {
        return merchantInfo;
    }
}
