/*
 * Holds the inputs for a face comparison call: API credentials, a comparison type, a delta string,
 * identity name and number, and the best face image as raw bytes. Unlike the other request classes
 * it does not extend HttpBaseReqEntity, so no token, userId or timestamp is attached.
 */
package com.solronix.open.sales.entity.http.req;

public class MegLivesReqEntity {

    /**
     * api_key, api_secret, comparison_type and face_image_type start with fixed defaults that
     * setters can replace, while delta and the identity fields start null.
     */
    public String api_key = "YOUR_API_KEY";
    public String api_secret = "YOUR_API_SECRET";
    public String comparison_type = "1";

    public String getApi_key() {
        return api_key;
    }

    public String getApi_secret() {
        return api_secret;
    }

    public String getComparison_type() {
        return comparison_type;
    }

    public void setComparison_type(String comparison_type) {
        this.comparison_type = comparison_type;
    }

    public String getDelta() {
        return delta;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    public String delta;
    public String idcard_name;
    public String idcard_number;
    public String face_image_type = "meglive";
    public byte[] image_best;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setApi_secret(String api_secret) {
        this.api_secret = api_secret;
    }




    public String getFace_image_type() {
        return face_image_type;
    }

    public void setFace_image_type(String face_image_type) {
        this.face_image_type = face_image_type;
    }

    public void setIdcard_name(String idcard_name) {
        this.idcard_name = idcard_name;
    }

    public void setIdcard_number(String idcard_number) {
        this.idcard_number = idcard_number;
    }

    /**
     * The array is stored by reference, so later changes the caller makes to it show up in this
     * object.
     */
    public void setImage_best(byte[] image_best) {
        this.image_best = image_best;
    }

    public String getIdcard_name() {
        return idcard_name;
    }

    public String getIdcard_number() {
        return idcard_number;
    }

    public byte[] getImage_best() {
        return image_best;
    }
}
