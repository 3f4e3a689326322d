// Stand-in for the app's backend (which can't be had): activating a made card in the customer's
// name: the photos of the order, the pre-audit of the customer's identity, the activation.
package com.solronix.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * An activation order is a made card's sourceOrderId (its sysOrderId here); only the merchant
 * holding the card works on it. Photos imgNo "1" ID front, "2" ID back, "3" holding the ID, "4"
 * signature. The pre-audit passes an 18-digit ID number with a right check digit, of someone 16 or
 * older, whose ID is still valid and who has fewer than five activated cards; the activation needs
 * it passed and the three ID photos.
 */
public class CardActivationApi {

    public static final String NOT_YOUR_CARD = "664";
    public static final String NOT_ACTIVATABLE = "661";
    public static final String NOT_AUDITED = "662";
    public static final String PHOTOS_MISSING = "663";

    /** Cards one ID number may hold. */
    public static final int CARDS_PER_ID = 5;

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    /**
     * What an order has so far: its photos' URLs by imgNo, the pre-audit's reason ("" passed, null
     * none yet) and the identity that passed.
     */
    private static final class Order {
        final Map<String, String> photos = new HashMap<String, String>();
        String auditReason;
        String customerName;
        String customerIdNo;
    }

    private final State state;
    private final StubServer server;
    private final Map<String, Order> orders = new HashMap<String, Order>();  // sysOrderId -> order
    private int photoCount;

    public CardActivationApi(State state, StubServer server) {
        this.state = state;
        this.server = server;
    }

    /**
     * /eas/c/business/imgUpload: {sysOrderId, imgNo 1-4, imgSign base64 JPEG or PNG} -> {imgName},
     * the URL at which the server now serves the photo.
     */
    public Object imgUpload(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String imgNo = call.str("imgNo");
        if (imgNo == null || !imgNo.matches("[1-4]")) {
            throw new ApiException(ApiException.BAD_REQUEST, "图片序号错误");
        }
        byte[] photo = MerchantApi.decodeImage(call.str("imgSign"));
        synchronized (this) {
            String sysOrderId = call.str("sysOrderId");
            Order order = orderOf(m, sysOrderId);
            String name = sysOrderId + "-" + imgNo + "-" + (++photoCount) + (photo[0] == (byte) 0x89 ? ".png" : ".jpg");
            String url = server.putFile(name, photo);
            order.photos.put(imgNo, url);
            JsonObject data = new JsonObject();
            data.addProperty("imgName", url);
            return data;
        }
    }

    /**
     * /eas/c/business/checkInfo: {sysOrderId, userName, iDcard, period (yyyyMMdd-yyyyMMdd, or
     * yyyyMMdd-长期), userAddress} -> the pre-audit, kept for checkInfoResult. A passed identity
     * is the order's customer; a failed one clears it.
     */
    public Object checkInfo(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String name = call.str("userName");
        String idNo = call.str("iDcard");
        String reason = auditReason(name, idNo, call.str("period"));
        synchronized (this) {
            Order order = orderOf(m, call.str("sysOrderId"));
            order.auditReason = reason == null ? "" : reason;
            order.customerName = reason == null ? name : null;
            order.customerIdNo = reason == null ? idNo : null;
        }
        return null;
    }

    /**
     * /eas/c/business/checkInfoResult: {sysOrderId} -> {flag "1" passed, or "2" with the reason
     * in desc}.
     */
    public synchronized Object checkInfoResult(StubServer.Call call) throws ApiException {
        Order order = orderOf(state.requireSession(call), call.str("sysOrderId"));
        if (order.auditReason == null) {
            throw new ApiException(NOT_AUDITED, "尚未提交预审");
        }
        JsonObject data = new JsonObject();
        data.addProperty("flag", order.auditReason.isEmpty() ? "1" : "2");
        data.addProperty("desc", order.auditReason.isEmpty() ? "预审通过" : order.auditReason);
        return data;
    }

    /**
     * /eas/c/active/submit: {sysOrderId} -> {phone, status}: the card is activated in the audited
     * customer's name, in stock and in the merchant's cards.
     */
    public Object submit(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (this) {
            String sysOrderId = call.str("sysOrderId");
            Order order = orderOf(m, sysOrderId);
            if (order.customerIdNo == null) {
                throw new ApiException(NOT_AUDITED, "客户身份未通过预审");
            }
            for (String imgNo : new String[]{"1", "2", "3"}) {
                if (!order.photos.containsKey(imgNo)) {
                    throw new ApiException(PHOTOS_MISSING, "请先上传身份证正反面及手持照片");
                }
            }
            synchronized (state.simCards) {
                CardQueryApi.SimCard card = cardOf(sysOrderId);
                // the customer's other cards may have been activated since the pre-audit
                if (activatedCards(order.customerIdNo) >= CARDS_PER_ID) {
                    throw new ApiException(NOT_AUDITED, "该证件名下号卡已达" + CARDS_PER_ID + "张");
                }
                card.status = CardQueryApi.STATUS_ACTIVATED;
                card.customerName = order.customerName;
                card.customerIdNo = order.customerIdNo;
                card.activeTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
                setMerchantCardStatus(m, card.cardNo, card.status);
                orders.remove(sysOrderId);
                JsonObject data = new JsonObject();
                data.addProperty("phone", card.phone);
                data.addProperty("status", card.status);
                return data;
            }
        }
    }

    /** The order of a made card this merchant holds; a new one on its first use. */
    private Order orderOf(Merchant m, String sysOrderId) throws ApiException {
        synchronized (state.simCards) {
            CardQueryApi.SimCard card = cardOf(sysOrderId);
            if (!m.userId.equals(card.owner)) {
                throw new ApiException(NOT_YOUR_CARD, "该卡不属于当前商户");
            }
            if (!CardQueryApi.STATUS_MADE.equals(card.status)) {
                throw new ApiException(NOT_ACTIVATABLE, "该卡当前状态不能激活");
            }
        }
        Order order = orders.get(sysOrderId);
        if (order == null) {
            order = new Order();
            orders.put(sysOrderId, order);
        }
        return order;
    }

    /** Whether the call's sysOrderId is an activation order (a made card's). */
    public boolean owns(StubServer.Call call) {
        String sysOrderId = call.str("sysOrderId");
        for (CardQueryApi.SimCard card : state.simCards.values()) {
            if (sysOrderId != null && sysOrderId.equals(card.sourceOrderId)) {
                return true;
            }
        }
        return false;
    }

    private CardQueryApi.SimCard cardOf(String sysOrderId) throws ApiException {
        if (sysOrderId != null && !sysOrderId.isEmpty()) {
            for (CardQueryApi.SimCard card : state.simCards.values()) {
                if (sysOrderId.equals(card.sourceOrderId)) {
                    return card;
                }
            }
        }
        throw new ApiException(ApiException.BAD_REQUEST, "订单不存在");
    }

    /** Why the identity does not pass, or null when it does. */
    String auditReason(String name, String idNo, String period) {
        if (name == null || name.trim().isEmpty() || idNo == null || !idNo.matches("\\d{17}[0-9X]")) {
            return "身份证信息不完整";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if (ID_CHECKS.charAt(sum % 11) != idNo.charAt(17)) {
            return "身份证号码校验不通过";
        }
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        // 16 or older: born on or before this day 16 years ago
        String latestBirth = (Integer.parseInt(today.substring(0, 4)) - 16) + today.substring(4);
        if (idNo.substring(6, 14).compareTo(latestBirth) > 0) {
            return "未满16周岁不能办理";
        }
        String end = period == null || period.indexOf('-') < 0 ? "" : period.substring(period.indexOf('-') + 1);
        if (!end.equals("长期") && (!end.matches("\\d{8}") || end.compareTo(today) < 0)) {
            return "身份证已过有效期";
        }
        synchronized (state.simCards) {
            if (activatedCards(idNo) >= CARDS_PER_ID) {
                return "该证件名下号卡已达" + CARDS_PER_ID + "张";
            }
        }
        return null;
    }

    /** Activated cards in this ID number's name (state.simCards held). */
    private int activatedCards(String idNo) {
        int count = 0;
        for (CardQueryApi.SimCard card : state.simCards.values()) {
            if (CardQueryApi.STATUS_ACTIVATED.equals(card.status) && idNo.equals(card.customerIdNo)) {
                count++;
            }
        }
        return count;
    }

    /** The card's status in the merchant's own cards (the portal's and Home's counts), if there. */
    static void setMerchantCardStatus(Merchant m, String cardNo, String status) {
        if (m.cards == null) {
            return;
        }
        for (JsonElement e : m.cards) {
            JsonObject card = e.getAsJsonObject();
            if (cardNo.equals(card.get("cardNo").getAsString())) {
                card.addProperty("status", status);
            }
        }
    }
}
