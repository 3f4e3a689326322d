/*
 * Holds four String values that match UploadDataRespEntity field for field, each with a plain
 * getter and setter, and each null until set.
 */
package com.solronix.open.sales.entity.http.resp;

public class UploadUnicomDataRespEntity {

    public String imageFlag; // 人像面照片标识
    public String handImageFlag; //手持照片标识
    public String backImageFlag; //国徽面照片标识
    public String livingIdentificationImageFlag; //活体检测照片标识

    public String getImageFlag() {
        return imageFlag;
    }

    public void setImageFlag(String imageFlag) {
        this.imageFlag = imageFlag;
    }

    public String getHandImageFlag() {
        return handImageFlag;
    }

    public void setHandImageFlag(String handImageFlag) {
        this.handImageFlag = handImageFlag;
    }

    public String getBackImageFlag() {
        return backImageFlag;
    }

    public void setBackImageFlag(String backImageFlag) {
        this.backImageFlag = backImageFlag;
    }

    /**
     * No accessor checks or converts its value, so empty or null strings pass through unchanged.
     */
    public String getLivingIdentificationImageFlag() {
        return livingIdentificationImageFlag;
    }

    public void setLivingIdentificationImageFlag(String livingIdentificationImageFlag) {
        this.livingIdentificationImageFlag = livingIdentificationImageFlag;
    }
}
