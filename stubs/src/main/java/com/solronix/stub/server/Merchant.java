// Stand-in for the app's backend (which can't be had): one merchant, as in stub-seed.json.
package com.solronix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.List;

/** A merchant account. Codes are strings, as the app compares them as text. */
public class Merchant {

    public String userId;            // the first login phone; a phone change keeps it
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
    public Integer permitDays;       // seed: days from the server's start to the permit's end; none: no permit
    public String permitEnd;         // yyyy-MM-dd, set from permitDays when first asked (PaymentApi.permitView)
    public String permitUrl;         // the signed permit (the signature the server keeps), or none
    public BigDecimal balance;       // yuan, like every amount below
    public BigDecimal incomeTot;       // commission posted so far
    public BigDecimal incomeAllowTake; // of it, what may still be withdrawn
    public BigDecimal incomeFreezen;   // commission not yet posted
    public BigDecimal incomeWithdraw;  // withdrawn so far
    public Deposit deposit;
    public List<Entry> ledger;       // the balance's movements, oldest first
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
        o.add("shqp", PaymentApi.permitView(this));
        return o;
    }

    /** The device deposit and what gets it back: so many cards sold, or so many activated. */
    public static class Deposit {
        public BigDecimal fee;
        public int onlineThreshold;
        public int activeThreshold;
        public String reachedTime;   // when a threshold was first seen reached
        public String refundTime;    // set once the deposit went back
        public String refundId;
    }

    /** One movement of the balance: amount below zero spent, above zero added. */
    public static class Entry {
        public String orderNo;
        public String typeStr;
        public BigDecimal fee;
        public String time;
    }

    /**
     * Appends a movement of the balance, stamped now; the caller has changed the balance, both
     * under the state's lock.
     */
    public void record(String orderNo, String typeStr, BigDecimal fee) {
        Entry e = new Entry();
        e.orderNo = orderNo;
        e.typeStr = typeStr;
        e.fee = fee;
        e.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        if (ledger == null) {
            ledger = new ArrayList<Entry>();
        }
        ledger.add(e);
    }
}
