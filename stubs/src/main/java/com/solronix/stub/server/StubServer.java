// Stand-in for the app's backend (which can't be had): a small HTTP server on loopback.
package com.solronix.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every request is a POST with a JSON (or multipart) body; the path picks the handler, the host is
 * ignored.
 * Every answer is the envelope {"code","msg","data"} with HTTP status 200.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 8089;

    /** One endpoint: returns the envelope's data, or throws ApiException for a non-200 code. */
    public interface Handler {
        Object handle(Call call) throws ApiException;
    }

    /** One request as the handlers see it. */
    public static final class Call {
        public final String path;
        public final JsonObject body;
        public final String auth;   // the BoryaAuth header, if any

        Call(String path, JsonObject body, String auth) {
            this.path = path;
            this.body = body;
            this.auth = auth;
        }

        /** A body field as a string, null when absent or JSON null. */
        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /** An answer of an endpoint with its own envelope, sent as it is. */
    public static final class OwnEnvelope {
        public final JsonObject body;

        public OwnEnvelope(JsonObject body) {
            this.body = body;
        }
    }

    /** The font of the pages the stand-ins draw: Debian's fonts-wqy-zenhei, which has the Chinese glyphs. */
    static final Font PAGE_FONT = new Font("WenQuanYi Zen Hei", Font.PLAIN, 20);

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final State state;
    private final Map<String, Handler> routes = new LinkedHashMap<String, Handler>();
    /** Files the handlers stored (uploaded photos), served at GET FILES + name. */
    public static final String FILES = "/stub/files/";
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private HttpServer http;
    private ExecutorService pool;

    public StubServer(State state) {
        this.state = state;
        // Endpoints: one line each.
        UserApi user = new UserApi(state);
        route("/yums/c/user/getLoginCode", user::getLoginCode);
        route("/yums/c/user/login", user::login);
        route("/yums/c/user/loginout", user::logout);
        route("/yums/c/user/getBindPhoneCode", user::getBindPhoneCode);
        route("/yums/c/user/bindPhone", user::bindPhone);
        MerchantApi merchant = new MerchantApi(state, this);
        route("/yums/c/merchantFill/uploadImg", merchant::uploadImg);
        route("/yums/c/merchantFill/add", merchant::add);
        route("/yums/c/merchantFill/getStatus", merchant::getStatus);
        route("/yums/c/merchantFill/getInfo", merchant::getInfo);
        PackageApi packages = new PackageApi(state, this);
        route("/yocs/c/model/info", packages::info);
        route("/yocs/c/model/toBuy", packages::toBuy);
        route("/yocs/c/model/close", packages::close);
        route("/yocs/c/model/buyResult", packages::buyResult);
        route("/yomc/c/install/update", new AppApi(state, this)::update);
        route("/kmweb/c/portal/cardSearch", new PortalApi(state)::cardSearch);
        route("/yeas/c/connection/info", new HomeApi(state)::connectionInfo);
        FlowApi flow = new FlowApi(state);
        route("/ocs/c/flow/checkPhone", flow::checkPhone);
        route("/ocs/c/flow/recharge", flow::recharge);
        route("/ocs/c/flow/close", flow::close);
        route("/ocs/c/flow/getOrders", flow::getOrders);
        MoneyApi money = new MoneyApi(state);
        route("/eas/c/account/get", money::accountInfo);
        route("/yocs/c/withdraw/calculate", money::calculate);
        route("/yocs/c/withdraw/submit", money::withdraw);
        route("/eas/c/account/withdrawDetail", money::withdrawDetail);
        route("/yeas/c/account/deposit", money::cashDeposit);
        route("/ocs/c/recharge/toAccount", money::recharge);
        route("/yeas/c/account/spentRecords", money::spentRecords);
        PaymentApi payment = new PaymentApi(state, this);
        route("/yums/c/user/info", payment::userInfo);
        route("/yums/c/user/relieveCard", payment::relieveCard);
        route("/ums/c/merchant/shqpSign", payment::shqpSign);
        route("/ums/c/merchant/shqpRenew", payment::shqpRenew);
        CommercialApi commercial = new CommercialApi(state, this);
        route("/ums/c/user/userInfo", commercial::userInfo);
        route("/eas/c/bond/getBondInfo", commercial::bondInfo);
        route("/ocs/c/bond/toRecharge", commercial::recharge);
        route("/eas/c/bond/getBondList", commercial::bondList);
        route("/ums/c/merchant/getScopes", commercial::scopes);
        route("/ums/c/merchant/applyScope", commercial::applyScope);
        route("/ums/c/merchant/applyPower", commercial::applyPower);
        TransferApi transfer = new TransferApi(state, this);
        route("/eas/c/transfer/getAuthCode", transfer::getAuthCode);
        route("/eas/c/transfer/checkPhoneAndPwd", transfer::checkPhoneAndPwd);
        route("/eas/c/transfer/checkAuthCode", transfer::checkAuthCode);
        route("/eas/c/transfer/imgUpload", transfer::imgUpload);
        route("/eas/c/business/checkInfoReal", transfer::checkInfoReal);
        route("/eas/c/transfer/submitTransfer", transfer::submitTransfer);
        MessageApi messages = new MessageApi(state);
        route("/mnc/c/user/pull", messages::pull);
        route("/mnc/c/user/destroy", messages::destroy);
        route("/mnc/c/user/realtimenotice", messages::realtimeNotice);
        ReplaceCardApi replaceCard = new ReplaceCardApi(state, this);
        route("/eas/c/additional/checkPhoneNew", replaceCard::checkPhoneNew);
        route("/eas/c/additional/checkMails", replaceCard::checkMails);
        route("/eas/c/additional/checkIdInfo", replaceCard::checkIdInfo);
        route("/eas/c/additional/imgUpload", replaceCard::imgUpload);
        route("/eas/c/additional/materialUpload", replaceCard::materialUpload);
        route("/eas/c/additional/auditResult", replaceCard::auditResult);
        route("/eas/c/additional/acceptance", replaceCard::acceptance);
        route("/eas/c/additional/submitAcceptance", replaceCard::submitAcceptance);
        route("/eas/c/additional/getImsi", replaceCard::getImsi);
        route("/eas/c/additional/orderSubmit", replaceCard::orderSubmit);
        route("/eas/c/additional/getIngOrder", replaceCard::getIngOrder);
        route("/eas/c/devicelog/add", replaceCard::addLogs);
        route("/eas/c/devicelog/writecard", replaceCard::addLogs);
        MadeCardApi madeCard = new MadeCardApi(state, this);
        route("/eas/c/makecard/imgUpload", madeCard::imgUpload);
        route("/eas/c/makecard/preCheck", madeCard::preCheck);
        route("/eas/c/makecard/preResult", madeCard::preResult);
        route("/eas/c/adult/toPay", madeCard::toPay);
        route("/eas/c/adult/payResult", madeCard::payResult);
        route("/eas/c/adult/getImsi", madeCard::getImsi);
        route("/eas/c/adult/writeResult", madeCard::writeResult);
        route("/eas/c/adult/closeOrder", madeCard::closeOrder);
        route("/eas/c/white/toPay", madeCard::toPay);
        route("/eas/c/white/payResult", madeCard::payResult);
        route("/eas/c/white/getImsi", madeCard::getImsi);
        route("/eas/c/white/writeResult", madeCard::writeResult);
        route("/eas/c/white/closeOrder", madeCard::closeOrder);
        MakeCardRecordApi record = new MakeCardRecordApi(state);
        route("/eas/c/back/query", record::query);
        route("/eas/c/back/upload", record::upload);
        route("/eas/c/back/record", record::record);
        route("/eas/c/back/query-result", record::queryResult);
        OpenCardApi open = new OpenCardApi(state, this);
        // photos and pre-audit serve opening and activation alike: an activation order is a made card's
        CardActivationApi activation = new CardActivationApi(state, this);
        route("/eas/c/business/imgUpload", call -> activation.owns(call) ? activation.imgUpload(call) : open.imgUpload(call));
        route("/eas/c/business/checkInfo", call -> activation.owns(call) ? activation.checkInfo(call) : open.checkInfo(call));
        route("/eas/c/business/checkInfoResult",
                call -> activation.owns(call) ? activation.checkInfoResult(call) : open.checkInfoResult(call));
        route("/eas/c/tencent/livingPre", open::livingPre);
        route("/eas/c/business/materialUpload", open::materialUpload);
        route("/eas/c/business/acceptance", open::acceptance);
        route("/eas/c/business/submitAcceptance", open::submitAcceptance);
        route("/eas/c/business/auditOrPayStatus", open::orderStatus);
        route("/ocs/c/pay/getLeftFee", open::getLeftFee);
        route("/ocs/c/pay/pay", open::pay);
        route("/ocs/c/pay/cancel", open::payCancel);
        route("/ocs/c/facepay/userPay", open::userPay);
        route("/ocs/c/facepay/checkPay", open::checkPay);
        route("/ocs/c/facepay/expireQrcode", open::expireQrcode);
        route("/eas/c/business/getImsi", open::getImsi);
        route("/eas/c/business/orderSubmit", open::orderSubmit);
        route("/eas/w/searchcard/orderCancel", open::orderCancel);
        route("/eas/c/business/cardSearch", new CardQueryApi(state)::cardSearch);
        route("/eas/c/active/submit", activation::submit);
        AdditionalMaterialsApi materials = new AdditionalMaterialsApi(state, this);
        route("/eas/c/inforecord/sentCode", materials::sentCode);
        route("/eas/c/inforecord/checkPhone", materials::checkPhone);
        route("/eas/c/inforecord/imgUpload", materials::imgUpload);
        route("/eas/c/inforecord/submit", materials::submit);
        route("/faceid/v2/verify", materials::faceVerify);
        SignUpApi signUp = new SignUpApi(state, this);
        route("/ums/c/merchant/userInfo", signUp::userInfo);
        route("/ums/c/user/checkDeviceId", signUp::checkDeviceId);
        route("/ums/c/user/uploadImg", signUp::uploadImg);
        route("/ums/c/user/selfRegistering", signUp::selfRegistering);
        // a Unicom order is an open-card order too: photos, pre-audit, face check and payment above
        OpenUnicomCardApi unicom = new OpenUnicomCardApi(state, this, open);
        route("/eas/c/unicom/serviceOpenSearch", unicom::serviceOpenSearch);
        route("/eas/c/unicom/materialUpload", unicom::materialUpload);
        route("/eas/c/unicom/acceptance", unicom::acceptance);
        route("/eas/c/unicom/getImsi", unicom::getImsi);
        route("/eas/c/unicom/orderSubmit", unicom::orderSubmit);
        route("/eas/c/unicom/noticeWhenWriteCardFailed", unicom::noticeWhenWriteCardFailed);
        OpenYMCardApi ym = new OpenYMCardApi(state, this, activation);
        route("/eas/c/ymactive/imgUpload", ym::imgUpload);
        route("/eas/c/ymactive/checkInfo", ym::checkInfo);
        route("/eas/c/ymactive/checkInfoResult", ym::checkInfoResult);
        route("/eas/c/ymactive/materialUpload", ym::materialUpload);
        route("/eas/c/ymactive/acceptance", ym::acceptance);
        route("/eas/c/ymactive/orderSubmit", ym::orderSubmit);
        route("/eas/c/ymactive/cancel", ym::cancel);
    }

    /** Starts a server on 127.0.0.1 with the seed state; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        return start(port, State.seeded());
    }

    public static StubServer start(int port, State state) throws IOException {
        StubServer s = new StubServer(state);
        s.listen(port);
        return s;
    }

    /** One handler a path: a second one for the same path is refused rather than replacing the first. */
    public void route(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.createContext(FILES, this::file);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL for the app's redirect setting, e.g. http://127.0.0.1:8089 */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public State state() {
        return state;
    }

    /** The last SMS code sent to this phone and not yet used, or null. */
    public String lastSmsCode(String phone) {
        return state.lastSmsCode(phone);
    }

    /** Stores bytes (a JPEG or PNG) under a name; returns the URL at which GET serves them. */
    public String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return url() + FILES + name;
    }

    private void file(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] bytes = "GET".equals(ex.getRequestMethod()) ? files.get(path.substring(FILES.length())) : null;
        System.out.println("[stub] " + ex.getRequestMethod() + " " + path + " -> " + (bytes == null ? 404 : 200));
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", bytes.length > 0 && bytes[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        JsonObject envelope;
        try {
            envelope = dispatch(ex, path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope = envelope("500", "server error: " + e, null);
        }
        System.out.println("[stub] " + ex.getRequestMethod() + " " + path + " -> "
                + (envelope.has("code") ? envelope.get("code").getAsString() : "-"));
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private JsonObject dispatch(HttpExchange ex, String path) throws IOException {
        Handler h = routes.get(path);
        if (h == null) {
            return envelope("404", "no such endpoint: " + path, null);
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            return envelope("405", "POST only", null);
        }
        JsonObject body;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            body = multipart(readBytes(ex.getRequestBody()), type.substring(type.indexOf("boundary=") + 9));
        } else {
            try {
                String text = read(ex.getRequestBody()).trim();
                JsonElement e = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                if (!e.isJsonObject()) {
                    return envelope("400", "body is not a JSON object", null);
                }
                body = e.getAsJsonObject();
            } catch (com.google.gson.JsonParseException e) {
                return envelope("400", "bad JSON: " + e.getMessage(), null);
            }
        }
        try {
            Object data = h.handle(new Call(path, body, ex.getRequestHeaders().getFirst("BoryaAuth")));
            // an endpoint with its own envelope answers the JSON object as it is
            return data instanceof OwnEnvelope ? ((OwnEnvelope) data).body : envelope("200", "success", data);
        } catch (ApiException e) {
            return envelope(e.code, e.getMessage(), null);
        }
    }

    static JsonObject envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    private static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /**
     * A multipart/form-data body as the handlers see a JSON one: each part under its name, text
     * as it is, a file part (one with a filename) in Base64.
     */
    static JsonObject multipart(byte[] bytes, String boundary) {
        JsonObject body = new JsonObject();
        // ISO-8859-1 keeps one char per byte, so the parts' bytes come back unchanged
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        for (String part : text.split(Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            int end = part.lastIndexOf("\r\n");
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (split < 0 || end < split + 4 || !name.find()) {
                continue;
            }
            byte[] content = part.substring(split + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            boolean file = part.substring(0, split).contains("filename=");
            body.addProperty(name.group(1), file ? Base64.getEncoder().encodeToString(content)
                    : new String(content, StandardCharsets.UTF_8));
        }
        return body;
    }

    /** Usage: StubServer [port]; default 8089, 0 for a free one. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer s = start(port);
        System.out.println("[stub] listening on http://127.0.0.1:" + s.port());
    }
}
