/*
 * Carries the payload of a paid base-package report: consignee contact details, payment and
 * merchandise choices, a transaction code, a call name and a signature image string. All ten
 * values are public String fields. The constructor sets them once, and the setters can overwrite
 * them later. The getters and setters only read and write these fields and do no checks, so null
 * or empty values pass through unchanged.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 付费开户上报基础套餐上报数据
 *
 */

public class PayForModelReqEntity extends HttpBaseReqEntity {
    public String buzCode;//交易ID
    public String callName;//调用名称
    public String name;//收货人姓名
    public String phone;
    public String address;
    public String postCode;//邮编
    public String payType;//支付类型
    public String merchType;
    public String merchName;
    /**
     * Because the signature is held as a String, the caller must already have turned any image
     * data into text before building the request.
     */
    public String signPic;//签名照片流

    /**
     * The parameter order differs from the field order: name, address, phone, postCode, payType,
     * merchType and merchName come first, with buzCode, callName and signPic last. All ten are
     * String, so a swapped argument compiles and lands in the wrong field.
     */
    public PayForModelReqEntity(String name,String address,String phone,String postCode,String payType,String merchType,String merchName,String buzCode,String callName,String signPic) {
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.postCode = postCode;
        this.payType = payType;
        this.merchType = merchType;
        this.merchName = merchName;
        this.buzCode = buzCode;
        this.callName = callName;
        this.signPic = signPic;
    }

    public String getAddress() {
        return address;
    }

    public String getBuzCode() {
        return buzCode;
    }

    public String getCallName() {
        return callName;
    }

    public String getMerchName() {
        return merchName;
    }

    public String getMerchType() {
        return merchType;
    }

    public String getName() {
        return name;
    }

    public String getPayType() {
        return payType;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getSignPic() {
        return signPic;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBuzCode(String buzCode) {
        this.buzCode = buzCode;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public void setMerchName(String merchName) {
        this.merchName = merchName;
    }

    public void setMerchType(String merchType) {
        this.merchType = merchType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setSignPic(String signPic) {
        this.signPic = signPic;
    }
}
