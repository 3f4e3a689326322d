// Stand-in for the app's backend (which can't be had): one merchant, as in stub-seed.json.
package com.solronix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

/** A merchant account. Codes are strings, as the app compares them as text. */
public class Merchant {

    public String userId;            // the login phone: the app stores userId as its saved phone
    public String phone;
    public String userName;
    public String cityCode;
    public String cityName;
    public String inviteCode;
    public String sign;
    public String status;            // e.g. "success"
    public String attribute;
    public String attributeStatus;   // e.g. "2"
    public String attributeStr;
    public String withdrawLimit;
    public String defaultPayType;    // "-1", "2", "3"
    public JsonArray payInfoList;    // items as the app's PayInfoEntity reads them
    public JsonObject shqp;          // state, endDate, url, renewStr
    public BigDecimal balance;
    public JsonArray cards;
    public JsonArray messages;
    public String inviter;           // userId of the merchant who invited this one, or none
    public String memberLevel;       // "1" to "5": guest, business account, popularize, cooperation, strategic
    public String dealerId;          // channel id shown on the merchant info screen
    public String natureNickName;    // kind of agent, e.g. 社会渠道
    public String createTime;
    public String signTime;
    public String address;           // business address
    public String storeAddress;
    public String level;             // merchant level, one of the seed's "levels"; none is "1"
    public BigDecimal bond;          // deposit paid, yuan
    public JsonArray bondFlows;      // paid deposit orders: orderId, endTime, bond, payType, before/laterLevelName
    public List<CommercialApi.Scope> scopes; // areas it sells, or applied to sell, cards in

    /** The login answer's data, with the field names of LoginRespEntity. */
    public JsonObject loginView(String tmsi) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("tmsi", tmsi);
        o.addProperty("phone", phone);
        o.addProperty("userName", userName);
        o.addProperty("cityCode", cityCode);
        o.addProperty("cityName", cityName);
        o.addProperty("inviteCode", inviteCode);
        o.addProperty("sign", sign);
        o.addProperty("attribute", attribute);
        o.addProperty("attributeStatus", attributeStatus);
        o.addProperty("attributeStr", attributeStr);
        o.addProperty("status", status);
        o.addProperty("withdrawLimit", withdrawLimit);
        o.addProperty("defaultPayType", defaultPayType);
        o.add("payInfoList", payInfoList == null ? new JsonArray() : payInfoList.deepCopy());
        o.add("shqp", shqp == null ? null : shqp.deepCopy());
        return o;
    }
}
