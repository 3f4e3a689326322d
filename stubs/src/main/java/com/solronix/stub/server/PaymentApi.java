// Stand-in for the app's backend (which can't be had): the merchant's payment channels and its
// permit (商企 permit, signed and renewed with the merchant's signature).
package com.solronix.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Iterator;

/**
 * Channels are the merchant's payInfoList ("2" Alipay, "3" WeChat) with defaultPayType ("-1" none).
 * The permit runs to permitEnd: state "0" none, "1" valid, "2" ending within RENEW_DAYS, "3"
 * ended. Signing opens a permit of PERMIT_DAYS when there is none; renewing, allowed from
 * RENEW_DAYS before the end, adds PERMIT_DAYS to the end (or to today once ended).
 */
public class PaymentApi {

    public static final String NOT_BOUND = "660";
    public static final String PERMIT_VALID = "671";
    public static final String NO_PERMIT = "672";

    public static final int PERMIT_DAYS = 365;
    public static final int RENEW_DAYS = 30;

    private final State state;
    private final StubServer server;
    private int fileCount;

    public PaymentApi(State state, StubServer server) {
        this.state = state;
        this.server = server;
    }

    /** /yums/c/user/info: {} -> the merchant as the login answers it, without a session token. */
    public Object userInfo(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (state) {
            JsonObject o = m.loginView(null);
            o.remove("tmsi");
            return o;
        }
    }

    /**
     * /yums/c/user/relieveCard: {payType} -> the channel is unbound; when it was the default one,
     * the first channel left (or "-1") becomes the default.
     */
    public Object relieveCard(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String payType = call.str("payType");
        synchronized (state) {
            boolean removed = false;
            if (payType != null && m.payInfoList != null) {
                for (Iterator<JsonElement> it = m.payInfoList.iterator(); it.hasNext(); ) {
                    JsonElement type = it.next().getAsJsonObject().get("payType");
                    if (type != null && payType.equals(type.getAsString())) {
                        it.remove();
                        removed = true;
                    }
                }
            }
            if (!removed) {
                throw new ApiException(NOT_BOUND, "未绑定该收款账户");
            }
            if (payType.equals(m.defaultPayType)) {
                m.defaultPayType = m.payInfoList.size() == 0 ? "-1"
                        : m.payInfoList.get(0).getAsJsonObject().get("payType").getAsString();
            }
            return null;
        }
    }

    /**
     * /ums/c/merchant/shqpSign: {signedPic, Base64 PNG or JPEG} -> the permit. The signature
     * becomes the signed permit (url); with no permit yet, one opens for PERMIT_DAYS.
     */
    public Object shqpSign(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        byte[] signature = PackageApi.decodeImage(call.str("signedPic"));
        synchronized (state) {
            if ("0".equals(permitState(m))) {
                m.permitEnd = LocalDate.now().plusDays(PERMIT_DAYS).toString();
            }
            m.permitUrl = server.putFile(m.userId + "-permit-" + (++fileCount) + extension(signature), signature);
            return permitView(m);
        }
    }

    /**
     * /ums/c/merchant/shqpRenew: {signImg, Base64 PNG or JPEG} -> the permit, PERMIT_DAYS longer.
     * Refused without a permit and while more than RENEW_DAYS remain.
     */
    public Object shqpRenew(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        synchronized (state) {
            String permit = permitState(m);
            if ("0".equals(permit)) {
                throw new ApiException(NO_PERMIT, "尚未开通许可，请先签署");
            }
            if ("1".equals(permit)) {
                throw new ApiException(PERMIT_VALID, "许可有效期内，到期前" + RENEW_DAYS + "天内可续签");
            }
            byte[] signature = PackageApi.decodeImage(call.str("signImg"));
            LocalDate end = LocalDate.parse(m.permitEnd);
            LocalDate from = end.isBefore(LocalDate.now()) ? LocalDate.now() : end;
            m.permitEnd = from.plusDays(PERMIT_DAYS).toString();
            m.permitUrl = server.putFile(m.userId + "-permit-" + (++fileCount) + extension(signature), signature);
            return permitView(m);
        }
    }

    /** The permit as the app's ShqpEntity reads it: {state, endDate, url, renewStr}. */
    public static JsonObject permitView(Merchant m) {
        synchronized (m) {
            String permit = permitState(m);
            JsonObject o = new JsonObject();
            o.addProperty("state", permit);
            o.addProperty("endDate", m.permitEnd == null ? "" : m.permitEnd);
            o.addProperty("url", m.permitUrl == null ? "" : m.permitUrl);
            o.addProperty("renewStr", "2".equals(permit) ? "许可将于" + m.permitEnd + "到期，请及时续签"
                    : "3".equals(permit) ? "许可已于" + m.permitEnd + "到期，请续签" : "");
            return o;
        }
    }

    /** The permit's state today; the seed's permitDays become its end on first use. */
    private static String permitState(Merchant m) {
        synchronized (m) {
            if (m.permitEnd == null && m.permitDays != null) {
                m.permitEnd = LocalDate.now().plusDays(m.permitDays).toString();
            }
            if (m.permitEnd == null) {
                return "0";
            }
            LocalDate end = LocalDate.parse(m.permitEnd);
            LocalDate today = LocalDate.now();
            if (end.isBefore(today)) {
                return "3";
            }
            return end.isAfter(today.plusDays(RENEW_DAYS)) ? "1" : "2";
        }
    }

    private static String extension(byte[] image) {
        return image[0] == (byte) 0x89 ? ".png" : ".jpg";
    }
}
