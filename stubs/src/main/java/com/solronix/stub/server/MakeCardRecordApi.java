// Stand-in for the app's backend (which can't be had): the made-card record endpoints
// (/eas/c/back: recording the real-name details of a made card afterwards).
package com.solronix.stub.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Made cards whose owner's details are still to be recorded (the seed's "madeCard" records):
 * finding one by its number or ICCID, its owner's three ID photos, the details sent for audit
 * (checked as the made-card pre-check checks them) and the audit's outcome.
 * A card's status: "0" to record, "1" recorded. An audit's status: "1" passed, "2" failed.
 */
public class MakeCardRecordApi {

    public static final String NO_CARD = "670";
    public static final String RECORDED = "671";

    /** A made card of a merchant and whose ID the photos show. */
    public static final class Card {
        public String userId;
        public String phone;
        public String iccid;
        public String status;
        public MadeCardApi.Identity owner;
        public final Map<String, byte[]> photos = new HashMap<String, byte[]>();
    }

    /** One audit of a card's details. */
    private static final class Audit {
        Card card;
        String status;
        String reason;
    }

    private final State state;
    private final Map<String, Audit> audits = new HashMap<String, Audit>();   // sysOrderId -> audit
    private int auditCount;

    public MakeCardRecordApi(State state) {
        this.state = state;
    }

    /**
     * /eas/c/back/query: {number: the phone number or ICCID typed} -> {phone (its first
     * seven digits), iccid}; a card already recorded is refused with 671.
     */
    public Object query(StubServer.Call call) throws ApiException {
        Card card = card(call, call.str("number"));
        synchronized (card) {
            if ("1".equals(card.status)) {
                throw new ApiException(RECORDED, "该卡已完成补录，无需重复办理");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("phone", card.phone.substring(0, 7));
        data.addProperty("iccid", card.iccid);
        return data;
    }

    /**
     * /eas/c/back/upload: {number, type "1" front / "2" back / "3" holding, img} -> what the photo
     * shows: {idCardName, idCardNo, idCardGender, idCardRace, address} for the front,
     * {idCardPeriod ("yyyy.MM.dd-yyyy.MM.dd"), idCardIssue} for the back, {} for the holding photo.
     */
    public Object upload(StubServer.Call call) throws ApiException {
        Card card = card(call, call.str("number"));
        String type = call.str("type");
        if (type == null || !type.matches("[1-3]")) {
            throw new ApiException(ApiException.BAD_REQUEST, "图片类型错误");
        }
        byte[] photo = MadeCardApi.image(call.str("img"));
        synchronized (card) {
            card.photos.put(type, photo);
        }
        MadeCardApi.Identity owner = card.owner;
        JsonObject data = new JsonObject();
        if ("1".equals(type)) {
            data.addProperty("idCardName", owner.name);
            data.addProperty("idCardNo", owner.number);
            data.addProperty("idCardGender", owner.sex);
            data.addProperty("idCardRace", owner.ethnicity);
            data.addProperty("address", owner.address);
        } else if ("2".equals(type)) {
            String v = owner.validity;
            data.addProperty("idCardPeriod", v.substring(0, 4) + "." + v.substring(4, 6) + "." + v.substring(6, 8) + "-"
                    + (v.endsWith("长期") ? "长期" : v.substring(9, 13) + "." + v.substring(13, 15) + "." + v.substring(15, 17)));
            data.addProperty("idCardIssue", owner.authority);
        }
        return data;
    }

    /**
     * /eas/c/back/record: {number, idCardName, idCardNo, idCardPeriod, address, idCardGender,
     * idCardRace, idCardIssue} -> {sysOrderId} of the audit; the three photos must be in. A passed
     * audit records the card.
     */
    public Object record(StubServer.Call call) throws ApiException {
        Card card = card(call, call.str("number"));
        Audit audit = new Audit();
        audit.card = card;
        synchronized (card) {
            if ("1".equals(card.status)) {
                throw new ApiException(RECORDED, "该卡已完成补录，无需重复办理");
            }
            if (card.photos.size() < 3) {
                throw new ApiException(MadeCardApi.PHOTOS_MISSING, "请先上传身份证正反面及手持照片");
            }
            audit.reason = MadeCardApi.idProblem(card.owner, call.str("idCardName"), call.str("idCardNo"), call.str("idCardPeriod"));
            audit.status = audit.reason == null ? "1" : "2";
            if (audit.reason == null) {
                card.status = "1";
            }
        }
        String sysOrderId;
        synchronized (this) {
            sysOrderId = String.format("BR%s%04d", card.iccid.substring(card.iccid.length() - 6), ++auditCount);
            audits.put(sysOrderId, audit);
        }
        JsonObject data = new JsonObject();
        data.addProperty("sysOrderId", sysOrderId);
        return data;
    }

    /** /eas/c/back/query-result: {sysOrderId} -> {status, reason (failed only)}. */
    public Object queryResult(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Audit audit;
        synchronized (this) {
            audit = audits.get(call.str("sysOrderId"));
        }
        if (audit == null || !audit.card.userId.equals(m.userId)) {
            throw new ApiException(MadeCardApi.NO_ORDER, "补录记录不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", audit.status);
        data.addProperty("reason", audit.reason);
        return data;
    }

    /** The signed-in merchant's made card with this phone number or ICCID, else 670. */
    private Card card(StubServer.Call call, String number) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (state.madeCard) {
            for (Card c : state.madeCard.records) {
                if (c.userId.equals(m.userId) && (c.phone.equals(number) || c.iccid.equals(number))) {
                    return c;
                }
            }
        }
        throw new ApiException(NO_CARD, "未查询到该卡的制卡记录，请核对号码");
    }
}
