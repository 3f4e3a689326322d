// Stand-in for the app's backend (which can't be had): the /ocs/c/flow endpoints (data recharge of
// a phone number, paid by the merchant).
package com.solronix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Data packages for a number (by its carrier, the seed's "flow"), recharging one, closing an order
 * that awaits payment, and the merchant's orders. Prices are cents, as text.
 * Pay types as the app's FlowRechargeHistoryEntity: "1" the merchant's balance (deducted at once;
 * the carrier's top-up always succeeds here), "2" WeChat and "3" Alipay (the order waits for a
 * payment that never comes here; the answer's sign is an Alipay order string for the stand-in).
 * Order states as the app's Constant.FlowOrderState: "1" awaiting payment, "2" payment failed,
 * "3" paid not recharged, "4" recharge failed, "5" recharged, "6" closed.
 */
public class FlowApi {

    public static final String STATE_PAYING = "1";
    public static final String STATE_RECHARGED = "5";
    public static final String STATE_CLOSED = "6";

    public static final String NOT_SUPPORTED = "650";
    public static final String NO_PACKAGE = "651";
    public static final String BALANCE_NOT_ENOUGH = "642";
    public static final String NO_ORDER = "643";

    /** The seed's "flow". */
    public static final class Catalogue {
        public List<Carrier> carriers = new ArrayList<Carrier>();
        public List<Segment> segments = new ArrayList<Segment>();
        public List<Pack> packages = new ArrayList<Pack>();
    }

    /** A carrier and the first three digits of its numbers. */
    public static final class Carrier {
        public String isp;
        public String ispName;
        public List<String> prefixes;
    }

    /** The province of the numbers starting with these seven digits. */
    public static final class Segment {
        public String prefix;
        public String prov;
    }

    /** One data package: proNum of proUnit for price cents, on one carrier. */
    public static final class Pack {
        public String productNo;
        public String isp;
        public String proNum;
        public String proUnit;
        public String price;
    }

    /** One recharge, with the field names of the app's FlowRechargeHistoryEntity. */
    private static final class Order {
        String id;
        String orderId;
        String createTime;
        String payType;
        String phone;
        String price;
        String proNum;
        String proUnit;
        String state;
    }

    private final State state;
    private final Map<String, List<Order>> orders = new HashMap<String, List<Order>>(); // userId -> oldest first
    private int orderCount;

    public FlowApi(State state) {
        this.state = state;
    }

    /**
     * /ocs/c/flow/checkPhone: {phone} -> {isp, ispName, prov ("" when unknown), leftFee (the
     * merchant's balance, yuan), list of the carrier's packages {productNo, selected ("1" the
     * first), price, proNum, proUnit}}. proNum is in hundredths of the unit there, as the app's
     * package grid divides it by 100. A number of no carrier here is refused with 650.
     */
    public synchronized Object checkPhone(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String phone = call.str("phone");
        Carrier carrier = carrierOf(phone);
        JsonArray list = new JsonArray();
        for (Pack p : state.flow.packages) {
            if (p.isp.equals(carrier.isp)) {
                JsonObject item = new JsonObject();
                item.addProperty("productNo", p.productNo);
                item.addProperty("selected", list.size() == 0 ? "1" : "0");
                item.addProperty("price", p.price);
                item.addProperty("proNum", String.valueOf(Long.parseLong(p.proNum) * 100));
                item.addProperty("proUnit", p.proUnit);
                list.add(item);
            }
        }
        String prov = "";
        for (Segment s : state.flow.segments) {
            if (phone.startsWith(s.prefix)) {
                prov = s.prov;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("isp", carrier.isp);
        data.addProperty("ispName", carrier.ispName);
        data.addProperty("prov", prov);
        data.addProperty("leftFee", balanceOf(m).toPlainString());
        data.add("list", list);
        return data;
    }

    /**
     * /ocs/c/flow/recharge: {productNo, phone, payType} -> {orderId, state, price, leftFee, sign
     * (Alipay or WeChat only)}. The package must be one of the number's carrier.
     */
    public synchronized Object recharge(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String phone = call.str("phone");
        Carrier carrier = carrierOf(phone);
        Pack pack = null;
        for (Pack p : state.flow.packages) {
            if (p.productNo.equals(call.str("productNo")) && p.isp.equals(carrier.isp)) {
                pack = p;
            }
        }
        if (pack == null) {
            throw new ApiException(NO_PACKAGE, "该号码不能充值此流量包");
        }
        String payType = call.str("payType");
        if (!PackageApi.PAY_BALANCE.equals(payType) && !PackageApi.PAY_WECHAT.equals(payType)
                && !PackageApi.PAY_ALIPAY.equals(payType)) {
            throw new ApiException(ApiException.BAD_REQUEST, "支付方式不正确");
        }
        Order order = new Order();
        order.id = String.valueOf(++orderCount);
        order.orderId = String.format("FL%s%04d", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()), orderCount);
        order.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        order.payType = payType;
        order.phone = phone;
        order.price = pack.price;
        order.proNum = pack.proNum;
        order.proUnit = pack.proUnit;
        JsonObject data = new JsonObject();
        if (PackageApi.PAY_BALANCE.equals(payType)) {
            BigDecimal price = new BigDecimal(pack.price).movePointLeft(2);
            synchronized (state) {
                if (balanceOf(m).compareTo(price) < 0) {
                    throw new ApiException(BALANCE_NOT_ENOUGH, "账户余额不足");
                }
                m.balance = balanceOf(m).subtract(price);
            }
            order.state = STATE_RECHARGED;
            System.out.println("[stub] flow " + order.orderId + " " + pack.proNum + pack.proUnit + " to " + phone
                    + " paid from the balance of " + m.userId + ": " + price + ", left " + m.balance);
        } else {
            order.state = STATE_PAYING;
            data.addProperty("sign", PackageApi.orderString(order.orderId, Long.parseLong(pack.price),
                    carrier.ispName + pack.proNum + pack.proUnit));
        }
        ordersOf(m).add(order);
        data.addProperty("orderId", order.orderId);
        data.addProperty("state", order.state);
        data.addProperty("price", order.price);
        data.addProperty("leftFee", balanceOf(m).toPlainString());
        return data;
    }

    /**
     * /ocs/c/flow/close: {sysOrderId} -> true when the order awaited payment and is now closed,
     * false when it was not open (paid or closed already).
     */
    public synchronized Object close(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String orderId = call.str("sysOrderId");
        for (Order o : ordersOf(m)) {
            if (o.orderId.equals(orderId)) {
                if (!STATE_PAYING.equals(o.state)) {
                    return false;
                }
                o.state = STATE_CLOSED;
                return true;
            }
        }
        throw new ApiException(NO_ORDER, "订单不存在");
    }

    /**
     * /ocs/c/flow/getOrders: {pageIndex (from 1), pageSize} -> {list}, the merchant's orders newest
     * first, proNum whole.
     */
    public synchronized Object getOrders(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        int index = number(call.str("pageIndex"), 1);
        int size = Math.min(number(call.str("pageSize"), 20), 50);
        List<Order> all = ordersOf(m);
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1 - (index - 1) * size; i >= 0 && list.size() < size; i--) {
            list.add(StubServer.GSON.toJsonTree(all.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** The carrier of an 11-digit number, else 400 (format) or 650 (no carrier here). */
    private Carrier carrierOf(String phone) throws ApiException {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiException(ApiException.BAD_REQUEST, "手机号格式不正确");
        }
        for (Carrier c : state.flow.carriers) {
            if (c.prefixes.contains(phone.substring(0, 3))) {
                return c;
            }
        }
        throw new ApiException(NOT_SUPPORTED, "暂不支持该号码充值");
    }

    private static BigDecimal balanceOf(Merchant m) {
        return (m.balance == null ? BigDecimal.ZERO : m.balance).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private List<Order> ordersOf(Merchant m) {
        List<Order> list = orders.get(m.userId);
        if (list == null) {
            list = new ArrayList<Order>();
            orders.put(m.userId, list);
        }
        return list;
    }

    private static int number(String text, int otherwise) {
        try {
            int n = Integer.parseInt(text);
            return n > 0 ? n : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
