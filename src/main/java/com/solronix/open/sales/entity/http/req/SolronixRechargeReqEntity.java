/*
 * Carries the four inputs of a recharge request on top of HttpBaseReqEntity: phone, rechargeFee,
 * payType and isp. Each is a public String with a matching getter and setter.
 */
package com.solronix.open.sales.entity.http.req;

public class SolronixRechargeReqEntity extends HttpBaseReqEntity {
    public String phone;
    public String rechargeFee;
    public String payType;
    public String isp;

    /**
     * The only constructor takes all four values in field order. Because every parameter is a
     * String, swapped arguments still compile, and no no-argument constructor exists.
     */
    public SolronixRechargeReqEntity(String phone, String rechargeFee, String payType, String isp) {
        this.phone = phone;
        this.rechargeFee = rechargeFee;
        this.payType = payType;
        this.isp = isp;
    }

    public String getIsp() {
        return isp;
    }

    public String getPayType() {
        return payType;
    }

    public String getPhone() {
        return phone;
    }

    public String getRechargeFee() {
        return rechargeFee;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRechargeFee(String rechargeFee) {
        this.rechargeFee = rechargeFee;
    }
}
