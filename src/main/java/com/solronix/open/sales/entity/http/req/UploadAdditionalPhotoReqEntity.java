/*
 * Carries a phone number, an image string and its imgNo for uploading an additional photo.
 */
package com.solronix.open.sales.entity.http.req;

public class UploadAdditionalPhotoReqEntity extends HttpBaseReqEntity {
    public String phone;
    public String img;
    public String imgNo;

    /**
     * Takes img before imgNo, the reverse of TransferUserUploadPhotoReqEntity; both are strings,
     * so a swap still compiles.
     */
    public UploadAdditionalPhotoReqEntity(String phone, String img, String imgNo) {
        this.phone = phone;
        this.img = img;
        this.imgNo = imgNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getImg() {
        return img;
    }

    public String getImgNo() {
        return imgNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgNo(String imgNo) {
        this.imgNo = imgNo;
    }
}
