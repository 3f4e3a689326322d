/*
 * Holds seven text fields read from an ID card: name, number, validity period, issuing authority,
 * gender, ethnicity and address, each with a matching getter and setter. Nothing is parsed or
 * checked here, so each value stays exactly as received, and any field that is never set stays
 * null. The period format differs from MakeCardUploadImgRespEntity, so code that parses one format
 * won't handle the other.
 */
package com.solronix.open.sales.entity.http.resp;

public class MakeCardRecordUploadImgRespEntity {


    /**
     * idCardName
     * idCardNo
     * idCardPeriod : 2010.08.01-2020.08.01
     * idCardIssue : 北京市公安局
     * idCardGender : 男
     * idCardRace : 汉
     * address
     */

    public String idCardName;                  //身份证姓名
    public String idCardNo;                    //身份证号码
    /**
     * One string holds both dates. The sample 2010.08.01-2020.08.01 splits on "-" into two parts,
     * each with dots between year, month and day.
     */
    public String idCardPeriod;                //身份证有效期
    public String idCardIssue;                 //身份证签发机关
    public String idCardGender;                //身份证性别
    public String idCardRace;                  //身份证民族
    public String address;                     //身份证地址

    public String getAddress() {
        return address;
    }

    public String getIdCardGender() {
        return idCardGender;
    }

    public String getIdCardIssue() {
        return idCardIssue;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardPeriod() {
        return idCardPeriod;
    }

    public String getIdCardRace() {
        return idCardRace;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIdCardGender(String idCardGender) {
        this.idCardGender = idCardGender;
    }

    public void setIdCardIssue(String idCardIssue) {
        this.idCardIssue = idCardIssue;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdCardPeriod(String idCardPeriod) {
        this.idCardPeriod = idCardPeriod;
    }

    public void setIdCardRace(String idCardRace) {
        this.idCardRace = idCardRace;
    }

}
