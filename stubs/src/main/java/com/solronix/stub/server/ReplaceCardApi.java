// Stand-in for the app's backend (which can't be had): the /eas/c/additional endpoints (replacing
// a lost SIM card of a number) and the reader logs of /eas/c/devicelog.
package com.solronix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * A number's card is replaced in steps, each allowed only in the order's state before it:
 * the owner names callLogCount of the number's contacts (a number has attempts tries, then it is
 * locked), the owner's ID card is checked against the number's owner, photos and materials go in
 * ("1002", audited at the next auditResult), the acceptance form is signed when the number needs
 * one ("1003"), a new card's ICCID gets an IMSI of the pool ("1004" to "1005"), and orderSubmit
 * with that ICCID makes the order done ("1006", the card written). States "1001" to "1005" are the
 * app's Constant.ReplaceCardStepCode.
 */
public class ReplaceCardApi {

    public static final String STATE_CHECKED = "1001";
    public static final String STATE_AUDITING = "1002";
    public static final String STATE_ACCEPTING = "1003";
    public static final String STATE_WRITING = "1004";
    public static final String STATE_IMSI_ISSUED = "1005";
    public static final String STATE_DONE = "1006";

    public static final String NOT_SUPPORTED = "670";
    public static final String IN_PROGRESS = "671";
    public static final String LOCKED = "672";
    public static final String WRONG_STEP = "673";
    public static final String NO_ORDER = "675";
    public static final String BAD_CARD = "677";
    public static final String NO_IMSI = "679";

    /** The seed's "replaceCard", with the orders and logs made since. */
    public static final class Book {
        public int callLogCount;
        public int attempts;
        public List<String> imsis = new ArrayList<String>();
        public List<Owner> numbers = new ArrayList<Owner>();
        public final List<Order> orders = new ArrayList<Order>();
        /** Reader and card-writing logs as the app sent them, by merchant. */
        public final Map<String, List<JsonObject>> logs = new HashMap<String, List<JsonObject>>();
        final Map<String, Integer> triesLeft = new HashMap<String, Integer>();

        /** The newest order of the number, or null. */
        public synchronized Order orderOf(String phone) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (orders.get(i).phone.equals(phone)) {
                    return orders.get(i);
                }
            }
            return null;
        }
    }

    /** A number that may be replaced: its owner and the numbers the owner calls. */
    public static final class Owner {
        public String phone;
        public String userName;
        public String papersCode;
        public String userAddress;
        public String isShowSign;
        public String isShowAccept;
        public String livingCheck;
        public String limitSimilarity;
        public List<String> contacts;
    }

    /** One replacement. */
    public static final class Order {
        public String sysOrderId;
        public String merchant;
        public String phone;
        public String createTime;
        public String state;
        public boolean idChecked;
        public final Map<String, String> images = new LinkedHashMap<String, String>(); // imgNo -> name
        public JsonObject materials;
        public String acceptImage;
        public String iccid;
        public String imsi;
    }

    private final State state;
    private final StubServer server;
    private final Book book;
    private int orderCount;

    public ReplaceCardApi(State state, StubServer server) {
        this.state = state;
        this.server = server;
        this.book = state.replaceCard;
    }

    /**
     * /eas/c/additional/checkPhoneNew: {phone} -> {flag "1", isShowSign, isShowAccept,
     * livingCheck, limitSimilarity}; flag "0" with msg once the number's tries are used up.
     */
    public Object checkPhoneNew(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (book) {
            Owner owner = ownerOf(call.str("phone"));
            Order order = book.orderOf(owner.phone);
            if (order != null && live(order) && !order.merchant.equals(m.userId)) {
                throw new ApiException(IN_PROGRESS, "该号码正在办理补卡");
            }
            JsonObject data = new JsonObject();
            boolean locked = triesLeft(owner) == 0;
            data.addProperty("flag", locked ? "0" : "1");
            data.addProperty("msg", locked ? "通话记录校验次数已用完，请到营业厅办理" : "可以办理补卡");
            data.addProperty("isShowSign", owner.isShowSign);
            data.addProperty("isShowAccept", owner.isShowAccept);
            data.addProperty("livingCheck", owner.livingCheck);
            data.addProperty("limitSimilarity", owner.limitSimilarity);
            return data;
        }
    }

    /**
     * /eas/c/additional/checkMails: {phone, mailList [{phone}]} -> {status, restNums (tries left),
     * isShowSign}. status "1" when callLogCount different numbers were given and every one is a
     * contact of the number: a new order "1001" starts. Otherwise a try is used up; none left
     * refuses with 672.
     */
    public Object checkMails(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (book) {
            Owner owner = ownerOf(call.str("phone"));
            int left = triesLeft(owner);
            if (left == 0) {
                throw new ApiException(LOCKED, "通话记录校验次数已用完，请到营业厅办理");
            }
            Set<String> given = new HashSet<String>();
            boolean allKnown = true;
            JsonElement list = call.body.get("mailList");
            for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                JsonElement number = e.isJsonObject() ? e.getAsJsonObject().get("phone") : null;
                String text = number == null || number.isJsonNull() ? "" : number.getAsString().replace(" ", "");
                allKnown &= owner.contacts.contains(text);
                given.add(text);
            }
            boolean passed = allKnown && given.size() >= book.callLogCount;
            if (passed) {
                book.triesLeft.remove(owner.phone);
                Order order = new Order();
                order.sysOrderId = String.format("RC%s%04d", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()), ++orderCount);
                order.merchant = m.userId;
                order.phone = owner.phone;
                order.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
                order.state = STATE_CHECKED;
                book.orders.add(order);
            } else {
                book.triesLeft.put(owner.phone, --left);
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", passed ? "1" : "0");
            data.addProperty("restNums", String.valueOf(passed ? book.attempts : left));
            data.addProperty("isShowSign", owner.isShowSign);
            return data;
        }
    }

    /**
     * /eas/c/additional/checkIdInfo: {phone, papersType, papersCode, userAddress, userName,
     * period} -> {flag, msg}: "1" when the ID card is the owner's and still valid.
     */
    public Object checkIdInfo(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (book) {
            Order order = orderAt(m, call.str("phone"), STATE_CHECKED);
            Owner owner = ownerOf(order.phone);
            String period = call.str("period");
            String until = period == null ? "" : period.substring(period.indexOf('-') + 1);
            String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            JsonObject data = new JsonObject();
            if (!owner.papersCode.equalsIgnoreCase(call.str("papersCode")) || !owner.userName.equals(call.str("userName"))) {
                data.addProperty("msg", "证件信息与机主不符");
            } else if (!until.matches("\\d{8}") || until.compareTo(today) < 0) {
                data.addProperty("msg", "证件已过有效期");
            } else {
                order.idChecked = true;
                data.addProperty("msg", "证件信息核验通过");
            }
            data.addProperty("flag", order.idChecked ? "1" : "0");
            return data;
        }
    }

    /**
     * /eas/c/additional/imgUpload: {phone, img base64, imgNo} -> {imgName}. imgNo "1" to "4" the
     * ID card's front and back, the owner holding it and the signature, "5" the card's own photo;
     * after the ID check only.
     */
    public Object imgUpload(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String imgNo = call.str("imgNo");
        if (imgNo == null || !imgNo.matches("[1-5]")) {
            throw new ApiException(ApiException.BAD_REQUEST, "图片序号错误");
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(String.valueOf(call.str("img")));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            throw new ApiException(ApiException.BAD_REQUEST, "图片为空");
        }
        synchronized (book) {
            Order order = orderAt(m, call.str("phone"), STATE_CHECKED);
            if (!order.idChecked) {
                throw new ApiException(WRONG_STEP, "请先核验身份证");
            }
            String name = order.sysOrderId + "-" + imgNo + (bytes[0] == (byte) 0x89 ? ".png" : ".jpg");
            server.putFile(name, bytes);
            order.images.put(imgNo, name);
            JsonObject data = new JsonObject();
            data.addProperty("imgName", name);
            return data;
        }
    }

    /**
     * /eas/c/additional/materialUpload: the owner's details and the photo names -> {sysOrderId},
     * the order "1002" for audit. The details must be the owner's, the photos this order's (the
     * signature too where the number needs one) and a reason other than the owner's own
     * (reqReasonCode "0") must be told.
     */
    public Object materialUpload(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (book) {
            Order order = orderAt(m, call.str("phone"), STATE_CHECKED);
            Owner owner = ownerOf(order.phone);
            if (!order.idChecked || !owner.papersCode.equalsIgnoreCase(call.str("papersCode"))
                    || !owner.userName.equals(call.str("userName"))) {
                throw new ApiException(WRONG_STEP, "请先核验机主身份证");
            }
            String[] keys = {"imageName", "backImageName", "handImageName", "signImageName"};
            for (int i = 0; i < keys.length; i++) {
                String name = order.images.get(String.valueOf(i + 1));
                boolean needed = i < 3 || "1".equals(owner.isShowSign);
                if (needed && (name == null || !name.equals(call.str(keys[i])))) {
                    throw new ApiException(ApiException.BAD_REQUEST, "照片不全，请重新拍摄");
                }
            }
            String reason = call.str("reqReason");
            if (!"1".equals(call.str("reqReasonCode")) && (reason == null || reason.trim().isEmpty())) {
                throw new ApiException(ApiException.BAD_REQUEST, "请填写补卡原因");
            }
            order.materials = call.body.deepCopy();
            order.state = STATE_AUDITING;
            JsonObject data = new JsonObject();
            data.addProperty("sysOrderId", order.sysOrderId);
            return data;
        }
    }

    /**
     * /eas/c/additional/auditResult: {sysOrderId} -> {orderStatus, reason}. The materials were
     * checked when they came in, so the audit passes them: to acceptance where the number needs
     * one, else straight to card writing.
     */
    public Object auditResult(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (book) {
            Order order = orderById(m, call.str("sysOrderId"));
            if (STATE_AUDITING.equals(order.state)) {
                order.state = "1".equals(ownerOf(order.phone).isShowAccept) ? STATE_ACCEPTING : STATE_WRITING;
            }
            JsonObject data = new JsonObject();
            data.addProperty("orderStatus", order.state);
            data.addProperty("reason", STATE_CHECKED.equals(order.state) ? "资料未提交" : "审核通过");
            return data;
        }
    }

    /**
     * /eas/c/additional/acceptance: {sysOrderId} -> {images [{imageName}]}, the acceptance form
     * drawn for the order, served as a PNG.
     */
    public Object acceptance(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (book) {
            Order order = orderById(m, call.str("sysOrderId"));
            if (!STATE_ACCEPTING.equals(order.state)) {
                throw new ApiException(WRONG_STEP, "订单当前不需要受理单");
            }
            if (order.acceptImage == null) {
                Owner owner = ownerOf(order.phone);
                order.acceptImage = server.putFile(order.sysOrderId + "-accept.png", form(order.sysOrderId,
                        order.phone, owner.papersCode.substring(0, 6) + "********" + owner.papersCode.substring(14), order.createTime));
            }
            JsonObject image = new JsonObject();
            image.addProperty("imageName", order.acceptImage);
            JsonArray images = new JsonArray();
            images.add(image);
            JsonObject data = new JsonObject();
            data.add("images", images);
            return data;
        }
    }

    /** /eas/c/additional/submitAcceptance: {sysOrderId} -> the form signed, the order to card writing. */
    public Object submitAcceptance(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (book) {
            Order order = orderById(m, call.str("sysOrderId"));
            if (!STATE_ACCEPTING.equals(order.state) || order.acceptImage == null) {
                throw new ApiException(WRONG_STEP, "请先查看受理单");
            }
            order.state = STATE_WRITING;
            return order.state;
        }
    }

    /**
     * /eas/c/additional/getImsi: {sysOrderId, iccid} -> {imsi}, the next IMSI of the pool for the
     * new card; asked again for the same card, the same one.
     */
    public Object getImsi(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String iccid = call.str("iccid");
        if (iccid == null || !iccid.matches("8986\\d{15,16}")) {
            throw new ApiException(BAD_CARD, "卡号无效，请放入新卡");
        }
        synchronized (book) {
            Order order = orderById(m, call.str("sysOrderId"));
            if (STATE_IMSI_ISSUED.equals(order.state) && iccid.equals(order.iccid)) {
                return imsiAnswer(order);
            }
            if (!STATE_WRITING.equals(order.state) && !STATE_IMSI_ISSUED.equals(order.state)) {
                throw new ApiException(WRONG_STEP, "订单当前不能写卡");
            }
            for (Order o : book.orders) {
                if (o != order && iccid.equals(o.iccid)) {
                    throw new ApiException(BAD_CARD, "该卡已被使用，请放入新卡");
                }
            }
            if (order.imsi == null) {
                if (book.imsis.isEmpty()) {
                    throw new ApiException(NO_IMSI, "号码资源不足");
                }
                order.imsi = book.imsis.remove(0);
            }
            order.iccid = iccid;
            order.state = STATE_IMSI_ISSUED;
            return imsiAnswer(order);
        }
    }

    /** /eas/c/additional/orderSubmit: {sysOrderId, iccid} -> the card of that ICCID written, the order done. */
    public Object orderSubmit(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (book) {
            Order order = orderById(m, call.str("sysOrderId"));
            if (!STATE_IMSI_ISSUED.equals(order.state) || !order.iccid.equals(call.str("iccid"))) {
                throw new ApiException(WRONG_STEP, "写入的卡与订单不符");
            }
            order.state = STATE_DONE;
            System.out.println("[stub] replace card " + order.sysOrderId + ": " + order.phone + " on " + order.iccid + " (" + order.imsi + ")");
            return order.state;
        }
    }

    /**
     * /eas/c/additional/getIngOrder: {} -> the merchant's newest order past its materials and not
     * done, with the fields of the app's ReplaceCardOrderRecoverRespEntity; null when none.
     */
    public Object getIngOrder(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (book) {
            for (int i = book.orders.size() - 1; i >= 0; i--) {
                Order o = book.orders.get(i);
                if (o.merchant.equals(m.userId) && live(o) && !STATE_CHECKED.equals(o.state)) {
                    Owner owner = ownerOf(o.phone);
                    JsonObject data = new JsonObject();
                    data.addProperty("sysOrderId", o.sysOrderId);
                    data.addProperty("createTime", o.createTime);
                    data.addProperty("orderStatusCode", o.state);
                    data.addProperty("phoneNumber", o.phone);
                    data.addProperty("isShowAccept", owner.isShowAccept);
                    data.addProperty("papersCode", owner.papersCode);
                    data.addProperty("userName", owner.userName);
                    return data;
                }
            }
            return null;
        }
    }

    /** /eas/c/devicelog/add and /eas/c/devicelog/writecard: {logList} -> the count kept. */
    public Object addLogs(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        JsonElement list = call.body.get("logList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new ApiException(ApiException.BAD_REQUEST, "日志为空");
        }
        synchronized (book) {
            List<JsonObject> kept = book.logs.get(m.userId);
            if (kept == null) {
                kept = new ArrayList<JsonObject>();
                book.logs.put(m.userId, kept);
            }
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject log = e.getAsJsonObject().deepCopy();
                log.addProperty("path", call.path);
                kept.add(log);
            }
            return list.getAsJsonArray().size();
        }
    }

    private Owner ownerOf(String phone) throws ApiException {
        for (Owner o : book.numbers) {
            if (o.phone.equals(phone)) {
                return o;
            }
        }
        throw new ApiException(NOT_SUPPORTED, "该号码不能办理补卡");
    }

    private int triesLeft(Owner owner) {
        Integer left = book.triesLeft.get(owner.phone);
        return left == null ? book.attempts : left;
    }

    private static boolean live(Order order) {
        return !STATE_DONE.equals(order.state);
    }

    /** The merchant's newest order of the number, in the given state. */
    private Order orderAt(Merchant m, String phone, String want) throws ApiException {
        Order order = book.orderOf(phone);
        if (order == null || !order.merchant.equals(m.userId) || !want.equals(order.state)) {
            throw new ApiException(WRONG_STEP, "请先校验通话记录");
        }
        return order;
    }

    private Order orderById(Merchant m, String sysOrderId) throws ApiException {
        for (Order o : book.orders) {
            if (o.sysOrderId.equals(sysOrderId) && o.merchant.equals(m.userId)) {
                return o;
            }
        }
        throw new ApiException(NO_ORDER, "订单不存在");
    }

    private static JsonObject imsiAnswer(Order order) {
        JsonObject data = new JsonObject();
        data.addProperty("imsi", order.imsi);
        data.addProperty("iccid", order.iccid);
        return data;
    }

    /** The acceptance form: the order's lines drawn on white. */
    private static byte[] form(String... lines) {
        BufferedImage image = new BufferedImage(480, 40 + 30 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(StubServer.PAGE_FONT);
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], 20, 40 + 30 * i);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
