/*
 * Request entity, a subclass of HttpBaseReqEntity, that sends a person's name, document number,
 * validity period, address and document type together with an order id. The six-argument
 * constructor fills every field at once, and setters allow later changes.
 */
package com.solronix.open.sales.entity.http.req;

public class AheadAuditReqEntity extends HttpBaseReqEntity {

    public String userName;
    public String iDcard;
    public String period;
    public String sysOrderId;
    public String userAddress;
    public String papersType;

    /**
     * All six parameters are Strings, so arguments in the wrong order still compile; iDcard comes
     * second and papersType last.
     */
    public AheadAuditReqEntity(String userName, String iDcard, String period, String sysOrderId, String userAddress, String papersType) {
        this.userName = userName;
        this.iDcard = iDcard;
        this.period = period;
        this.sysOrderId = sysOrderId;
        this.userAddress = userAddress;
        this.papersType = papersType;
    }

    public String getPapersType() {
        return papersType;
    }

    public String getPeriod() {
        return period;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The accessor pair is named getiDcard and setiDcard, following the field name iDcard as it
     * stands.
     */
    public String getiDcard() {
        return iDcard;
    }

    public void setPapersType(String papersType) {
        this.papersType = papersType;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setiDcard(String iDcard) {
        this.iDcard = iDcard;
    }
}
