/*
 * Carries the order number, business type and four identity-card values for a card audit. The base
 * constructor runs first and signs with the stored user, and the identity values are copied as
 * given, with no trimming or format checks.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 制卡审核接口入参
 *
 */
public class MakeCardAuditReqEntity extends HttpBaseReqEntity {

    /**
     * The order key here is sysOrderId, while MakeCardRecordAuditReqEntity keys its audit by
     * number instead.
     */
    public String sysOrderId;
    public String businessType;
    public String idName;//身份证姓名
    public String idNum;//身份证号
    public String idPeriod;//身份证有效期
    public String idAddress;//身份证地址

    /**
     * Six positional strings with idPeriod and idAddress after idNum; the compiler cannot catch a
     * swap, so callers must keep this order.
     */
    public MakeCardAuditReqEntity(String sysOrderId, String businessType, String idName, String idNum, String idPeriod, String idAddress) {
        super();

        this.sysOrderId = sysOrderId;
        this.businessType = businessType;
        this.idName = idName;
        this.idNum = idNum;
        this.idPeriod = idPeriod;
        this.idAddress = idAddress;
    }

    public String getBusinessType() {
        return businessType;
    }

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

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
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

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
