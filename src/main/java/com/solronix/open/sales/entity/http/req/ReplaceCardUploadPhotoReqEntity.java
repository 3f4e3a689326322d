/*
 * Carries one image string plus its image number and the phone number it belongs to, for a
 * card-reissue photo upload. The constructor fills all three, and the accessors only read or
 * overwrite them.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 补卡图片上报请求
 *
 */

public class ReplaceCardUploadPhotoReqEntity extends HttpBaseReqEntity {
    public String phone;
    public String img;//图片
    public String imgNo;//图片编号

    /**
     * The order is phone, image, number; all are String, so a swapped argument still compiles.
     */
    public ReplaceCardUploadPhotoReqEntity(String phone, String img, String imgNo) {
        this.phone = phone;
        this.img = img;
        this.imgNo = imgNo;
    }

    public String getImg() {
        return img;
    }

    public String getImgNo() {
        return imgNo;
    }

    public String getPhone() {
        return phone;
    }


    public void setImg(String img) {
        this.img = img;
    }

    public void setImgNo(String imgNo) {
        this.imgNo = imgNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
