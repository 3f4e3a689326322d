// Stand-in for the app's backend (which can't be had): opening a Unicom card on an order
// the portal made: the number's state, the materials with the customer's contact, the acceptance
// form's pages, the IMSI, the submission and the notice of a card that could not be written.
package com.solronix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The seed's "openUnicomCard": Unicom numbers with a state of their own, and orders, which are
 * open-card orders too (State adds them to openCard's), so photos, pre-audit, face check, payment
 * and giving up go through OpenCardApi's endpoints. A number's state, as the app's
 * Constant.UnicomServiceState: 1000 free to open, 1001 in service, 1003 suspended, 1004 being
 * closed, 1006 in another order under way, 1007 frozen. Only a free number is opened.
 */
public class OpenUnicomCardApi {

    public static final String FREE = "1000";
    public static final String IN_SERVICE = "1001";
    public static final String SUSPENDED = "1003";
    public static final String CLOSING = "1004";
    public static final String IN_ORDER = "1006";
    public static final String FROZEN = "1007";

    public static final String NOT_FREE = "646";

    /** The seed's "openUnicomCard". */
    public static final class Book {
        public List<Number> numbers = new ArrayList<Number>();
        public List<OpenCardApi.Order> orders = new ArrayList<OpenCardApi.Order>();
        /** What the flow adds to the orders, by sysOrderId. */
        public Map<String, Contact> contacts = new HashMap<String, Contact>();
    }

    /** A Unicom number that is not free, and why. */
    public static final class Number {
        public String phoneNumber;
        public String state;
    }

    /** What an order adds to an open-card one: the customer's contact and the writes that failed. */
    public static final class Contact {
        public String linkPhone;
        public String linkEmail;
        public String linkAddress;
        public final List<String> writeFailures = new ArrayList<String>();
    }

    private final State state;
    private final StubServer server;
    private final OpenCardApi open;
    private final Book book;

    public OpenUnicomCardApi(State state, StubServer server, OpenCardApi open) {
        this.state = state;
        this.server = server;
        this.open = open;
        this.book = state.openUnicomCard;
    }

    /** /eas/c/unicom/serviceOpenSearch: {sysOrderId} -> {serviceState, desc} of the order's number. */
    public synchronized Object serviceOpenSearch(StubServer.Call call) throws ApiException {
        String serviceState = stateOf(unicom(call));
        JsonObject data = new JsonObject();
        data.addProperty("serviceState", serviceState);
        data.addProperty("desc", describe(serviceState));
        return data;
    }

    /**
     * /eas/c/unicom/materialUpload: the open-card materials (OpenCardApi.materialUpload) and the
     * customer's contact: a phone of 7 to 12 digits other than the number opened, an e-mail
     * address and a postal address of 6 characters or more.
     */
    public synchronized Object materialUpload(StubServer.Call call) throws ApiException {
        OpenCardApi.Order o = unicom(call);
        String phone = call.str("linkPhone");
        String email = call.str("linkEmail");
        String address = call.str("linkAddress");
        if (phone == null || !phone.matches("\\d{7,12}") || phone.equals(o.phoneNumber)) {
            throw new ApiException(ApiException.BAD_REQUEST, "联系电话有误");
        }
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiException(ApiException.BAD_REQUEST, "电子邮箱有误");
        }
        if (address == null || address.trim().length() < 6) {
            throw new ApiException(ApiException.BAD_REQUEST, "联系地址过短");
        }
        Object flags = open.materialUpload(call);
        Contact c = contact(o);
        c.linkPhone = phone;
        c.linkEmail = email;
        c.linkAddress = address.trim();
        return flags;
    }

    /**
     * /eas/c/unicom/acceptance: {sysOrderId} -> {images: [{imageName}]}, the acceptance form drawn
     * as a page from the order, its customer and contact, served by the server.
     */
    public synchronized Object acceptance(StubServer.Call call) throws ApiException {
        OpenCardApi.Order o = open.inState(call, OpenCardApi.MATERIAL);
        unicom(call);
        Contact c = contact(o);
        String id = o.idCardNo;
        String[] lines = {
                "ACCEPTANCE FORM / China Unicom",
                "Order: " + o.sysOrderId,
                "Number: " + o.phoneNumber,
                "Package: " + o.packageTitle,
                "Amount: " + o.actualMoney,
                "Customer: " + o.idCardName,
                "ID: " + id.substring(0, 6) + "********" + id.substring(14),
                "Contact: " + c.linkPhone + "  " + c.linkEmail,
                "Address: " + c.linkAddress,
        };
        JsonObject page = new JsonObject();
        page.addProperty("imageName", server.putFile(o.sysOrderId + "-acceptance.png", draw(lines)));
        JsonArray images = new JsonArray();
        images.add(page);
        JsonObject data = new JsonObject();
        data.add("images", images);
        return data;
    }

    /** /eas/c/unicom/getImsi: as OpenCardApi.getImsi, an IMSI of the Unicom network (460 01). */
    public synchronized Object getImsi(StubServer.Call call) throws ApiException {
        unicom(call);
        return open.getImsi(call, "46001");
    }

    /** /eas/c/unicom/orderSubmit: {sysOrderId, iccid} -> the number opened while still free, now in service. */
    public synchronized Object orderSubmit(StubServer.Call call) throws ApiException {
        OpenCardApi.Order o = unicom(call);
        String serviceState = stateOf(o);
        if (!FREE.equals(serviceState)) {
            throw new ApiException(NOT_FREE, describe(serviceState));
        }
        open.orderSubmit(call);
        Number n = new Number();
        n.phoneNumber = o.phoneNumber;
        n.state = IN_SERVICE;
        book.numbers.add(n);
        return null;
    }

    /**
     * /eas/c/unicom/noticeWhenWriteCardFailed: {sysOrderId, errCode} -> the card with the IMSI
     * given is not written: the IMSI and the card are released, the order paid still, and the
     * failure kept.
     */
    public synchronized Object noticeWhenWriteCardFailed(StubServer.Call call) throws ApiException {
        OpenCardApi.Order o = unicom(call);
        if (!OpenCardApi.GOTIMSI.equals(o.state)) {
            throw new ApiException(OpenCardApi.WRONG_STATE, "订单未获取IMSI");
        }
        contact(o).writeFailures.add(call.str("errCode"));
        System.out.println("[stub] unicom card " + o.iccid + " not written for " + o.sysOrderId + ": " + call.str("errCode"));
        o.iccid = null;
        o.imsi = null;
        o.state = OpenCardApi.PAID;
        return null;
    }

    /** The caller's Unicom order, else 643. */
    private OpenCardApi.Order unicom(StubServer.Call call) throws ApiException {
        OpenCardApi.Order o = open.mine(call);
        if (!book.orders.contains(o)) {
            throw new ApiException(OpenCardApi.NO_ORDER, "不是联通开卡订单");
        }
        return o;
    }

    private Contact contact(OpenCardApi.Order o) {
        Contact c = book.contacts.get(o.sysOrderId);
        if (c == null) {
            c = new Contact();
            book.contacts.put(o.sysOrderId, c);
        }
        return c;
    }

    /** The number's own state, else 1006 while another order under way has it, else free. */
    private String stateOf(OpenCardApi.Order o) {
        for (Number n : book.numbers) {
            if (n.phoneNumber.equals(o.phoneNumber)) {
                return n.state;
            }
        }
        for (OpenCardApi.Order other : state.openCard.orders) {
            if (other != o && other.phoneNumber.equals(o.phoneNumber) && !OpenCardApi.CANCELLED.equals(other.state)
                    && !OpenCardApi.CREATED.equals(other.state)) {
                return IN_ORDER;
            }
        }
        return FREE;
    }

    private static String describe(String serviceState) {
        switch (serviceState) {
            case FREE:
                return "号码可以办理";
            case IN_SERVICE:
                return "号码已在网，不能重复开户";
            case SUSPENDED:
                return "号码已停机";
            case CLOSING:
                return "号码正在销户";
            case IN_ORDER:
                return "号码正在其他订单中办理";
            default:
                return "号码已冻结";
        }
    }

    /** The lines on a white page, as PNG; a machine without fonts gives the page without them. */
    private static byte[] draw(String[] lines) throws ApiException {
        BufferedImage page = new BufferedImage(640, 40 + 32 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, page.getWidth(), page.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(StubServer.PAGE_FONT);
        try {
            for (int i = 0; i < lines.length; i++) {
                g.drawString(lines[i], 24, 40 + 32 * i);
            }
        } catch (Error noFonts) {
            g.drawRect(8, 8, page.getWidth() - 16, page.getHeight() - 16);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(page, "png", out);
        } catch (IOException e) {
            throw new ApiException("500", "受理单生成失败");
        }
        return out.toByteArray();
    }
}
