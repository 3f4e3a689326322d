// Stand-in for the app's backend (which can't be had): the /yocs/c/model endpoints (buying the
// merchant package).
package com.solronix.stub.server;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The merchant package: its price (the seed's "packages", one per city or a default one),
 * buying it, closing an unpaid order and the result. Prices are cents, as text.
 * Pay types: "1" the merchant's balance (deducted at once, the order is paid), "2" WeChat and
 * "3" Alipay (the order waits for a payment that never comes here: the answer's sign is an
 * Alipay order string for the payment stand-in).
 * Order status, as the app's BuyPackageResultRespEntity reads it: "1" awaiting payment, "2" paid,
 * "3" failed, "4" closed.
 */
public class PackageApi {

    public static final String PAY_BALANCE = "1";
    public static final String PAY_WECHAT = "2";
    public static final String PAY_ALIPAY = "3";

    public static final String ORDER_PAYING = "1";
    public static final String ORDER_PAID = "2";
    public static final String ORDER_FAILED = "3";
    public static final String ORDER_CLOSED = "4";

    /** The app's merchType: "1" company, "2" personal. */
    public static final String TYPE_COMPANY = "1";
    public static final String TYPE_PERSONAL = "2";

    public static final String ALREADY_BOUGHT = "640";
    public static final String ORDER_NOT_PAID = "641";
    public static final String BALANCE_NOT_ENOUGH = "642";
    public static final String NO_ORDER = "643";

    /** One package of the seed. cityCode null: the package of every city without its own. */
    public static final class Offer {
        public String packageId;
        public String name;
        public String cityCode;
        public String price;
        public String showPrice;
        public String descStr;
    }

    /** One purchase. */
    private static final class Order {
        String orderId;
        String userId;
        Offer offer;
        long amount;        // cents
        String payType;
        String status;
        JsonObject form;    // what the buyer filled in
        String signPic;     // URL of the signature, or null
    }

    private final State state;
    private final StubServer server;
    private final Map<String, List<Order>> orders = new HashMap<String, List<Order>>(); // userId -> oldest first
    private int orderCount;

    public PackageApi(State state, StubServer server) {
        this.state = state;
        this.server = server;
    }

    /**
     * /yocs/c/model/info: {} -> {price, showPrice, descStr, needSign "1" when the merchant has not
     * signed its agreement, merchantStatus "1" may buy / "2" has bought, historyStatus "0" no
     * order, "1" last order closed or failed, "2" bought, "3" an order awaits payment}.
     */
    public synchronized Object info(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Offer offer = offerFor(m);
        Order last = last(m);
        JsonObject data = new JsonObject();
        data.addProperty("price", offer.price);
        data.addProperty("showPrice", offer.showPrice);
        data.addProperty("descStr", offer.descStr);
        data.addProperty("needSign", signed(m) ? "0" : "1");
        data.addProperty("merchantStatus", paid(m) == null ? "1" : "2");
        String history;
        if (paying(m) != null) {
            history = "3";
        } else if (paid(m) != null) {
            history = "2";
        } else {
            history = last == null ? "0" : "1";
        }
        data.addProperty("historyStatus", history);
        return data;
    }

    /**
     * /yocs/c/model/toBuy: {name, address, phone, postCode, payType, merchType, merchName,
     * buzCode (ID or licence number), callName (contact), signPic (base64 picture)} -> {sign}, the
     * order string. A merchant that has not signed must send its details; a signature sent
     * with an order that gets paid signs its agreement.
     */
    public synchronized Object toBuy(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        if (paid(m) != null) {
            throw new ApiException(ALREADY_BOUGHT, "您已购买过该套餐");
        }
        if (paying(m) != null) {
            throw new ApiException(ORDER_NOT_PAID, "有待支付的订单，请完成支付或关闭后再试");
        }
        require(call, "name", 2, "收货人姓名");
        require(call, "address", 5, "收货地址");
        String phone = call.str("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiException(ApiException.BAD_REQUEST, "收货人手机号不正确");
        }
        String postCode = call.str("postCode");
        if (postCode != null && !postCode.isEmpty() && !postCode.matches("\\d{6}")) {
            throw new ApiException(ApiException.BAD_REQUEST, "邮编不正确");
        }
        String payType = call.str("payType");
        if (!PAY_BALANCE.equals(payType) && !PAY_WECHAT.equals(payType) && !PAY_ALIPAY.equals(payType)) {
            throw new ApiException(ApiException.BAD_REQUEST, "支付方式不正确");
        }
        byte[] signature = null;
        if (!signed(m)) {
            String type = call.str("merchType");
            if (!TYPE_COMPANY.equals(type) && !TYPE_PERSONAL.equals(type)) {
                throw new ApiException(ApiException.BAD_REQUEST, "请选择商户类型");
            }
            require(call, "merchName", 1, TYPE_COMPANY.equals(type) ? "商户名称" : "商户姓名");
            require(call, "buzCode", 1, TYPE_COMPANY.equals(type) ? "营业执照号" : "身份证号");
            if (TYPE_COMPANY.equals(type)) {
                require(call, "callName", 1, "联系人");
            }
        }
        // The signature is kept when one is sent; the app's purchase screen may send none.
        String signPic = call.str("signPic");
        if (signPic != null && !signPic.isEmpty()) {
            signature = decodeImage(signPic);
        }
        Offer offer = offerFor(m);
        long amount = Long.parseLong(offer.price);

        Order order = new Order();
        order.orderId = String.format("PK%s%04d", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()), ++orderCount);
        order.userId = m.userId;
        order.offer = offer;
        order.amount = amount;
        order.payType = payType;
        order.form = new JsonObject();
        for (String key : new String[]{"name", "address", "phone", "postCode", "merchType", "merchName", "buzCode", "callName"}) {
            order.form.addProperty(key, call.str(key));
        }
        long toCollect = amount;
        if (PAY_BALANCE.equals(payType)) {
            BigDecimal price = BigDecimal.valueOf(amount, 2);
            synchronized (state) {
                BigDecimal balance = m.balance == null ? BigDecimal.ZERO : m.balance;
                if (balance.compareTo(price) < 0) {
                    throw new ApiException(BALANCE_NOT_ENOUGH, "账户余额不足");
                }
                m.balance = balance.subtract(price);
                m.record(order.orderId, "购买" + offer.name, price.negate());
                // A paid order with the merchant's signature signs its agreement.
                if (signature != null) {
                    m.sign = "1";
                }
            }
            order.status = ORDER_PAID;
            toCollect = 0;
            System.out.println("[stub] package " + order.orderId + " paid from the balance of " + m.userId
                    + ": " + price + ", left " + m.balance);
        } else {
            order.status = ORDER_PAYING;
        }
        if (signature != null) {
            order.signPic = server.putFile(order.orderId + "-sign" + (signature[0] == (byte) 0x89 ? ".png" : ".jpg"), signature);
        }
        ordersOf(m).add(order);
        JsonObject data = new JsonObject();
        data.addProperty("sign", orderString(order.orderId, toCollect, order.offer.name));
        return data;
    }

    /**
     * /yocs/c/model/close: {sysOrderId, or none for the latest order} -> true when an order that
     * awaited payment is now closed, false when there was none to close (paid or closed already).
     */
    public synchronized Object close(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Order order = find(m, call.str("sysOrderId"));
        if (order == null || !ORDER_PAYING.equals(order.status)) {
            return false;
        }
        order.status = ORDER_CLOSED;
        return true;
    }

    /**
     * /yocs/c/model/buyResult: {sysOrderId, or none for the latest order} -> {status, inviteCode
     * (the merchant's, once paid), descStr}.
     */
    public synchronized Object buyResult(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Order order = find(m, call.str("sysOrderId"));
        if (order == null) {
            throw new ApiException(NO_ORDER, "没有购买记录");
        }
        String price = BigDecimal.valueOf(order.amount, 2).toPlainString();
        String desc;
        if (ORDER_PAID.equals(order.status)) {
            desc = order.offer.name + "购买成功，" + (PAY_BALANCE.equals(order.payType) ? "已从账户余额支付" : "已支付") + "￥" + price;
        } else if (ORDER_PAYING.equals(order.status)) {
            desc = "订单待支付￥" + price + "，完成支付后即可开通";
        } else if (ORDER_CLOSED.equals(order.status)) {
            desc = "订单已关闭";
        } else {
            desc = "支付失败";
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", order.status);
        data.addProperty("inviteCode", ORDER_PAID.equals(order.status) ? m.inviteCode : null);
        data.addProperty("descStr", desc);
        return data;
    }

    /** The package of the merchant's city, else the one for every city. */
    private Offer offerFor(Merchant m) throws ApiException {
        Offer fallback = null;
        for (Offer o : state.packages()) {
            if (o.cityCode == null || o.cityCode.isEmpty()) {
                if (fallback == null) {
                    fallback = o;
                }
            } else if (o.cityCode.equals(m.cityCode)) {
                return o;
            }
        }
        if (fallback == null) {
            throw new ApiException(NO_ORDER, "暂无可购买的套餐");
        }
        return fallback;
    }

    private static boolean signed(Merchant m) {
        return "1".equals(m.sign);
    }

    private List<Order> ordersOf(Merchant m) {
        List<Order> list = orders.get(m.userId);
        if (list == null) {
            list = new ArrayList<Order>();
            orders.put(m.userId, list);
        }
        return list;
    }

    private Order last(Merchant m) {
        List<Order> list = ordersOf(m);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private Order withStatus(Merchant m, String status) {
        for (Order o : ordersOf(m)) {
            if (status.equals(o.status)) {
                return o;
            }
        }
        return null;
    }

    private Order paid(Merchant m) {
        return withStatus(m, ORDER_PAID);
    }

    private Order paying(Merchant m) {
        return withStatus(m, ORDER_PAYING);
    }

    /** The merchant's order with this id (another's is refused), or its latest when id is empty. */
    private Order find(Merchant m, String orderId) throws ApiException {
        if (orderId == null || orderId.isEmpty()) {
            return last(m);
        }
        for (Order o : ordersOf(m)) {
            if (o.orderId.equals(orderId)) {
                return o;
            }
        }
        throw new ApiException(NO_ORDER, "订单不存在");
    }

    /**
     * An Alipay app-pay order string: URL-encoded parameters, biz_content holding out_trade_no and
     * total_amount (what is left to pay, in yuan), signed here with a SHA-256 digest.
     */
    static String orderString(String orderId, long toCollect, String subject) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", orderId);
        biz.addProperty("total_amount", BigDecimal.valueOf(toCollect, 2).toPlainString());
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String params = "app_id=stub"
                + "&biz_content=" + encode(biz.toString())
                + "&charset=utf-8"
                + "&method=alipay.trade.app.pay"
                + "&sign_type=RSA2"
                + "&timestamp=" + encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()))
                + "&version=1.0";
        return params + "&sign=" + sha256(params);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void require(StubServer.Call call, String key, int minLength, String label) throws ApiException {
        String value = call.str(key);
        if (value == null || value.trim().length() < minLength) {
            throw new ApiException(ApiException.BAD_REQUEST, label + "不正确");
        }
    }

    /** Base64 of a JPEG or PNG picture (the signature), else a 400. */
    static byte[] decodeImage(String base64) throws ApiException {
        byte[] bytes = null;
        if (base64 != null) {
            try {
                bytes = Base64.getMimeDecoder().decode(base64);
            } catch (IllegalArgumentException e) {
                bytes = null;
            }
        }
        boolean jpeg = bytes != null && bytes.length > 3 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8;
        boolean png = bytes != null && bytes.length > 8 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        if (!jpeg && !png) {
            throw new ApiException(ApiException.BAD_REQUEST, "签名图片格式错误");
        }
        return bytes;
    }
}
