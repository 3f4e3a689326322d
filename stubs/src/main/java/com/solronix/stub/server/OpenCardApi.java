// Stand-in for the app's backend (which can't be had): opening a new card on an order
// the portal made, from the photos and the pre-audit to the payment, the IMSI and the submission.
package com.solronix.stub.server;

import com.google.gson.JsonObject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Orders of the seed's "openCard", keyed by sysOrderId, each of one merchant. States:
 * CREATED (pre-audit not passed yet) -> AUDITED -> MATERIAL (materials in) -> PAYING (Alipay,
 * WeChat or the customer's QR: never paid here) -> PAID -> GOTIMSI -> SUBMITTED; CANCELLED from
 * any state before SUBMITTED, the balance refunded. Money is yuan, as text.
 * Photos (imgNo): 1 ID front, 2 back, 3 holding the ID, 4 signature, 5 the ID card's own photo,
 * 6 the live face photo.
 */
public class OpenCardApi {

    public static final String CREATED = "CREATED";
    public static final String AUDITED = "AUDITED";
    public static final String MATERIAL = "MATERIAL";
    public static final String PAYING = "PAYING";
    public static final String PAID = "PAID";
    public static final String GOTIMSI = "GOTIMSI";
    public static final String SUBMITTED = "SUBMITTED";
    public static final String CANCELLED = "CANCELLED";

    public static final String NO_ORDER = "643";
    public static final String BALANCE_NOT_ENOUGH = "642";
    public static final String WRONG_STATE = "644";
    public static final String CARD_IN_USE = "647";

    /** The seed's "openCard". */
    public static final class Book {
        public int maxNumbersPerId = 5;
        public String smsp;
        public List<Holder> holders = new ArrayList<Holder>();
        public List<Order> orders = new ArrayList<Order>();
    }

    /** The numbers one ID card already holds. */
    public static final class Holder {
        public String idCardNo;
        public List<String> numbers = new ArrayList<String>();
    }

    /** One order: seeded as the portal made it, then filled in by the flow. */
    public static final class Order {
        public String sysOrderId;
        public String userId;
        public String phoneNumber;
        public String packageTitle;
        public String actualMoney;
        public String isShowAccept;
        public String state = CREATED;
        public String idCardNo;
        public String idCardName;
        public String auditFlag;
        public String auditDesc;
        public String similarity;
        public boolean accepted;
        public String payType;
        public String outTradeNum;
        public String iccid;
        public String imsi;
        final Map<String, String> names = new HashMap<String, String>();    // imgNo -> name
        final Map<String, byte[]> images = new HashMap<String, byte[]>();   // name -> picture
    }

    private final State state;
    private final StubServer server;
    private final Book book;

    public OpenCardApi(State state, StubServer server) {
        this.state = state;
        this.server = server;
        this.book = state.openCard;
    }

    /** /eas/c/business/imgUpload: {sysOrderId, imgNo 1-6, imgSign base64 picture} -> {imgName}. */
    public synchronized Object imgUpload(StubServer.Call call) throws ApiException {
        Order o = open(call);
        String imgNo = call.str("imgNo");
        if (imgNo == null || !imgNo.matches("[1-6]")) {
            throw new ApiException(ApiException.BAD_REQUEST, "图片序号错误");
        }
        byte[] picture = MerchantApi.decodeImage(call.str("imgSign"));
        String name = o.sysOrderId + "-" + imgNo + (picture[0] == (byte) 0x89 ? ".png" : ".jpg");
        server.putFile(name, picture);
        o.names.put(imgNo, name);
        o.images.put(name, picture);
        JsonObject data = new JsonObject();
        data.addProperty("imgName", name);
        return data;
    }

    /**
     * /eas/c/business/checkInfo: {userName, iDcard, period, sysOrderId, userAddress} -> the
     * pre-audit, kept for checkInfoResult: a valid 18-digit number, a card in date, a customer of
     * 16 or more, and fewer than maxNumbersPerId numbers on the card (orders under way count).
     */
    public synchronized Object checkInfo(StubServer.Call call) throws ApiException {
        Order o = open(call);
        if (!CREATED.equals(o.state) && !AUDITED.equals(o.state)) {
            throw new ApiException(WRONG_STATE, "订单当前不能预审");
        }
        String id = call.str("iDcard");
        String reason = null;
        if (isEmpty(call.str("userName")) || id == null || !validIdNumber(id)) {
            reason = "身份证信息有误";
        } else if (expired(call.str("period"))) {
            reason = "身份证已过期";
        } else if (age(id) < 16) {
            reason = "未满16周岁不能办理开户";
        } else if (numbersOf(id, o) >= book.maxNumbersPerId) {
            reason = "该证件名下已有" + book.maxNumbersPerId + "个号码，不能再办理";
        }
        o.auditFlag = reason == null ? "1" : "2";
        o.auditDesc = reason == null ? "预审通过" : reason;
        o.idCardNo = reason == null ? id : null;
        o.idCardName = reason == null ? call.str("userName") : null;
        o.state = reason == null ? AUDITED : CREATED;
        return null;
    }

    /** /eas/c/business/checkInfoResult: {sysOrderId} -> {flag "1" passed, "2" not, desc}. */
    public synchronized Object checkInfoResult(StubServer.Call call) throws ApiException {
        Order o = mine(call);
        if (o.auditFlag == null) {
            throw new ApiException(WRONG_STATE, "尚未提交预审");
        }
        JsonObject data = new JsonObject();
        data.addProperty("flag", o.auditFlag);
        data.addProperty("desc", o.auditDesc);
        return data;
    }

    /**
     * /eas/c/tencent/livingPre: {name, idNo, sysOrderId, imgName (the live photo)} -> the face
     * check: the live photo compared with the ID card's own photo, {orderNo, faceId, similarity}.
     */
    public synchronized Object livingPre(StubServer.Call call) throws ApiException {
        Order o = audited(call);
        if (!o.idCardNo.equals(call.str("idNo")) || !o.idCardName.equals(call.str("name"))) {
            throw new ApiException(ApiException.BAD_REQUEST, "身份信息与预审不符");
        }
        byte[] live = o.images.get(call.str("imgName"));
        byte[] own = o.images.get(o.names.get("5"));
        if (live == null || own == null) {
            throw new ApiException(ApiException.BAD_REQUEST, "缺少人脸照片或证件照片");
        }
        o.similarity = similarity(live, own);
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", o.sysOrderId);
        data.addProperty("faceId", o.sysOrderId + "-" + Integer.toHexString(java.util.Arrays.hashCode(live)));
        data.addProperty("similarity", o.similarity);
        return data;
    }

    /**
     * /eas/c/business/materialUpload: the customer and the names of the order's photos ->
     * {imageFlag, backImageFlag, handImageFlag, livingIdentificationImageFlag}: "1" a photo of this
     * order, "0" not ("" for no live photo). The three ID photos in, the order has its materials.
     */
    public synchronized Object materialUpload(StubServer.Call call) throws ApiException {
        Order o = audited(call);
        if (!o.idCardNo.equals(call.str("iDcard"))) {
            throw new ApiException(ApiException.BAD_REQUEST, "身份信息与预审不符");
        }
        String sign = call.str("signImageName");
        if (!isEmpty(sign) && !o.images.containsKey(sign)) {
            throw new ApiException(ApiException.BAD_REQUEST, "签名图片不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("imageFlag", flag(o, call.str("imageName")));
        data.addProperty("backImageFlag", flag(o, call.str("backImageName")));
        data.addProperty("handImageFlag", flag(o, call.str("handImageName")));
        String living = call.str("livingIdentificationImageName");
        data.addProperty("livingIdentificationImageFlag", isEmpty(living) ? "" : flag(o, living));
        if ("1".equals(data.get("imageFlag").getAsString()) && "1".equals(data.get("backImageFlag").getAsString())
                && "1".equals(data.get("handImageFlag").getAsString())) {
            o.state = MATERIAL;
        }
        return data;
    }

    /** /eas/c/business/acceptance: {sysOrderId} -> the acceptance form {acceptNo, content}. */
    public synchronized Object acceptance(StubServer.Call call) throws ApiException {
        Order o = inState(call, MATERIAL);
        Merchant m = state.userById(o.userId);
        String id = o.idCardNo;
        JsonObject data = new JsonObject();
        data.addProperty("acceptNo", "SL" + o.sysOrderId);
        data.addProperty("content", "业务类型：新装开户\n客户姓名：" + o.idCardName
                + "\n证件号码：" + id.substring(0, 6) + "********" + id.substring(14)
                + "\n开户号码：" + o.phoneNumber + "\n套餐：" + o.packageTitle
                + "\n应付金额：" + o.actualMoney + "元\n受理渠道：" + m.userName
                + "\n受理时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
        return data;
    }

    /** /eas/c/business/submitAcceptance: {sysOrderId} -> the form accepted; the order needs the customer's signature. */
    public synchronized Object submitAcceptance(StubServer.Call call) throws ApiException {
        Order o = inState(call, MATERIAL);
        if (!o.names.containsKey("4")) {
            throw new ApiException(ApiException.BAD_REQUEST, "请先由客户签名");
        }
        o.accepted = true;
        return null;
    }

    /** /ocs/c/pay/getLeftFee: {} -> {leftFee}, the merchant's balance. */
    public synchronized Object getLeftFee(StubServer.Call call) throws ApiException {
        JsonObject data = new JsonObject();
        data.addProperty("leftFee", balance(state.requireSession(call)).toPlainString());
        return data;
    }

    /**
     * /ocs/c/pay/pay: {sysOrderId, type} -> type "1" the balance: paid at once, {leftFee};
     * "3" Alipay: {sign}; "2" WeChat: the prepay {appid, partnerid, prepayid, noncestr,
     * timestamp, sign}. The last two leave the order awaiting a payment that never comes here.
     */
    public synchronized Object pay(StubServer.Call call) throws ApiException {
        Order o = payable(call);
        String type = call.str("type");
        JsonObject data = new JsonObject();
        if (PackageApi.PAY_BALANCE.equals(type)) {
            Merchant m = state.requireSession(call);
            BigDecimal money = new BigDecimal(o.actualMoney);
            synchronized (state) {
                if (balance(m).compareTo(money) < 0) {
                    throw new ApiException(BALANCE_NOT_ENOUGH, "账户余额不足");
                }
                m.balance = balance(m).subtract(money);
            }
            o.state = PAID;
            data.addProperty("leftFee", balance(m).toPlainString());
            System.out.println("[stub] open card " + o.sysOrderId + " paid from the balance of " + m.userId
                    + ": " + money + ", left " + m.balance);
        } else if (PackageApi.PAY_ALIPAY.equals(type)) {
            o.state = PAYING;
            data.addProperty("sign", PackageApi.orderString(o.sysOrderId,
                    new BigDecimal(o.actualMoney).movePointRight(2).longValue(), "开户" + o.phoneNumber));
        } else if (PackageApi.PAY_WECHAT.equals(type)) {
            o.state = PAYING;
            String nonce = Integer.toHexString(o.sysOrderId.hashCode());
            data.addProperty("appid", "stub");
            data.addProperty("partnerid", "stub");
            data.addProperty("prepayid", "wx" + o.sysOrderId);
            data.addProperty("noncestr", nonce);
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", Integer.toHexString(("wx" + o.sysOrderId + nonce).hashCode()).toUpperCase(Locale.US));
        } else {
            throw new ApiException(ApiException.BAD_REQUEST, "支付方式不正确");
        }
        o.payType = type;
        return data;
    }

    /** /ocs/c/pay/cancel: {sysOrderId} -> true when a payment awaited was given up, else false. */
    public synchronized Object payCancel(StubServer.Call call) throws ApiException {
        return unpay(mine(call));
    }

    /** /eas/c/business/auditOrPayStatus: {sysOrderId} -> {sysOrderId, orderStatus, phoneNumber, reason}. */
    public synchronized Object orderStatus(StubServer.Call call) throws ApiException {
        Order o = mine(call);
        JsonObject data = new JsonObject();
        data.addProperty("sysOrderId", o.sysOrderId);
        data.addProperty("orderStatus", o.state);
        data.addProperty("phoneNumber", o.phoneNumber);
        data.addProperty("reason", o.auditDesc);
        return data;
    }

    /** /ocs/c/facepay/userPay: {sysOrderId, type} -> the customer's QR {account, imgUrl, outTradeNum}. */
    public synchronized Object userPay(StubServer.Call call) throws ApiException {
        Order o = payable(call);
        o.state = PAYING;
        o.payType = call.str("type");
        o.outTradeNum = "FP" + o.sysOrderId + "-" + System.currentTimeMillis() % 100000;
        JsonObject data = new JsonObject();
        data.addProperty("account", state.userById(o.userId).userName);
        data.addProperty("imgUrl", "https://pay.example/facepay?out_trade_no=" + o.outTradeNum + "&total=" + o.actualMoney);
        data.addProperty("outTradeNum", o.outTradeNum);
        return data;
    }

    /** /ocs/c/facepay/checkPay: {sysOrderId} -> {payStatus "1" paid, "0" not}. */
    public synchronized Object checkPay(StubServer.Call call) throws ApiException {
        Order o = mine(call);
        JsonObject data = new JsonObject();
        data.addProperty("payStatus", PAID.equals(o.state) || GOTIMSI.equals(o.state) || SUBMITTED.equals(o.state) ? "1" : "0");
        return data;
    }

    /** /ocs/c/facepay/expireQrcode: {outTradeNum} -> true when that QR awaited payment and is given up. */
    public synchronized Object expireQrcode(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        for (Order o : book.orders) {
            if (o.userId.equals(m.userId) && o.outTradeNum != null && o.outTradeNum.equals(call.str("outTradeNum"))) {
                return unpay(o);
            }
        }
        return false;
    }

    /**
     * /eas/c/business/getImsi: {sysOrderId, iccid, imsi} -> {imsi, smsp} for a paid order, the
     * IMSI of its number to write on the card with this ICCID (a card not in use).
     */
    public Object getImsi(StubServer.Call call) throws ApiException {
        return getImsi(call, "46000");
    }

    /** getImsi with the IMSI of the number on the operator's network (MCC and MNC, as "46000"). */
    synchronized Object getImsi(StubServer.Call call, String network) throws ApiException {
        Order o = mine(call);
        if (!PAID.equals(o.state) && !GOTIMSI.equals(o.state)) {
            throw new ApiException(WRONG_STATE, "订单未支付");
        }
        String iccid = call.str("iccid");
        if (iccid == null || !iccid.matches("89\\d{17,18}")) {
            throw new ApiException(ApiException.BAD_REQUEST, "卡号错误");
        }
        for (Order other : book.orders) {
            if (other != o && iccid.equals(other.iccid) && !CANCELLED.equals(other.state)) {
                throw new ApiException(CARD_IN_USE, "该卡已被使用");
            }
        }
        o.iccid = iccid;
        o.imsi = network + o.phoneNumber.substring(1);
        o.state = GOTIMSI;
        JsonObject data = new JsonObject();
        data.addProperty("imsi", o.imsi);
        data.addProperty("smsp", book.smsp);
        return data;
    }

    /** /eas/c/business/orderSubmit: {sysOrderId, iccid} -> the number opened on the card written. */
    public synchronized Object orderSubmit(StubServer.Call call) throws ApiException {
        Order o = inState(call, GOTIMSI);
        if (!o.iccid.equals(call.str("iccid"))) {
            throw new ApiException(ApiException.BAD_REQUEST, "卡号与写卡时不符");
        }
        o.state = SUBMITTED;
        holder(o.idCardNo).numbers.add(o.phoneNumber);
        Merchant m = state.userById(o.userId);
        JsonObject card = new JsonObject();
        card.addProperty("cardNo", o.iccid);
        card.addProperty("phone", o.phoneNumber);
        card.addProperty("status", "4");
        synchronized (state) {
            if (m.cards == null) {
                m.cards = new com.google.gson.JsonArray();
            }
            m.cards.add(card);
        }
        return null;
    }

    /** /eas/w/searchcard/orderCancel: {sysOrderId} -> the order given up, a balance payment refunded. */
    public synchronized Object orderCancel(StubServer.Call call) throws ApiException {
        Order o = mine(call);
        if (SUBMITTED.equals(o.state)) {
            throw new ApiException(WRONG_STATE, "订单已完成，不能取消");
        }
        if ((PAID.equals(o.state) || GOTIMSI.equals(o.state)) && PackageApi.PAY_BALANCE.equals(o.payType)) {
            Merchant m = state.userById(o.userId);
            synchronized (state) {
                m.balance = balance(m).add(new BigDecimal(o.actualMoney));
            }
        }
        o.state = CANCELLED;
        return null;
    }

    /** The order of the caller's, else 643. */
    Order mine(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String id = call.str("sysOrderId");
        for (Order o : book.orders) {
            if (o.sysOrderId.equals(id) && o.userId.equals(m.userId)) {
                return o;
            }
        }
        throw new ApiException(NO_ORDER, "订单不存在");
    }

    /** The caller's order while it can still change before payment. */
    Order open(StubServer.Call call) throws ApiException {
        Order o = mine(call);
        if (!CREATED.equals(o.state) && !AUDITED.equals(o.state) && !MATERIAL.equals(o.state)) {
            throw new ApiException(WRONG_STATE, "订单当前不能修改");
        }
        return o;
    }

    Order audited(StubServer.Call call) throws ApiException {
        Order o = open(call);
        if (CREATED.equals(o.state)) {
            throw new ApiException(WRONG_STATE, "预审未通过");
        }
        return o;
    }

    Order inState(StubServer.Call call, String wanted) throws ApiException {
        Order o = mine(call);
        if (!wanted.equals(o.state)) {
            throw new ApiException(WRONG_STATE, "订单状态不符");
        }
        return o;
    }

    /** With its materials, and its acceptance form accepted where the order shows one. */
    private Order payable(StubServer.Call call) throws ApiException {
        Order o = mine(call);
        if (!MATERIAL.equals(o.state) && !PAYING.equals(o.state)) {
            throw new ApiException(WRONG_STATE, "订单当前不能支付");
        }
        if ("1".equals(o.isShowAccept) && !o.accepted) {
            throw new ApiException(WRONG_STATE, "请先确认受理单");
        }
        return o;
    }

    private static boolean unpay(Order o) {
        if (!PAYING.equals(o.state)) {
            return false;
        }
        o.state = MATERIAL;
        o.outTradeNum = null;
        return true;
    }

    private static String flag(Order o, String name) {
        return name != null && o.images.containsKey(name) ? "1" : "0";
    }

    /** Numbers on the card: those it holds and those of other orders under way. */
    private int numbersOf(String id, Order except) {
        int n = holder(id).numbers.size();
        for (Order o : book.orders) {
            if (o != except && id.equals(o.idCardNo) && !CANCELLED.equals(o.state) && !SUBMITTED.equals(o.state)) {
                n++;
            }
        }
        return n;
    }

    private Holder holder(String id) {
        for (Holder h : book.holders) {
            if (h.idCardNo.equals(id)) {
                return h;
            }
        }
        Holder h = new Holder();
        h.idCardNo = id;
        book.holders.add(h);
        return h;
    }

    /** GB 11643: 17 digits, then the check character over their weights. */
    static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** "yyyyMMdd-yyyyMMdd" or "yyyyMMdd-长期": past its end date. */
    private static boolean expired(String period) {
        String end = period == null || period.indexOf('-') < 0 ? "" : period.substring(period.indexOf('-') + 1);
        if (end.equals("长期")) {
            return false;
        }
        return !end.matches("\\d{8}") || end.compareTo(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())) < 0;
    }

    private static int age(String id) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        int years = Integer.parseInt(today.substring(0, 4)) - Integer.parseInt(id.substring(6, 10));
        return today.substring(4).compareTo(id.substring(10, 14)) < 0 ? years - 1 : years;
    }

    private static BigDecimal balance(Merchant m) {
        return (m.balance == null ? BigDecimal.ZERO : m.balance).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * How alike two pictures are, 0 to 100: both scaled to 16 x 16 grey, 100 less the mean
     * difference of their pixels in percent.
     */
    static String similarity(byte[] a, byte[] b) throws ApiException {
        int[] x = grey(a);
        int[] y = grey(b);
        long diff = 0;
        for (int i = 0; i < x.length; i++) {
            diff += Math.abs(x[i] - y[i]);
        }
        return BigDecimal.valueOf(100.0 - 100.0 * diff / (255.0 * x.length)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static int[] grey(byte[] picture) throws ApiException {
        BufferedImage src;
        try {
            src = ImageIO.read(new ByteArrayInputStream(picture));
        } catch (IOException e) {
            src = null;
        }
        if (src == null) {
            throw new ApiException(ApiException.BAD_REQUEST, "图片格式错误");
        }
        BufferedImage small = new BufferedImage(16, 16, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = small.createGraphics();
        g.drawImage(src, 0, 0, 16, 16, null);
        g.dispose();
        int[] out = new int[256];
        small.getRaster().getPixels(0, 0, 16, 16, out);
        return out;
    }
}
