package com.solronix.open.sales.entity.http.resp;

/**
 * 账户消费明细: one movement of the balance. fee (negative when spent) and leftFee, the balance
 * it left, are fen in text; type "1" spent, "2" added.
 */
public class AccountConsumptionDetailsRespEntity {

    public String orderNo;
    public String type;
    public String typeStr;
    public String fee;
    public String leftFee;
    public String createTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getType() {
        return type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getFee() {
        return fee;
    }

    public String getLeftFee() {
        return leftFee;
    }

    public String getCreateTime() {
        return createTime;
    }
}
