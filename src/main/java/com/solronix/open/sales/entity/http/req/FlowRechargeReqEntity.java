/*
 * Describes a data top-up: which product, the target phone and how to pay, plus the base
 * credentials captured at construction.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 流量充值请求实体
 *
 */
public class FlowRechargeReqEntity extends HttpBaseReqEntity {

    public String productNo;
    public String phone;
    public String payType;

    /**
     * The phone here is stored apart from the base userId, and the constructor checks neither its
     * format nor that it is non-null.
     */
    public FlowRechargeReqEntity(String productNo, String phone, String payType) {
        super();

        this.productNo = productNo;
        this.phone = phone;
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public String getPhone() {
        return phone;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

}
