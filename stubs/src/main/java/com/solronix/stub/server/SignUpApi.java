// Stand-in for the app's backend (which can't be had): merchant sign-up, the invite
// code, the reader's device id, the photos and the registration that makes a visitor a merchant.
package com.solronix.stub.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The seed's "signUp": visitors, accounts that log in but are no merchant yet (status "1"; their
 * inviteCode is the one they came in with), and the readers a merchant may sign up with. A visitor
 * registers itself: its photos (imgNo 1-3 the ID card or licence photos, 4 the signature), then
 * the form; it then is a merchant under the invite code's merchant, bound to the reader.
 */
public class SignUpApi {

    public static final String TYPE_PERSONAL = "1";
    public static final String TYPE_COMPANY = "2";

    /** The seed's "signUp". */
    public static final class Book {
        public List<Merchant> visitors = new ArrayList<Merchant>();
        public List<Device> devices = new ArrayList<Device>();
    }

    /** A reader the server knows by its device id (its serial), and the merchant it is bound to. */
    public static final class Device {
        public String deviceId;
        public String channelName;
        public String attribute;
        public String attributeStr;
        public String descStr;
        public String owner;
    }

    private final State state;
    private final StubServer server;
    /** Each visitor's uploaded photos: userId -> imgNo -> name. */
    private final Map<String, Map<String, String>> photos = new HashMap<String, Map<String, String>>();

    public SignUpApi(State state, StubServer server) {
        this.state = state;
        this.server = server;
    }

    /** /ums/c/merchant/userInfo: {inviteCode} -> the merchant whose code it is {userName, inviteCode}. */
    public synchronized Object userInfo(StubServer.Call call) throws ApiException {
        state.requireSession(call);
        Merchant inviter = inviter(call.str("inviteCode"));
        JsonObject data = new JsonObject();
        data.addProperty("userName", inviter.userName);
        data.addProperty("inviteCode", inviter.inviteCode);
        return data;
    }

    /**
     * /ums/c/user/checkDeviceId: {deviceId} -> the reader's channel {channelName, attribute,
     * attributeStr, descStr}, if it is known and bound to no other merchant.
     */
    public synchronized Object checkDeviceId(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Device d = freeDevice(call.str("deviceId"), m);
        JsonObject data = new JsonObject();
        data.addProperty("channelName", d.channelName);
        data.addProperty("attribute", d.attribute);
        data.addProperty("attributeStr", d.attributeStr);
        data.addProperty("descStr", d.descStr);
        return data;
    }

    /** /ums/c/user/uploadImg: {img base64 picture, imgNo 1-4, mac, deviceId} -> {imgName}. */
    public synchronized Object uploadImg(StubServer.Call call) throws ApiException {
        Merchant v = visitor(call);
        String imgNo = call.str("imgNo");
        if (imgNo == null || !imgNo.matches("[1-4]")) {
            throw new ApiException(ApiException.BAD_REQUEST, "图片序号错误");
        }
        byte[] picture = MerchantApi.decodeImage(call.str("img"));
        String name = "signup-" + v.userId + "-" + imgNo + (picture[0] == (byte) 0x89 ? ".png" : ".jpg");
        server.putFile(name, picture);
        Map<String, String> mine = photos.get(v.userId);
        if (mine == null) {
            mine = new HashMap<String, String>();
            photos.put(v.userId, mine);
        }
        mine.put(imgNo, name);
        JsonObject data = new JsonObject();
        data.addProperty("imgName", name);
        return data;
    }

    /**
     * /ums/c/user/selfRegistering: {inviteCode, deviceCode, merchantType 1 personal or 2 company,
     * userName, companyName, idCard (the ID number, or a company's licence number), cityCode,
     * cityName, address, storeAddress, imgNo1-4 as uploaded} -> the visitor is a merchant from
     * now on, with an invite code of its own; data null.
     */
    public synchronized Object selfRegistering(StubServer.Call call) throws ApiException {
        Merchant v = visitor(call);
        Merchant inviter = inviter(call.str("inviteCode"));
        Device d = freeDevice(call.str("deviceCode"), v);
        String type = call.str("merchantType");
        boolean personal = TYPE_PERSONAL.equals(type);
        if (!personal && !TYPE_COMPANY.equals(type)) {
            throw new ApiException(ApiException.BAD_REQUEST, "商户类型错误");
        }
        String idCard = call.str("idCard");
        if (isEmpty(call.str("userName")) || (!personal && isEmpty(call.str("companyName")))) {
            throw new ApiException(ApiException.BAD_REQUEST, personal ? "请先读取身份证" : "请填写法人和企业名称");
        }
        if (personal ? idCard == null || !OpenCardApi.validIdNumber(idCard) : idCard == null || idCard.trim().length() < 8) {
            throw new ApiException(ApiException.BAD_REQUEST, personal ? "身份证号码不正确" : "营业执照号不正确");
        }
        if (isEmpty(call.str("cityCode")) || isEmpty(call.str("cityName"))) {
            throw new ApiException(ApiException.BAD_REQUEST, "请选择所在城市");
        }
        if (isEmpty(call.str("storeAddress"))) {
            throw new ApiException(ApiException.BAD_REQUEST, "请填写门店地址");
        }
        Map<String, String> mine = photos.get(v.userId);
        for (int i = 1; i <= 4; i++) {
            String name = call.str("imgNo" + i);
            if (name == null || mine == null || !name.equals(mine.get(String.valueOf(i)))) {
                throw new ApiException(ApiException.BAD_REQUEST, "照片未上传完整");
            }
        }
        v.userName = personal ? call.str("userName") : call.str("companyName");
        v.attribute = type;
        v.attributeStr = personal ? "个人商户" : "企业商户";
        v.attributeStatus = "2";
        v.status = "success";
        v.memberLevel = "2";
        v.level = "1";
        v.inviter = inviter.userId;
        v.inviteCode = newInviteCode();
        v.cityCode = call.str("cityCode");
        v.cityName = call.str("cityName");
        v.address = call.str("address");
        v.storeAddress = call.str("storeAddress");
        v.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        d.owner = v.userId;
        state.signUp.visitors.remove(v);
        photos.remove(v.userId);
        return null;
    }

    /** The merchant whose invite code this is; visitors have none of their own. */
    private Merchant inviter(String inviteCode) throws ApiException {
        if (!isEmpty(inviteCode)) {
            for (Merchant m : state.merchants()) {
                if (inviteCode.equals(m.inviteCode) && !state.signUp.visitors.contains(m)) {
                    return m;
                }
            }
        }
        throw new ApiException(ApiException.BAD_REQUEST, "邀请码不存在");
    }

    /** The caller, a visitor: a merchant signs up no second time. */
    private Merchant visitor(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        if (!state.signUp.visitors.contains(m)) {
            throw new ApiException(ApiException.BAD_REQUEST, "您已是商户，无需注册");
        }
        return m;
    }

    /** A known reader, free or already the caller's. */
    private Device freeDevice(String deviceId, Merchant m) throws ApiException {
        for (Device d : state.signUp.devices) {
            if (d.deviceId.equals(deviceId)) {
                if (d.owner != null && !d.owner.equals(m.userId)) {
                    throw new ApiException(ApiException.BAD_REQUEST, "该设备已被其他商户使用");
                }
                return d;
            }
        }
        throw new ApiException(ApiException.BAD_REQUEST, "该设备未登记，不能注册");
    }

    /** Two letters and four digits, as the seed's codes, no merchant's yet. */
    private String newInviteCode() {
        for (int n = state.merchants().size(); ; n++) {
            String code = String.format(Locale.US, "SU%04d", n % 10000);
            boolean taken = false;
            for (Merchant m : state.merchants()) {
                taken |= code.equals(m.inviteCode);
            }
            if (!taken) {
                return code;
            }
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
