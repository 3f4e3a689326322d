/*
 * Holds the inputs of a face verification request: the person's name and id number, the system
 * order id, an activeType value and an image name. All are Strings set by the constructor and
 * changed only by plain setters.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 人脸验证请求
 *
 */

public class TencentFaceVerifyReqEntity extends HttpBaseReqEntity {
    public String name; //姓名
    public String idNo; //身份证
    public String sysOrderId;
    public String activeType;
    public String imgName;

    /**
     * The order is name, id number, order id, activeType, image name. Each is a String, so passing
     * sysOrderId where idNo belongs compiles and sends the wrong value.
     */
    public TencentFaceVerifyReqEntity(String name, String idNo, String sysOrderId, String activeType, String imgName) {
        this.name = name;
        this.idNo = idNo;
        this.sysOrderId = sysOrderId;
        this.activeType = activeType;
        this.imgName = imgName;
    }

    public String getActiveType() {
        return activeType;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getImgName() {
        return imgName;
    }

    public String getName() {
        return name;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
