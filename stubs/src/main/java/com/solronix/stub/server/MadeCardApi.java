// Stand-in for the app's backend (which can't be had): the made-card endpoints (/eas/c/makecard,
// /eas/c/adult, /eas/c/white) and the device's write-card log.
package com.solronix.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Made-card orders (the seed's "madeCard" orders, created by the made-card pages): the customer's
 * three ID photos, the pre-check of the ID details against what the photos show, payment, the
 * IMSI for the blank card on the reader, the written card, and giving up.
 * Order states as the app's bridge reads them: CREATED (audited "1" once the pre-check passed),
 * PAYED, GOTIMSI, then FINISHED, or CLOSED when given up. makeType "1" is an adult card
 * (/eas/c/adult), "2" a white card (/eas/c/white). Money is yuan, as text.
 * Pay types: "1" the merchant's balance (deducted at once), "2" WeChat and "3" Alipay (the order
 * waits for a payment that never comes here), "0" an order with nothing to pay.
 */
public class MadeCardApi {

    public static final String CREATED = "CREATED";
    public static final String PAYED = "PAYED";
    public static final String GOTIMSI = "GOTIMSI";
    public static final String FINISHED = "FINISHED";
    public static final String CLOSED = "CLOSED";

    public static final String PAY_NONE = "0";

    public static final String NO_ORDER = "643";
    public static final String BALANCE_NOT_ENOUGH = "642";
    public static final String WRONG_STATE = "660";
    public static final String PHOTOS_MISSING = "661";
    public static final String CARD_IN_USE = "662";

    /** The seed's "madeCard": the SMS centre written with each IMSI, orders and made cards to record. */
    public static final class Book {
        public String smsp;
        public List<Order> orders = new ArrayList<Order>();
        public List<MakeCardRecordApi.Card> records = new ArrayList<MakeCardRecordApi.Card>();

        public synchronized Order order(String sysOrderId) {
            for (Order o : orders) {
                if (o.sysOrderId.equals(sysOrderId)) {
                    return o;
                }
            }
            return null;
        }
    }

    /** A person as the ID card shows them. validity: "yyyyMMdd-yyyyMMdd", the end may be "长期". */
    public static final class Identity {
        public String name;
        public String number;
        public String sex;
        public String ethnicity;
        public String address;
        public String authority;
        public String validity;
    }

    /** One made-card order. */
    public static final class Order {
        public String sysOrderId;
        public String userId;
        public String makeType;
        public String orderStatus;
        public String audited;
        public String toPay;
        public String phoneNumber;
        public String phoneTitle;
        public String cityName;
        public String createTime;
        public String cardMoney;
        public String prestoreMoney;
        public String totalMoney;
        public String deductMoney;
        public String actualMoney;
        /** Whose ID the photos show. */
        public Identity customer;
        // what happened to it
        public final Map<String, byte[]> photos = new HashMap<String, byte[]>();
        public String auditResult;   // "1" passed, "2" failed
        public String auditDesc;
        public String payType;       // how it was paid, or is being paid
        public String iccid;
        public String imsi;
        public String smsp;

        /** The order as the made-card pages hand it to the app (its WebMadeCardEntity). */
        public synchronized JsonObject view() {
            JsonObject o = new JsonObject();
            for (String[] f : new String[][]{{"makeType", makeType}, {"sysOrderId", sysOrderId}, {"orderStatus", orderStatus},
                    {"actualMoney", actualMoney}, {"totalMoney", totalMoney}, {"phoneNumber", phoneNumber},
                    {"cityName", cityName}, {"createTime", createTime}, {"prestoreMoney", prestoreMoney},
                    {"cardMoney", cardMoney}, {"deductMoney", deductMoney}, {"phoneTitle", phoneTitle},
                    {"toPay", toPay}, {"audited", audited}}) {
                o.addProperty(f[0], f[1]);
            }
            return o;
        }
    }

    private final State state;
    private final StubServer server;

    public MadeCardApi(State state, StubServer server) {
        this.state = state;
        this.server = server;
    }

    /**
     * /eas/c/makecard/imgUpload: {sysOrderId, imgNo "1" front / "2" back / "3" holding, img
     * (base64 JPEG or PNG)} -> what the photo shows: {idName, idNum, idAddress} for the front,
     * {idPeriod} for the back, {} for the holding photo.
     */
    public Object imgUpload(StubServer.Call call) throws ApiException {
        Order order = order(call, null);
        String imgNo = call.str("imgNo");
        if (imgNo == null || !imgNo.matches("[1-3]")) {
            throw new ApiException(ApiException.BAD_REQUEST, "图片序号错误");
        }
        byte[] photo = image(call.str("img"));
        synchronized (order) {
            if (!CREATED.equals(order.orderStatus) || "1".equals(order.audited)) {
                throw new ApiException(WRONG_STATE, "订单已预审，无需上传照片");
            }
            order.photos.put(imgNo, photo);
        }
        server.putFile(order.sysOrderId + "-" + imgNo + (photo[0] == (byte) 0x89 ? ".png" : ".jpg"), photo);
        JsonObject data = new JsonObject();
        if ("1".equals(imgNo)) {
            data.addProperty("idName", order.customer.name);
            data.addProperty("idNum", order.customer.number);
            data.addProperty("idAddress", order.customer.address);
        } else if ("2".equals(imgNo)) {
            data.addProperty("idPeriod", order.customer.validity);
        }
        return data;
    }

    /**
     * /eas/c/makecard/preCheck: {sysOrderId, idName, idNum, idPeriod, idAddress} -> true; the
     * three photos must be in. The details are checked at once (see idProblem) and the outcome
     * read with preResult; a passed order is audited.
     */
    public Object preCheck(StubServer.Call call) throws ApiException {
        Order order = order(call, null);
        synchronized (order) {
            if (!CREATED.equals(order.orderStatus)) {
                throw new ApiException(WRONG_STATE, "订单状态不允许预审");
            }
            if (order.photos.size() < 3) {
                throw new ApiException(PHOTOS_MISSING, "请先上传身份证正反面及手持照片");
            }
            String problem = idProblem(order.customer, call.str("idName"), call.str("idNum"), call.str("idPeriod"));
            order.auditResult = problem == null ? "1" : "2";
            order.auditDesc = problem == null ? "预审通过" : problem;
            if (problem == null) {
                order.audited = "1";
            }
        }
        return true;
    }

    /** /eas/c/makecard/preResult: {sysOrderId} -> {result "1" passed / "2" failed, desc}. */
    public Object preResult(StubServer.Call call) throws ApiException {
        Order order = order(call, null);
        synchronized (order) {
            if (order.auditResult == null) {
                throw new ApiException(WRONG_STATE, "订单尚未预审");
            }
            JsonObject data = new JsonObject();
            data.addProperty("result", order.auditResult);
            data.addProperty("desc", order.auditDesc);
            return data;
        }
    }

    /**
     * /eas/c/{adult,white}/toPay: {sysOrderId, payType} -> {orderStatus, leftFee (the merchant's
     * balance), sign (Alipay's order string, Alipay only)}. The order must be audited and unpaid.
     */
    public Object toPay(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Order order = order(call, m);
        String payType = call.str("payType");
        JsonObject data = new JsonObject();
        synchronized (order) {
            if (!CREATED.equals(order.orderStatus) || !"1".equals(order.audited)) {
                throw new ApiException(WRONG_STATE, CREATED.equals(order.orderStatus) ? "订单未通过预审" : "订单已支付或已关闭");
            }
            BigDecimal amount = new BigDecimal(order.actualMoney);
            if (PAY_NONE.equals(payType)) {
                if (amount.signum() != 0) {
                    throw new ApiException(ApiException.BAD_REQUEST, "订单需支付" + order.actualMoney + "元");
                }
                order.orderStatus = PAYED;
            } else if (PackageApi.PAY_BALANCE.equals(payType)) {
                synchronized (state) {
                    if (balanceOf(m).compareTo(amount) < 0) {
                        throw new ApiException(BALANCE_NOT_ENOUGH, "账户余额不足");
                    }
                    m.balance = balanceOf(m).subtract(amount);
                }
                order.orderStatus = PAYED;
                System.out.println("[stub] made card " + order.sysOrderId + " paid from the balance of " + m.userId
                        + ": " + amount + ", left " + m.balance);
            } else if (PackageApi.PAY_ALIPAY.equals(payType)) {
                data.addProperty("sign", PackageApi.orderString(order.sysOrderId, amount.movePointRight(2).longValue(),
                        "制卡" + order.phoneNumber));
            } else if (!PackageApi.PAY_WECHAT.equals(payType)) {
                throw new ApiException(ApiException.BAD_REQUEST, "支付方式不正确");
            }
            order.payType = payType;
            data.addProperty("orderStatus", order.orderStatus);
        }
        data.addProperty("leftFee", balanceOf(m).toPlainString());
        return data;
    }

    /** /eas/c/{adult,white}/payResult: {sysOrderId} -> {orderStatus, leftFee}. */
    public Object payResult(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Order order = order(call, m);
        JsonObject data = new JsonObject();
        synchronized (order) {
            data.addProperty("orderStatus", order.orderStatus);
        }
        data.addProperty("leftFee", balanceOf(m).toPlainString());
        return data;
    }

    /**
     * /eas/c/{adult,white}/getImsi: {sysOrderId, iccid} -> {imsi, smsp} for the blank card with
     * this ICCID: the number's IMSI (46000 and its last ten digits) and the SMS centre. A paid
     * order (or one whose card was swapped after getting its IMSI) binds the card.
     */
    public Object getImsi(StubServer.Call call) throws ApiException {
        Order order = order(call, state.requireSession(call));
        String iccid = call.str("iccid");
        if (iccid == null || !iccid.matches("\\d{19}[\\dF]?")) {
            throw new ApiException(ApiException.BAD_REQUEST, "卡号(ICCID)不正确");
        }
        synchronized (state.madeCard) {
            for (Order o : state.madeCard.orders) {
                if (o != order && iccid.equals(o.iccid) && !CLOSED.equals(o.orderStatus)) {
                    throw new ApiException(CARD_IN_USE, "该卡已用于其他订单，请更换白卡");
                }
            }
        }
        synchronized (order) {
            if (!PAYED.equals(order.orderStatus) && !GOTIMSI.equals(order.orderStatus)) {
                throw new ApiException(WRONG_STATE, "订单未支付或已完成");
            }
            order.iccid = iccid;
            order.imsi = "46000" + order.phoneNumber.substring(order.phoneNumber.length() - 10);
            order.smsp = state.madeCard.smsp;
            order.orderStatus = GOTIMSI;
            JsonObject data = new JsonObject();
            data.addProperty("imsi", order.imsi);
            data.addProperty("smsp", order.smsp);
            return data;
        }
    }

    /**
     * /eas/c/{adult,white}/writeResult: {sysOrderId, iccid} -> true once the card that got the
     * IMSI is written; the order is finished.
     */
    public Object writeResult(StubServer.Call call) throws ApiException {
        Order order = order(call, state.requireSession(call));
        synchronized (order) {
            if (!GOTIMSI.equals(order.orderStatus)) {
                throw new ApiException(WRONG_STATE, "订单尚未获取IMSI");
            }
            if (!order.iccid.equals(call.str("iccid"))) {
                throw new ApiException(ApiException.BAD_REQUEST, "写入的卡与获取IMSI的卡不一致");
            }
            order.orderStatus = FINISHED;
        }
        return true;
    }

    /**
     * /eas/c/{adult,white}/closeOrder: {sysOrderId} -> true; a balance already paid goes back to
     * the merchant. A finished order cannot be given up.
     */
    public Object closeOrder(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Order order = order(call, m);
        synchronized (order) {
            if (FINISHED.equals(order.orderStatus) || CLOSED.equals(order.orderStatus)) {
                throw new ApiException(WRONG_STATE, "订单已完成或已关闭");
            }
            if (!CREATED.equals(order.orderStatus) && PackageApi.PAY_BALANCE.equals(order.payType)) {
                synchronized (state) {
                    m.balance = balanceOf(m).add(new BigDecimal(order.actualMoney));
                }
            }
            order.orderStatus = CLOSED;
        }
        return true;
    }

    /**
     * The caller's order of the request's sysOrderId (its path's make type), else 643; m null: the
     * signed-in merchant.
     */
    private Order order(StubServer.Call call, Merchant m) throws ApiException {
        Merchant caller = m != null ? m : state.requireSession(call);
        Order order = state.madeCard.order(String.valueOf(call.str("sysOrderId")));
        if (order == null || !order.userId.equals(caller.userId)) {
            throw new ApiException(NO_ORDER, "订单不存在");
        }
        String type = call.path.startsWith("/eas/c/adult/") ? "1" : call.path.startsWith("/eas/c/white/") ? "2" : null;
        if (type != null && !type.equals(order.makeType)) {
            throw new ApiException(ApiException.BAD_REQUEST, "订单类型不符");
        }
        return order;
    }

    /**
     * What is wrong with ID details given for a person, or null: they must be those the ID photos
     * show, the number must pass its check digit, the card must be valid today and its holder at
     * least 16.
     */
    static String idProblem(Identity person, String name, String number, String period) {
        if (name == null || number == null || !name.trim().equals(person.name) || !number.trim().equalsIgnoreCase(person.number)) {
            return "证件信息与照片不一致，请核对姓名和证件号码";
        }
        if (!checkDigitOk(person.number)) {
            return "身份证号码校验不通过";
        }
        if (period == null || !period.replace(".", "").equals(person.validity.replace(".", ""))) {
            return "证件有效期与照片不一致";
        }
        Date today = new Date();
        String end = person.validity.substring(person.validity.indexOf('-') + 1);
        if (!end.contains("长期") && day(end).before(day(new SimpleDateFormat("yyyyMMdd", Locale.US).format(today)))) {
            return "证件已过期，请使用有效期内的证件";
        }
        Calendar sixteen = Calendar.getInstance();
        sixteen.setTime(day(person.number.substring(6, 14)));
        sixteen.add(Calendar.YEAR, 16);
        if (sixteen.getTime().after(today)) {
            return "未满16周岁，不能办理";
        }
        return null;
    }

    /** GB 11643: the 18th character from the weighted sum of the first 17 digits. */
    static boolean checkDigitOk(String number) {
        if (!number.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(number.charAt(17));
    }

    private static Date day(String yyyyMMdd) {
        try {
            return new SimpleDateFormat("yyyyMMdd", Locale.US).parse(yyyyMMdd.replace(".", ""));
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /** Base64 of a JPEG or PNG photo, else a 400. */
    static byte[] image(String base64) throws ApiException {
        byte[] bytes = null;
        try {
            bytes = base64 == null ? null : Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            bytes = null;
        }
        boolean jpeg = bytes != null && bytes.length > 3 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8;
        boolean png = bytes != null && bytes.length > 8 && bytes[0] == (byte) 0x89 && bytes[1] == 'P';
        if (!jpeg && !png) {
            throw new ApiException(ApiException.BAD_REQUEST, "图片格式错误");
        }
        return bytes;
    }

    private static BigDecimal balanceOf(Merchant m) {
        return (m.balance == null ? BigDecimal.ZERO : m.balance).setScale(2, BigDecimal.ROUND_HALF_UP);
    }
}
