/*
 * Audit request for a card record, keyed by number rather than a system order id, with eight
 * identity-card values including gender, race and issue. Its field names differ from
 * MakeCardAuditReqEntity, such as idCardName versus idName and address versus idAddress, so the
 * two bodies are not interchangeable. Token and timestamp come from the no-argument base
 * constructor.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 制卡记录审核接口入参
 *
 */
public class MakeCardRecordAuditReqEntity extends HttpBaseReqEntity{

    public String number;
    public String idCardName;
    public String idCardNo;
    public String idCardPeriod;
    public String address;
    public String idCardGender;
    public String idCardRace;
    public String idCardIssue;

    /**
     * Eight strings in a fixed order: number, name, card number, period, address, gender, race,
     * issue. Nothing is validated, and a swapped pair such as gender and race still compiles.
     */
    public MakeCardRecordAuditReqEntity(String number, String idCardName, String idCardNo, String idCardPeriod, String address, String idCardGender, String idCardRace, String idCardIssue) {
        super();

        this.number = number;
        this.idCardName = idCardName;
        this.idCardNo = idCardNo;
        this.idCardPeriod = idCardPeriod;
        this.address = address;
        this.idCardGender = idCardGender;
        this.idCardRace = idCardRace;
        this.idCardIssue = idCardIssue;
    }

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

    public String getNumber() {
        return number;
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

    public void setNumber(String number) {
        this.number = number;
    }
}
