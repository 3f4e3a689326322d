/*
 * Wraps one number on top of the common request base; the same field takes either a phone number
 * or an ICCID, and no other field says which one it is.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 制卡补录查询接口入参: number 为卡的手机号码或ICCID
 */
public class MakeCardRecordVerifyReqEntity extends HttpBaseReqEntity {

    public String number;

    public MakeCardRecordVerifyReqEntity(String number) {
        super();
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
