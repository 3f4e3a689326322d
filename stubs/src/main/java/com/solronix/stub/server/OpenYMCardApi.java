// Stand-in for the app's backend (which can't be had): activating a YM made card in the customer's
// name: the photos of the order, the pre-audit, the materials, the acceptance form, the
// submission, and giving the order up.
package com.solronix.stub.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A YM order is the sourceOrderId of a YM made card in stock (CardQueryApi status "6"); only the
 * merchant holding the card works on it. Photos imgNo "1" ID front, "2" ID back, "3" holding the
 * ID, "4" signature. The pre-audit is card activation's (CardActivationApi.auditReason); the
 * materials name the order's photos, the three ID photos needed; the acceptance form and the
 * submission follow the materials, and the card is then activated in the customer's name.
 */
public class OpenYMCardApi {

    public static final String STATUS_YM = "6";

    /** What an order has so far; dropped when the order is given up or submitted. */
    private static final class Order {
        final Map<String, String> photos = new HashMap<String, String>();   // imgNo -> name
        String auditReason;     // "" passed, null none yet
        String customerName;
        String customerIdNo;
        String customerPeriod;
        boolean materials;
    }

    private final State state;
    private final StubServer server;
    private final CardActivationApi activation;
    private final Map<String, Order> orders = new HashMap<String, Order>();    // sysOrderId -> order
    private int photoCount;

    public OpenYMCardApi(State state, StubServer server, CardActivationApi activation) {
        this.state = state;
        this.server = server;
        this.activation = activation;
    }

    /** /eas/c/ymactive/imgUpload: {sysOrderId, imgNo 1-4, imgSign base64 picture} -> {imgName}. */
    public synchronized Object imgUpload(StubServer.Call call) throws ApiException {
        Order order = orderOf(call);
        String imgNo = call.str("imgNo");
        if (imgNo == null || !imgNo.matches("[1-4]")) {
            throw new ApiException(ApiException.BAD_REQUEST, "图片序号错误");
        }
        byte[] photo = MerchantApi.decodeImage(call.str("imgSign"));
        String name = call.str("sysOrderId") + "-ym-" + imgNo + "-" + (++photoCount) + (photo[0] == (byte) 0x89 ? ".png" : ".jpg");
        server.putFile(name, photo);
        order.photos.put(imgNo, name);
        // new photos: the materials are to be given again
        order.materials = false;
        JsonObject data = new JsonObject();
        data.addProperty("imgName", name);
        return data;
    }

    /** /eas/c/ymactive/checkInfo: {sysOrderId, userName, iDcard, period, userAddress} -> the pre-audit, kept. */
    public synchronized Object checkInfo(StubServer.Call call) throws ApiException {
        Order order = orderOf(call);
        String name = call.str("userName");
        String idNo = call.str("iDcard");
        String reason = activation.auditReason(name, idNo, call.str("period"));
        order.auditReason = reason == null ? "" : reason;
        order.customerName = reason == null ? name : null;
        order.customerIdNo = reason == null ? idNo : null;
        order.customerPeriod = reason == null ? call.str("period") : null;
        order.materials = false;
        return null;
    }

    /** /eas/c/ymactive/checkInfoResult: {sysOrderId} -> {flag "1" passed, or "2" with the reason in desc}. */
    public synchronized Object checkInfoResult(StubServer.Call call) throws ApiException {
        Order order = orderOf(call);
        if (order.auditReason == null) {
            throw new ApiException(CardActivationApi.NOT_AUDITED, "尚未提交预审");
        }
        JsonObject data = new JsonObject();
        data.addProperty("flag", order.auditReason.isEmpty() ? "1" : "2");
        data.addProperty("desc", order.auditReason.isEmpty() ? "预审通过" : order.auditReason);
        return data;
    }

    /**
     * /eas/c/ymactive/materialUpload: the audited customer and the names of the order's photos ->
     * {imageFlag, backImageFlag, handImageFlag}: "1" a photo of this order, "0" not. With the
     * three, the order has its materials.
     */
    public synchronized Object materialUpload(StubServer.Call call) throws ApiException {
        Order order = audited(call);
        if (!order.customerIdNo.equals(call.str("iDcard"))) {
            throw new ApiException(ApiException.BAD_REQUEST, "身份信息与预审不符");
        }
        String sign = call.str("signImageName");
        if (sign != null && !sign.isEmpty() && !sign.equals(order.photos.get("4"))) {
            throw new ApiException(ApiException.BAD_REQUEST, "签名图片不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("imageFlag", flag(order, "1", call.str("imageName")));
        data.addProperty("backImageFlag", flag(order, "2", call.str("backImageName")));
        data.addProperty("handImageFlag", flag(order, "3", call.str("handImageName")));
        data.addProperty("livingIdentificationImageFlag", "");
        order.materials = "1".equals(data.get("imageFlag").getAsString()) && "1".equals(data.get("backImageFlag").getAsString())
                && "1".equals(data.get("handImageFlag").getAsString());
        return data;
    }

    /** /eas/c/ymactive/acceptance: {sysOrderId} -> the acceptance form {acceptNo, content} of an order with its materials. */
    public synchronized Object acceptance(StubServer.Call call) throws ApiException {
        Order order = withMaterials(call);
        CardQueryApi.SimCard card = cardOf(call.str("sysOrderId"));
        String id = order.customerIdNo;
        JsonObject data = new JsonObject();
        data.addProperty("acceptNo", "YM" + call.str("sysOrderId"));
        data.addProperty("content", "业务类型：远盟卡激活\n客户姓名：" + order.customerName
                + "\n证件号码：" + id.substring(0, 6) + "********" + id.substring(14)
                + "\n号码：" + card.phone + "\n卡号：" + card.cardNo + "\n套餐：" + card.packageName
                + "\n受理渠道：" + state.requireSession(call).userName
                + "\n受理时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        return data;
    }

    /**
     * /eas/c/ymactive/orderSubmit: {sysOrderId} -> {phone, status}: the card is activated in the
     * audited customer's name, in stock and in the merchant's cards.
     */
    public synchronized Object orderSubmit(StubServer.Call call) throws ApiException {
        Order order = withMaterials(call);
        String sysOrderId = call.str("sysOrderId");
        synchronized (state.simCards) {
            CardQueryApi.SimCard card = cardOf(sysOrderId);
            // the customer's other cards may have been activated since the pre-audit
            String reason = activation.auditReason(order.customerName, order.customerIdNo, order.customerPeriod);
            if (reason != null) {
                throw new ApiException(CardActivationApi.NOT_AUDITED, reason);
            }
            card.status = CardQueryApi.STATUS_ACTIVATED;
            card.customerName = order.customerName;
            card.customerIdNo = order.customerIdNo;
            card.activeTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            CardActivationApi.setMerchantCardStatus(state.requireSession(call), card.cardNo, card.status);
            orders.remove(sysOrderId);
            JsonObject data = new JsonObject();
            data.addProperty("phone", card.phone);
            data.addProperty("status", card.status);
            return data;
        }
    }

    /** /eas/c/ymactive/cancel: {sysOrderId} -> the order given up: its photos, audit and materials dropped. */
    public synchronized Object cancel(StubServer.Call call) throws ApiException {
        orderOf(call);
        orders.remove(call.str("sysOrderId"));
        return null;
    }

    /** Whether the order of sysOrderId is under way (photos, audit or materials given). */
    public synchronized boolean isUnderWay(String sysOrderId) {
        return orders.containsKey(sysOrderId);
    }

    /** The order of a YM card this merchant holds; a new one on its first use. */
    private Order orderOf(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String sysOrderId = call.str("sysOrderId");
        synchronized (state.simCards) {
            CardQueryApi.SimCard card = cardOf(sysOrderId);
            if (!m.userId.equals(card.owner)) {
                throw new ApiException(CardActivationApi.NOT_YOUR_CARD, "该卡不属于当前商户");
            }
            if (!STATUS_YM.equals(card.status)) {
                throw new ApiException(CardActivationApi.NOT_ACTIVATABLE, "该卡当前状态不能激活");
            }
        }
        Order order = orders.get(sysOrderId);
        if (order == null) {
            order = new Order();
            orders.put(sysOrderId, order);
        }
        return order;
    }

    private Order audited(StubServer.Call call) throws ApiException {
        Order order = orderOf(call);
        if (order.customerIdNo == null) {
            throw new ApiException(CardActivationApi.NOT_AUDITED, "客户身份未通过预审");
        }
        return order;
    }

    private Order withMaterials(StubServer.Call call) throws ApiException {
        Order order = audited(call);
        if (!order.materials) {
            throw new ApiException(CardActivationApi.PHOTOS_MISSING, "请先上传身份证正反面及手持照片");
        }
        return order;
    }

    private CardQueryApi.SimCard cardOf(String sysOrderId) throws ApiException {
        if (sysOrderId != null && !sysOrderId.isEmpty()) {
            for (CardQueryApi.SimCard card : state.simCards.values()) {
                if (sysOrderId.equals(card.sourceOrderId)) {
                    return card;
                }
            }
        }
        throw new ApiException(OpenCardApi.NO_ORDER, "订单不存在");
    }

    private static String flag(Order order, String imgNo, String name) {
        return name != null && name.equals(order.photos.get(imgNo)) ? "1" : "0";
    }
}
