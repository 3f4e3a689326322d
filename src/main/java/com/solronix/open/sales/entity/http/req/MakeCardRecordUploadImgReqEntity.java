/*
 * Uploads one image for a card record, keyed by number.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 制卡记录上传图片接口入参
 *
 */
public class MakeCardRecordUploadImgReqEntity extends HttpBaseReqEntity {

    public String number;
    public String img;
    public String type;

    public MakeCardRecordUploadImgReqEntity(String number, String img, String type, String signature, String merchantType) {
        // Uses the two-argument base constructor, so signature and merchantType go into the token
        // instead of the literal "null" strings, and timestamp is set only when a current user
        // exists.
        super(signature,merchantType);

        this.number = number;
        this.img = img;
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setType(String type) {
        this.type = type;
    }
}
