// Stand-in for the app's backend (which can't be had): the /yums/c/merchantFill endpoints.
package com.solronix.stub.server;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Merchant additional materials: photo upload, submit, review status and the last submission.
 * The fill status is what the app compares as text: "1" materials needed, "2" none needed,
 * "3" sent back by review (needed again), "4" under review.
 */
public class MerchantApi {

    public static final String STATUS_NEEDED = "1";
    public static final String STATUS_NOT_NEEDED = "2";
    public static final String STATUS_RETURNED = "3";
    public static final String STATUS_UNDER_REVIEW = "4";

    /** The app's merchantType: "1" company, "2" personal. */
    public static final String TYPE_COMPANY = "1";
    public static final String TYPE_PERSONAL = "2";

    /** One merchant's materials: its status and the last submission (null before the first). */
    private static final class Fill {
        String status;
        JsonObject info;
    }

    private final State state;
    private final StubServer server;
    private final Map<String, Fill> fills = new HashMap<String, Fill>();        // userId -> fill
    private final Map<String, String> photoOwner = new HashMap<String, String>(); // photo URL -> userId
    private int photoCount;
    private int orderCount;

    public MerchantApi(State state, StubServer server) {
        this.state = state;
        this.server = server;
    }

    /**
     * /yums/c/merchantFill/uploadImg: {imgNo 1-4, imgSign base64 JPEG or PNG} -> {imgName}, the
     * URL at which the server now serves the photo.
     */
    public Object uploadImg(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String imgNo = call.str("imgNo");
        if (imgNo == null || !imgNo.matches("[1-4]")) {
            throw new ApiException(ApiException.BAD_REQUEST, "图片序号错误");
        }
        byte[] photo = decodeImage(call.str("imgSign"));
        String url;
        synchronized (this) {
            String name = m.userId + "-" + imgNo + "-" + (++photoCount) + (photo[0] == (byte) 0x89 ? ".png" : ".jpg");
            url = server.putFile(name, photo);
            photoOwner.put(url, m.userId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("imgName", url);
        return data;
    }

    /**
     * /yums/c/merchantFill/add: the form and the four photo names -> stored, status under review.
     * Refused while a submission is under review, for the other merchant type, a missing field
     * or a photo this merchant did not upload.
     */
    public synchronized Object add(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Fill fill = fillOf(m);
        if (STATUS_UNDER_REVIEW.equals(fill.status)) {
            throw new ApiException(ApiException.BAD_REQUEST, "资料审核中，请勿重复提交");
        }
        String type = merchantType(m);
        if (!type.equals(call.str("merchantType"))) {
            throw new ApiException(ApiException.BAD_REQUEST, "商户类型不符");
        }
        require(call, "rId", 1, "请求编号");
        require(call, "userName", 1, "姓名");
        require(call, "businessLicence", 8, "证件号码");
        require(call, "storeAddress", 8, "门店地址");
        require(call, "cityCode", 1, "销售城市");
        require(call, "cityName", 1, "销售城市");
        if (TYPE_COMPANY.equals(type)) {
            require(call, "companyName", 1, "商户名称");
        } else {
            require(call, "address", 1, "证件地址");
        }
        String[] photos = {"doorPictureLeft", "doorPictureRight", "handPicture", "signPicture"};
        for (String key : photos) {
            if (!m.userId.equals(photoOwner.get(call.str(key)))) {
                throw new ApiException(ApiException.BAD_REQUEST, "请上传全部照片和签名");
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("merchantType", type);
        for (String key : new String[]{"userName", "companyName", "address", "storeAddress", "businessLicence",
                "cityCode", "cityName", "doorPictureLeft", "doorPictureRight", "handPicture", "signPicture"}) {
            info.addProperty(key, call.str(key));
        }
        info.addProperty("orderId", String.format("MF%08d", ++orderCount));
        info.addProperty("remark", "");
        fill.info = info;
        fill.status = STATUS_UNDER_REVIEW;
        return null;
    }

    /** /yums/c/merchantFill/getStatus: {} -> {fillStatus}. */
    public synchronized Object getStatus(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        JsonObject data = new JsonObject();
        data.addProperty("fillStatus", fillOf(m).status);
        return data;
    }

    /**
     * /yums/c/merchantFill/getInfo: {} -> the last submission, or before the first one the
     * merchant's own name, type and city with no photos.
     */
    public synchronized Object getInfo(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        Fill fill = fillOf(m);
        if (fill.info != null) {
            return fill.info.deepCopy();
        }
        JsonObject info = new JsonObject();
        String type = merchantType(m);
        info.addProperty("merchantType", type);
        info.addProperty("userName", m.userName);
        info.addProperty("companyName", TYPE_COMPANY.equals(type) ? m.userName : null);
        info.addProperty("cityCode", m.cityCode);
        info.addProperty("cityName", m.cityName);
        info.addProperty("remark", "");
        return info;
    }

    /**
     * The merchant's fill, made on first use: the seed's attributeStatus "1" marks a merchant
     * whose materials are still needed, any other value one that needs none.
     */
    private Fill fillOf(Merchant m) {
        Fill fill = fills.get(m.userId);
        if (fill == null) {
            fill = new Fill();
            fill.status = "1".equals(m.attributeStatus) ? STATUS_NEEDED : STATUS_NOT_NEEDED;
            fills.put(m.userId, fill);
        }
        return fill;
    }

    /** The seed's attribute is "1" personal, "2" company; the app's merchantType the other way. */
    static String merchantType(Merchant m) {
        return "2".equals(m.attribute) ? TYPE_COMPANY : TYPE_PERSONAL;
    }

    private static void require(StubServer.Call call, String key, int minLength, String label) throws ApiException {
        String value = call.str(key);
        if (value == null || value.trim().length() < minLength) {
            throw new ApiException(ApiException.BAD_REQUEST, label + "不正确");
        }
    }

    /** Base64 of a JPEG or PNG picture, else a 400. */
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
            throw new ApiException(ApiException.BAD_REQUEST, "图片格式错误");
        }
        return bytes;
    }
}
