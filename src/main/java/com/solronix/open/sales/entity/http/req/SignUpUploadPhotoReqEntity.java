/*
 * Carries one image string with its image number and the device's mac and id for a sign-up photo
 * upload. The constructor sets all four, and the accessors only read or overwrite them.
 */
package com.solronix.open.sales.entity.http.req;

/**
 * 入网图片上报请求
 *
 */

public class SignUpUploadPhotoReqEntity extends HttpBaseReqEntity {

    /**
     * 设备标识
     */
    public String mac;
    /**
     * 设备id
     */
    public String deviceId;
    /**
     * 图片流
     */
    public String img;
    /**
     * 图片编号
     */
    public String imgNo;

    /**
     * Parameters run image, number, mac, device id, while the field declarations put mac and
     * deviceId first. All four are String, so a misordered call still compiles.
     */
    public SignUpUploadPhotoReqEntity(String img, String imgNo, String mac, String deviceId) {
        this.img = img;
        this.imgNo = imgNo;
        this.mac = mac;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getImg() {
        return img;
    }

    public String getImgNo() {
        return imgNo;
    }

    public String getMac() {
        return mac;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgNo(String imgNo) {
        this.imgNo = imgNo;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
