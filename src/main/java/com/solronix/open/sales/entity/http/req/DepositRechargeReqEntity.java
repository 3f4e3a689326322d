/*
 * Holds the level change and pay type for a deposit top-up; amount and orderNo are left null by
 * the constructor and, having no accessors, are assigned directly on the public fields.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 押金充值接口入参
 *
 */
public class DepositRechargeReqEntity extends HttpBaseReqEntity {

    public String levelForward;
    public String levelNow;
    public String payType;
    /**
     * 补缴金额(元, 整数) and the order number the deposit info gave; set after construction.
     */
    public String amount;
    public String orderNo;

    /**
     * Arguments arrive as levelNow then levelForward, the reverse of the field order, so callers
     * must pass the current level first.
     */
    public DepositRechargeReqEntity(String levelNow, String levelForward, String payType) {
        super();

        this.levelForward = levelForward;
        this.levelNow = levelNow;
        this.payType = payType;
    }

    public String getLevelForward() {
        return levelForward;
    }

    public String getLevelNow() {
        return levelNow;
    }

    public String getPayType() {
        return payType;
    }

    public void setLevelForward(String levelForward) {
        this.levelForward = levelForward;
    }

    public void setLevelNow(String levelNow) {
        this.levelNow = levelNow;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
