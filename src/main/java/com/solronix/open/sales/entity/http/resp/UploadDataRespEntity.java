/*
 * Holds four String values with plain getters and setters, no checks and no defaults, so each
 * stays null until set. UploadUnicomDataRespEntity has the same four field names and types, but
 * the classes are unrelated, so values must be copied field by field to move between them.
 */
package com.solronix.open.sales.entity.http.resp;

public class UploadDataRespEntity {

    public String imageFlag;
    public String handImageFlag;
    public String backImageFlag;
    public String livingIdentificationImageFlag;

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

    public String getLivingIdentificationImageFlag() {
        return livingIdentificationImageFlag;
    }

    public void setLivingIdentificationImageFlag(String livingIdentificationImageFlag) {
        this.livingIdentificationImageFlag = livingIdentificationImageFlag;
    }
}
