// Stand-in for the app's backend (which can't be had): the /eas/c/inforecord endpoints, the
// real-name materials a number lacks recorded for its owner; and Megvii FaceID's verify
// (/faceid/v2/verify), which compares the two pictures it is given.
package com.solronix.stub.server;

import com.google.gson.JsonObject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * A merchant proves the owner's consent for a number awaiting materials (the seed's
 * "additionalMaterials") by an SMS code sent to it and gets the number's terms: a signature
 * (isShowSign "1"), a face check (livingCheck "1") passing at limitSimilarity, its stopType. For
 * that merchant and number it uploads photos and submits the owner's identity; the owner and an
 * order are recorded and the number is open no more. Photo numbers (imgNo): "1"-"3" the ID
 * card's front, back and hand-held photo, "4" the signature, "5" the photo on the ID card, "6" the
 * live face photo.
 */
public class AdditionalMaterialsApi {

    public static final String NOT_OPEN = "670";
    public static final String RECORDED = "671";
    public static final String NOT_VERIFIED = "672";
    public static final String MISSING_PHOTO = "673";
    public static final String FACE_NOT_PASSED = "674";

    /** The seed's "additionalMaterials". */
    public static final class Registry {
        public List<Line> numbers = new ArrayList<Line>();

        /** The number's line, or null. */
        public synchronized Line line(String phone) {
            for (Line l : numbers) {
                if (l.phone.equals(phone)) {
                    return l;
                }
            }
            return null;
        }
    }

    /** A number and its terms; owner and orderId once its materials are recorded. */
    public static final class Line {
        public String phone;
        public String cityName;
        public String phoneLevel;
        public String isShowSign;
        public String livingCheck;
        public String limitSimilarity;
        public String stopType;
        public volatile Owner owner;
        public volatile String orderId;
    }

    /** The owner's materials as recorded: identity, photo names by imgNo, face similarity. */
    public static final class Owner {
        public String name;
        public String idNumber;
        public String address;
        public String period;
        public final Map<String, String> photos = new HashMap<String, String>();
        public String similarity;
    }

    /** One merchant's supplement of one number after the SMS check: the photos uploaded since. */
    private static final class Supplement {
        final Map<String, String> photos = new HashMap<String, String>(); // imgNo -> URL
        final Map<String, byte[]> images = new HashMap<String, byte[]>(); // imgNo -> picture
    }

    private final State state;
    private final StubServer server;
    private final Map<String, Supplement> supplements = new HashMap<String, Supplement>(); // userId/phone
    private int count;

    public AdditionalMaterialsApi(State state, StubServer server) {
        this.state = state;
        this.server = server;
    }

    /** /eas/c/inforecord/sentCode: {phoneNumber} -> a code is "sent" to the number (logged). */
    public Object sentCode(StubServer.Call call) throws ApiException {
        state.requireSession(call);
        Line line = open(call.str("phoneNumber"));
        state.newSmsCode(line.phone);
        return null;
    }

    /** /eas/c/inforecord/checkPhone: {phoneNumber, authCode} -> the number's terms, else 638. */
    public synchronized Object checkPhone(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Line line = open(call.str("phoneNumber"));
        String code = call.str("authCode");
        if (code == null || !state.useSmsCode(line.phone, code)) {
            throw new ApiException(ApiException.BAD_AUTH_CODE, "验证码错误或已失效");
        }
        supplements.put(m.userId + "/" + line.phone, new Supplement());
        JsonObject data = new JsonObject();
        data.addProperty("isShowSign", line.isShowSign);
        data.addProperty("livingCheck", line.livingCheck);
        data.addProperty("limitSimilarity", line.limitSimilarity);
        data.addProperty("stopType", line.stopType);
        return data;
    }

    /** /eas/c/inforecord/imgUpload: {phone, imgNo 1-6, img base64 JPEG or PNG} -> {imgName}. */
    public synchronized Object imgUpload(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Supplement s = supplementOf(m, call.str("phone"));
        String imgNo = call.str("imgNo");
        if (imgNo == null || !imgNo.matches("[1-6]")) {
            throw new ApiException(ApiException.BAD_REQUEST, "图片序号错误");
        }
        byte[] photo = MerchantApi.decodeImage(call.str("img"));
        String name = "inforecord-" + call.str("phone") + "-" + imgNo + "-" + (++count)
                + (photo[0] == (byte) 0x89 ? ".png" : ".jpg");
        String url = server.putFile(name, photo);
        s.photos.put(imgNo, url);
        s.images.put(imgNo, photo);
        JsonObject data = new JsonObject();
        data.addProperty("imgName", url);
        return data;
    }

    /**
     * /eas/c/inforecord/submit: the owner {userName, papersType "1", papersCode, userAddress,
     * period}, the photo names as uploaded, the number's stopType -> recorded, {orderId,
     * createTime, phone, cityName, phoneLevel}. Refused: a wrong ID number or an expired card, a
     * photo missing (the signature when isShowSign, the card's and the live photo when
     * livingCheck), a face below limitSimilarity.
     */
    public synchronized Object submit(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Line line = open(call.str("phone"));
        Supplement s = supplementOf(m, line.phone);
        Owner owner = new Owner();
        owner.name = call.str("userName");
        owner.idNumber = call.str("papersCode");
        owner.address = call.str("userAddress");
        owner.period = call.str("period");
        if (owner.name == null || owner.name.trim().isEmpty() || !"1".equals(call.str("papersType"))) {
            throw new ApiException(ApiException.BAD_REQUEST, "证件信息不完整");
        }
        if (!TransferApi.validIdNumber(owner.idNumber)) {
            throw new ApiException(ApiException.BAD_REQUEST, "证件号码不正确");
        }
        if (expired(owner.period)) {
            throw new ApiException(ApiException.BAD_REQUEST, "证件已过期或有效期不正确");
        }
        if (!line.stopType.equals(call.str("stopType"))) {
            throw new ApiException(ApiException.BAD_REQUEST, "停机类型不符");
        }
        requirePhoto(s, owner, call, "imageName", "1", "证件正面照");
        requirePhoto(s, owner, call, "backImageName", "2", "证件背面照");
        requirePhoto(s, owner, call, "handImageName", "3", "手持证件照");
        if ("1".equals(line.isShowSign)) {
            requirePhoto(s, owner, call, "signImageName", "4", "签名");
        }
        if ("1".equals(line.livingCheck)) {
            requirePhoto(s, owner, call, "headImageName", "5", "证件头像");
            requirePhoto(s, owner, call, "livingImgName", "6", "人脸照片");
            owner.similarity = similarity(s.images.get("6"), s.images.get("5"));
            if (new BigDecimal(owner.similarity).compareTo(new BigDecimal(line.limitSimilarity)) < 0) {
                throw new ApiException(FACE_NOT_PASSED, "人脸比对未通过");
            }
        }
        Date now = new Date();
        line.orderId = String.format("IR%s%04d", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(now), ++count);
        line.owner = owner;
        supplements.remove(m.userId + "/" + line.phone);
        System.out.println("[stub] materials of " + line.phone + " recorded for " + owner.name + " by "
                + m.userId + " (" + line.orderId + ")");
        JsonObject data = new JsonObject();
        data.addProperty("orderId", line.orderId);
        data.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
        data.addProperty("phone", line.phone);
        data.addProperty("cityName", line.cityName);
        data.addProperty("phoneLevel", line.phoneLevel);
        return data;
    }

    /**
     * /faceid/v2/verify (Megvii FaceID, multipart): comparison_type "0", the face as "image" and
     * the reference as "image_ref1" -> {request_id, time_used, result_ref1: {confidence 0-100}},
     * or {error_message}; the service's own answer, not the backend's envelope.
     */
    public Object faceVerify(StubServer.Call call) {
        long start = System.currentTimeMillis();
        JsonObject answer = new JsonObject();
        answer.addProperty("request_id", start + "," + Integer.toHexString(call.body.hashCode()));
        try {
            if (!"0".equals(call.str("comparison_type"))) {
                throw new ApiException(ApiException.BAD_REQUEST, "BAD_ARGUMENTS: comparison_type");
            }
            for (String part : new String[]{"image", "image_ref1"}) {
                if (call.str(part) == null) {
                    throw new ApiException(ApiException.BAD_REQUEST, "MISSING_ARGUMENTS: " + part);
                }
            }
            String confidence = similarity(MerchantApi.decodeImage(call.str("image")), MerchantApi.decodeImage(call.str("image_ref1")));
            JsonObject ref = new JsonObject();
            ref.addProperty("confidence", new BigDecimal(confidence));
            answer.add("result_ref1", ref);
        } catch (ApiException e) {
            answer.addProperty("error_message", e.getMessage());
        }
        answer.addProperty("time_used", System.currentTimeMillis() - start);
        return new StubServer.OwnEnvelope(answer);
    }

    /** A number awaiting materials; else 670, or 671 once they are recorded. */
    private Line open(String phone) throws ApiException {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiException(ApiException.BAD_REQUEST, "手机号格式不正确");
        }
        Line line = state.additionalMaterials.line(phone);
        if (line == null) {
            throw new ApiException(NOT_OPEN, "该号码无需补登资料");
        }
        if (line.owner != null) {
            throw new ApiException(RECORDED, "该号码已登记实名资料");
        }
        return line;
    }

    /** The merchant's supplement of the number, after the SMS check; else 672. */
    private Supplement supplementOf(Merchant m, String phone) throws ApiException {
        Supplement s = supplements.get(m.userId + "/" + phone);
        if (s == null) {
            throw new ApiException(NOT_VERIFIED, "请先验证号码");
        }
        return s;
    }

    /** The field must name the photo uploaded for this supplement under imgNo; else 673. */
    private static void requirePhoto(Supplement s, Owner owner, StubServer.Call call, String field, String imgNo,
                                     String label) throws ApiException {
        String url = call.str(field);
        if (url == null || !url.equals(s.photos.get(imgNo))) {
            throw new ApiException(MISSING_PHOTO, label + "未上传");
        }
        owner.photos.put(imgNo, url);
    }

    /** "yyyyMMdd-yyyyMMdd" or "yyyyMMdd-长期": true when the end is past or unreadable. */
    static boolean expired(String period) {
        String end = period == null || period.indexOf('-') < 0 ? "" : period.substring(period.indexOf('-') + 1);
        if (end.equals("长期")) {
            return false;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setLenient(false);
        try {
            return day.parse(end).before(day.parse(day.format(new Date())));
        } catch (ParseException e) {
            return true;
        }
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
