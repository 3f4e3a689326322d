/*
 * Holds one String, imgName, with a plain getter and setter, and the value is null until set.
 */
package com.solronix.open.sales.entity.http.resp;

public class UploadPhotoRespEntity {

    public String imgName;

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }
}
