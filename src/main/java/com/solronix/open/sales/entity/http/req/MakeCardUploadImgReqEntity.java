/*
 * Uploads one image for an order, with imgNo and businessType alongside, and like
 * MakeCardRecordUploadImgReqEntity it signs through the two-argument base constructor.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 制卡上传图片接口入参
 *
 */
public class MakeCardUploadImgReqEntity extends HttpBaseReqEntity {

    public String sysOrderId;
    public String img;
    public String imgNo;
    public String businessType;

    public MakeCardUploadImgReqEntity(String sysOrderId, String img, String imgNo, String businessType, String signature, String merchantType) {
        // signature and merchantType only feed the token and are not stored as fields, so they
        // cannot be read back from the instance.
        super(signature,merchantType);

        this.sysOrderId = sysOrderId;
        this.img = img;
        this.imgNo = imgNo;
        this.businessType = businessType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getImg() {
        return img;
    }

    public String getImgNo() {
        return imgNo;
    }

    public String getSysOrderId() {
        return sysOrderId;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgNo(String imgNo) {
        this.imgNo = imgNo;
    }

    public void setSysOrderId(String sysOrderId) {
        this.sysOrderId = sysOrderId;
    }
}
