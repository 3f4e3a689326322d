/*
 * Carries a phone number, an image number and the image string for one photo upload in a
 * transfer-user request.
 */
package com.solronix.open.sales.entity.http.req;

public class TransferUserUploadPhotoReqEntity extends HttpBaseReqEntity {
    public String phoneNumber;
    public String imgNo;
    public String img;

    /**
     * Arguments are positional strings in the order phone number, imgNo, img;
     * UploadAdditionalPhotoReqEntity takes img before imgNo, so the two are easy to mix up.
     */
    public TransferUserUploadPhotoReqEntity(String phoneNumber, String imgNo, String img) {
        this.phoneNumber = phoneNumber;
        this.imgNo = imgNo;
        this.img = img;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getImgNo() {
        return imgNo;
    }

    public String getImg() {
        return img;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setImgNo(String imgNo) {
        this.imgNo = imgNo;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
