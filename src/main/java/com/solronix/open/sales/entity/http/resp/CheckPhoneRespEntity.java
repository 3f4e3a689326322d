/*
 * Holds a phone-check response: four String fields and a list of PhoneInfoEntity items, each with
 * a getter and setter and no logic or validation.
 */
package com.solronix.open.sales.entity.http.resp;

import java.util.List;

public class CheckPhoneRespEntity {

    public String isp;
    public String ispName;
    public String leftFee;
    /**
     * The list is stored and returned by reference through setList and getList, so changes made by
     * callers are seen by this object.
     */
    public List<PhoneInfoEntity> list;
    public String prov;

    public CheckPhoneRespEntity() {
    }

    public String getIsp() {
        return isp;
    }

    public String getIspName() {
        return ispName;
    }

    public String getLeftFee() {
        return leftFee;
    }

    public List<PhoneInfoEntity> getList() {
        return list;
    }

    public String getProv() {
        return prov;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setIspName(String ispName) {
        this.ispName = ispName;
    }

    public void setLeftFee(String leftFee) {
        this.leftFee = leftFee;
    }

    public void setList(List<PhoneInfoEntity> list) {
        this.list = list;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }
}
