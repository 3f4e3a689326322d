// Stand-in for the ID reading SDK's ID card result (missing from the first commit): the identity a
// server decoded from the card, or an error code.
package com.cyrelio.sdk;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class IDCardItem {

    /** 0 read; 3 socket error; 4 unreadable answer; others from the server or the app. */
    public int errorCode;
    public String name = "";
    public String sex = "";
    public String ethnicity = "";
    public String birth = "";
    public String address = "";
    public String number = "";
    public String authority = "";
    /** Validity, "yyyyMMdd-yyyyMMdd". */
    public String period = "";
    /** The photo as an image file (PNG or JPEG); null without one. */
    public byte[] photoData;

    public IDCardItem(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * From the identity JSON (JSONKeys.Client keys, the photo in Base64 under "data"); its
     * "resultCode", if any, is the error code.
     */
    public IDCardItem(String json) {
        try {
            JSONObject object = new JSONObject(json);
            errorCode = object.optInt(JSONKeys.Client.RESULT_CODE, 0);
            name = object.optString(JSONKeys.Client.CARD_NAME);
            sex = object.optString(JSONKeys.Client.SEX);
            ethnicity = object.optString(JSONKeys.Client.ETHNICITY);
            birth = object.optString(JSONKeys.Client.BIRTH);
            address = object.optString(JSONKeys.Client.CARD_ADDRESS);
            number = object.optString(JSONKeys.Client.CARD_NUM);
            authority = object.optString(JSONKeys.Client.AUTHORITY);
            period = object.optString(JSONKeys.Client.PERIOD);
            String photo = object.optString(JSONKeys.Client.DATA);
            photoData = photo.isEmpty() ? null : Base64.decode(photo, Base64.DEFAULT);
        } catch (JSONException | IllegalArgumentException e) {
            errorCode = 4;
        }
    }
}
