// Stand-in for the app's backend (which can't be had): the /eas/c/transfer endpoints and the
// transfer's pre-audit (/eas/c/business/checkInfoReal): a number changing owner.
package com.solronix.stub.server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A merchant first proves the owner's consent for a number (the seed's "transfer") by its service
 * password or an SMS code sent to it; for that merchant and number it then uploads photos, has the
 * new owner's identity pre-audited and submits, and the number belongs to the new owner. Photo
 * numbers (imgNo): "1"-"3" the new owner's ID front, back and hand-held photo, "4" the new owner's
 * signature, "5"-"7" the old owner's front, back and hand-held photo, "8" the photo on the new
 * owner's ID card. The audit answers flag "1" passed or "0" with desc the reason.
 */
public class TransferApi {

    public static final String WRONG_PASSWORD = "660";
    public static final String NOT_VERIFIED = "661";
    public static final String NO_SUCH_NUMBER = "662";
    public static final String LOCKED = "663";
    public static final String NOT_AUDITED = "664";
    public static final String MISSING_PHOTO = "665";

    /** Wrong service passwords after which a number is checked by SMS only. */
    public static final int MAX_WRONG_PASSWORDS = 5;
    /** Numbers one identity may hold. */
    public static final int MAX_NUMBERS_PER_OWNER = 5;
    public static final int MIN_AGE = 16;

    /** The seed's "transfer". */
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

        synchronized int heldBy(String idNumber) {
            int n = 0;
            for (Line l : numbers) {
                if (l.owner != null && idNumber.equalsIgnoreCase(l.owner.idNumber)) {
                    n++;
                }
            }
            return n;
        }
    }

    /** A number, its service password and its owner. */
    public static final class Line {
        public String phone;
        public String password;
        public volatile Owner owner;
    }

    public static final class Owner {
        public String name;
        public String idNumber;
        public String address;
    }

    /** One merchant's transfer of one number: the owner's proof and what was gathered since. */
    private static final class Transfer {
        String credential;                                        // the password or SMS code
        final Map<String, String> photos = new HashMap<String, String>(); // imgNo -> URL
        String sysOrderId;                                        // of the passed audit
        Owner audited;
    }

    private final State state;
    private final StubServer server;
    private final Map<String, Transfer> transfers = new HashMap<String, Transfer>(); // userId/phone -> transfer
    private final Map<String, Integer> wrongPasswords = new HashMap<String, Integer>(); // phone -> count
    private int count;

    public TransferApi(State state, StubServer server) {
        this.state = state;
        this.server = server;
    }

    /** /eas/c/transfer/getAuthCode: {phoneNumber} -> a code is "sent" to the number (logged). */
    public Object getAuthCode(StubServer.Call call) throws ApiException {
        state.requireSession(call);
        Line line = lineOf(call.str("phoneNumber"));
        state.newSmsCode(line.phone);
        return null;
    }

    /**
     * /eas/c/transfer/checkPhoneAndPwd: {phoneNumber, password} -> the transfer's terms; a wrong
     * password is 660, and after MAX_WRONG_PASSWORDS of them the number is checked by SMS only.
     */
    public synchronized Object checkPhoneAndPwd(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Line line = lineOf(call.str("phoneNumber"));
        Integer wrong = wrongPasswords.get(line.phone);
        if (wrong != null && wrong >= MAX_WRONG_PASSWORDS) {
            throw new ApiException(LOCKED, "服务密码错误次数过多，请使用短信验证");
        }
        String password = call.str("password");
        if (password == null || !password.equals(line.password)) {
            wrongPasswords.put(line.phone, wrong == null ? 1 : wrong + 1);
            throw new ApiException(WRONG_PASSWORD, "服务密码错误");
        }
        wrongPasswords.remove(line.phone);
        return verified(m, line, password);
    }

    /** /eas/c/transfer/checkAuthCode: {phoneNumber, authCode} -> the transfer's terms, else 638. */
    public synchronized Object checkAuthCode(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Line line = lineOf(call.str("phoneNumber"));
        String code = call.str("authCode");
        if (code == null || !state.useSmsCode(line.phone, code)) {
            throw new ApiException(ApiException.BAD_AUTH_CODE, "验证码错误或已失效");
        }
        return verified(m, line, code);
    }

    /** /eas/c/transfer/imgUpload: {phoneNumber, imgNo 1-8, img base64 JPEG or PNG} -> {imgName}. */
    public synchronized Object imgUpload(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Transfer t = transferOf(m, call.str("phoneNumber"));
        String imgNo = call.str("imgNo");
        if (imgNo == null || !imgNo.matches("[1-8]")) {
            throw new ApiException(ApiException.BAD_REQUEST, "图片序号错误");
        }
        byte[] photo = MerchantApi.decodeImage(call.str("img"));
        String name = "transfer-" + call.str("phoneNumber") + "-" + imgNo + "-" + (++count)
                + (photo[0] == (byte) 0x89 ? ".png" : ".jpg");
        String url = server.putFile(name, photo);
        t.photos.put(imgNo, url);
        JsonObject data = new JsonObject();
        data.addProperty("imgName", url);
        return data;
    }

    /**
     * /eas/c/business/checkInfoReal: the new owner {userName, iDcard, period "yyyyMMdd-yyyyMMdd"
     * or "yyyyMMdd-长期", papersType "1" (ID card), userAddress} for {phoneNum} -> {flag, desc,
     * sysOrderId (passed only)}. Refused: a wrong ID number, an expired card, an owner under
     * MIN_AGE, the present owner, or an identity holding MAX_NUMBERS_PER_OWNER numbers.
     */
    public synchronized Object checkInfoReal(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Line line = lineOf(call.str("phoneNum"));
        Transfer t = transferOf(m, line.phone);
        Owner owner = new Owner();
        owner.name = call.str("userName");
        owner.idNumber = call.str("iDcard");
        owner.address = call.str("userAddress");
        if (owner.name == null || owner.name.trim().isEmpty() || !"1".equals(call.str("papersType"))) {
            throw new ApiException(ApiException.BAD_REQUEST, "证件信息不完整");
        }
        String reason = refusal(owner, call.str("period"), line);
        t.audited = reason == null ? owner : null;
        t.sysOrderId = reason == null ? String.format("TR%s%04d",
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()), ++count) : null;
        JsonObject data = new JsonObject();
        data.addProperty("flag", reason == null ? "1" : "0");
        data.addProperty("desc", reason == null ? "预审通过" : reason);
        data.addProperty("sysOrderId", t.sysOrderId);
        return data;
    }

    /**
     * /eas/c/transfer/submitTransfer: the audited owner, the old and new owner's photos and the
     * signature as uploaded for this number, the owner's proof as password -> the number is the
     * new owner's; the transfer is then closed.
     */
    public synchronized Object submitTransfer(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Line line = lineOf(call.str("phoneNumber"));
        Transfer t = transferOf(m, line.phone);
        if (!t.credential.equals(call.str("password"))) {
            throw new ApiException(NOT_VERIFIED, "机主验证信息不符，请重新验证");
        }
        if (t.sysOrderId == null || !t.sysOrderId.equals(call.str("sysOrderId"))) {
            throw new ApiException(NOT_AUDITED, "新机主未通过预审");
        }
        if (!t.audited.idNumber.equalsIgnoreCase(String.valueOf(call.str("papersCode")))
                || !t.audited.name.equals(call.str("userName"))) {
            throw new ApiException(ApiException.BAD_REQUEST, "新机主信息与预审不符");
        }
        requirePhoto(t, call, "formerPaperImage", "5", "原机主证件正面照");
        requirePhoto(t, call, "formerBackImage", "6", "原机主证件背面照");
        requirePhoto(t, call, "formerFourthImage", "7", "原机主手持证件照");
        requirePhoto(t, call, "papersImage", "1", "新机主证件正面照");
        requirePhoto(t, call, "backImage", "2", "新机主证件背面照");
        requirePhoto(t, call, "fourthImage", "3", "新机主手持证件照");
        requirePhoto(t, call, "handImage", "4", "新机主签名");
        Owner old = line.owner;
        line.owner = t.audited;
        transfers.remove(m.userId + "/" + line.phone);
        System.out.println("[stub] transfer " + line.phone + " from " + (old == null ? "-" : old.name)
                + " to " + t.audited.name + " by " + m.userId + " (" + t.sysOrderId + ")");
        return null;
    }

    /** A fresh transfer for the merchant and number, and its terms. */
    private Object verified(Merchant m, Line line, String credential) {
        Transfer t = new Transfer();
        t.credential = credential;
        transfers.put(m.userId + "/" + line.phone, t);
        JsonObject data = new JsonObject();
        data.addProperty("isShowSign", "1");
        data.addProperty("stopType", "0");
        data.addProperty("limitSimilarity", "80");
        data.addProperty("livingCheck", "0");
        return data;
    }

    private Line lineOf(String phone) throws ApiException {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiException(ApiException.BAD_REQUEST, "手机号格式不正确");
        }
        Line line = state.transfer.line(phone);
        if (line == null) {
            throw new ApiException(NO_SUCH_NUMBER, "该号码不能办理过户");
        }
        return line;
    }

    /** The merchant's transfer of the number, after the owner's proof; else 661. */
    private Transfer transferOf(Merchant m, String phone) throws ApiException {
        Transfer t = transfers.get(m.userId + "/" + phone);
        if (t == null) {
            throw new ApiException(NOT_VERIFIED, "请先验证机主身份");
        }
        return t;
    }

    /** Why the new owner is refused, or null. */
    private String refusal(Owner owner, String period, Line line) {
        if (!validIdNumber(owner.idNumber)) {
            return "证件号码不正确";
        }
        Calendar today = Calendar.getInstance();
        String end = period == null || period.indexOf('-') < 0 ? "" : period.substring(period.indexOf('-') + 1);
        if (!end.equals("长期")) {
            try {
                SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
                day.setLenient(false);
                if (day.parse(end).before(day.parse(day.format(today.getTime())))) {
                    return "证件已过期";
                }
            } catch (ParseException e) {
                return "证件有效期不正确";
            }
        }
        int birthYear = Integer.parseInt(owner.idNumber.substring(6, 10));
        int birthMonthDay = Integer.parseInt(owner.idNumber.substring(10, 14));
        int age = today.get(Calendar.YEAR) - birthYear
                - ((today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH) < birthMonthDay ? 1 : 0);
        if (age < MIN_AGE) {
            return "新机主未满" + MIN_AGE + "周岁";
        }
        if (line.owner != null && owner.idNumber.equalsIgnoreCase(line.owner.idNumber)) {
            return "新机主与原机主为同一人";
        }
        if (state.transfer.heldBy(owner.idNumber) >= MAX_NUMBERS_PER_OWNER) {
            return "该证件名下号码已达上限";
        }
        return null;
    }

    /** 18 characters, a real birth date, and the GB 11643 check character last. */
    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setLenient(false);
        try {
            day.parse(id.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** The field must name the photo uploaded for this transfer under imgNo; else 665. */
    private static void requirePhoto(Transfer t, StubServer.Call call, String field, String imgNo, String label)
            throws ApiException {
        String url = call.str(field);
        if (url == null || !url.equals(t.photos.get(imgNo))) {
            throw new ApiException(MISSING_PHOTO, label + "未上传");
        }
    }
}
