// Stand-in for the app's backend (which can't be had): the card query of the business screens
// (/eas/c/business/cardSearch), over the SIM cards in stock.
package com.solronix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The cards in stock (the seed's "simCards", kept in State by card number), as the app's
 * CardQueryRespEntity reads them. Statuses as the app's: "1" activated, "2" empty, "3" invalid,
 * "4" made card (number and package set, to be activated), "5" white card, "6" YM made card,
 * "7" not a card of this platform. Prices are cents, as text.
 */
public class CardQueryApi {

    public static final String STATUS_ACTIVATED = "1";
    public static final String STATUS_MADE = "4";
    public static final String STATUS_NOT_OURS = "7";

    /** One card in stock; once activated, its user's name and ID number and the time. */
    public static final class SimCard {
        public String cardNo;
        public String owner;            // userId of the merchant holding the card
        public String status;
        public String phone;
        public String belongType;
        public String cardType;
        public String cityName;
        public String createTime;       // yyyyMMddHHmmss
        public String descStr;
        public String errorState;
        public String facePrice;
        public String feeDescribe;
        public String packageName;
        public List<String> optionals;
        public String prestorePrice;
        public String selectPrice;
        public String sourceOrderId;    // the card's order; an activation's sysOrderId
        public String customerName;
        public String customerIdNo;
        public String activeTime;
    }

    private final State state;

    public CardQueryApi(State state) {
        this.state = state;
    }

    /**
     * /eas/c/business/cardSearch: {cardNo, 19 digits} -> the card's fields (status, phone,
     * package, prices, its order), or status "7" for a number not in stock. A number of another
     * shape is refused.
     */
    public Object cardSearch(StubServer.Call call) throws ApiException {
        state.requireSession(call);
        String cardNo = call.str("cardNo");
        if (cardNo == null || !cardNo.matches("\\d{19}")) {
            throw new ApiException(ApiException.BAD_REQUEST, "卡号应为19位数字");
        }
        JsonObject data = new JsonObject();
        synchronized (state.simCards) {
            SimCard card = state.simCards.get(cardNo);
            if (card == null) {
                data.addProperty("status", STATUS_NOT_OURS);
                data.addProperty("descStr", "非本平台号卡，无法办理业务");
                data.add("optionals", new JsonArray());
                return data;
            }
            data.addProperty("status", card.status);
            data.addProperty("phone", card.phone);
            data.addProperty("belongType", card.belongType);
            data.addProperty("cardType", card.cardType);
            data.addProperty("cityName", card.cityName);
            data.addProperty("createTime", card.createTime);
            data.addProperty("descStr", card.descStr);
            data.addProperty("errorState", card.errorState);
            data.addProperty("facePrice", card.facePrice);
            data.addProperty("feeDescribe", card.feeDescribe);
            data.addProperty("packageName", card.packageName);
            data.addProperty("prestorePrice", card.prestorePrice);
            data.addProperty("selectPrice", card.selectPrice);
            data.addProperty("sourceOrderId", card.sourceOrderId);
            JsonArray optionals = new JsonArray();
            if (card.optionals != null) {
                for (String name : card.optionals) {
                    JsonObject optional = new JsonObject();
                    optional.addProperty("optionalName", name);
                    optionals.add(optional);
                }
            }
            data.add("optionals", optionals);
        }
        return data;
    }
}
