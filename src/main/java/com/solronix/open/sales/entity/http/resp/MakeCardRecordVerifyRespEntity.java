/*
 * Holds two text values, an iccid and a phone number, with plain getters and setters and no
 * checks, so both start as null.
 */
package com.solronix.open.sales.entity.http.resp;

public class MakeCardRecordVerifyRespEntity {

    /**
     * iccid
     * phone
     */

    public String iccid;
    public String phone;

    public String getIccid() {
        return iccid;
    }

    public String getPhone() {
        return phone;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
