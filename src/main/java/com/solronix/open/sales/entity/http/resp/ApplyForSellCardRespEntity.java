package com.solronix.open.sales.entity.http.resp;

/**
 * 申请售卡结果: the cards a month the merchant may sell once approved, and the operator's name.
 */
public class ApplyForSellCardRespEntity {

    public String maxAmount;
    public String name;

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getName() {
        return name;
    }
}
