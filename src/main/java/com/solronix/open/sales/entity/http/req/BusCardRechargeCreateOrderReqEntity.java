/*
 * Request entity that creates a bus card recharge order from an amount and a card number.
 */
package com.solronix.open.sales.entity.http.req;

public class BusCardRechargeCreateOrderReqEntity extends HttpBaseReqEntity {

    /**
     * 充值金额
     */
    public String face;
    /**
     * 公交卡卡号
     */
    public String busCardNo;

    /**
     * The amount comes first and stays a String, so no decimal parsing or check for zero or
     * negative values happens here.
     */
    public BusCardRechargeCreateOrderReqEntity(String face, String busCardNo) {
        this.face = face;
        this.busCardNo = busCardNo;
    }

    public String getBusCardNo() {
        return busCardNo;
    }

    public String getFace() {
        return face;
    }

    public void setBusCardNo(String busCardNo) {
        this.busCardNo = busCardNo;
    }

    public void setFace(String face) {
        this.face = face;
    }
}
