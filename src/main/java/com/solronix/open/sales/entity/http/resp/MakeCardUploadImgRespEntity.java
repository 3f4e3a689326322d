/*
 * Holds four text fields read from an ID card: name, number, validity period and address, with
 * plain getters and setters and no parsing or checks.
 */
package com.solronix.open.sales.entity.http.resp;

public class MakeCardUploadImgRespEntity {

    /**
     * idName
     * idNum
     * idPeriod : 20110201-20360201
     * idAddress
     */

    public String idName;                      //身份证姓名
    public String idNum;                       //身份证号码
    /**
     * The sample 20110201-20360201 has eight digits per date and no dots, unlike the dotted period
     * in MakeCardRecordUploadImgRespEntity, so the same parsing code can't read both unchanged.
     */
    public String idPeriod;                    //身份证有效期
    public String idAddress;                   //身份证地址

    public String getIdAddress() {
        return idAddress;
    }

    public String getIdName() {
        return idName;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getIdPeriod() {
        return idPeriod;
    }

    public void setIdAddress(String idAddress) {
        this.idAddress = idAddress;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setIdPeriod(String idPeriod) {
        this.idPeriod = idPeriod;
    }

}
