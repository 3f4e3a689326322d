// Stand-in for the app's backend (which can't be had): the /mnc/c/user message endpoints.
package com.solronix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A merchant's messages, as seeded: {msgId, msgType, title, content, createTime
 * "yyyy-MM-dd HH:mm:ss", read, redirectUrl}. The app keeps what it pulled and its read state;
 * destroyed messages are gone from the server, so no later pull brings them back.
 */
public class MessageApi {

    /** The session (message type) that stands for every type. */
    public static final String ALL = "0";

    private final State state;

    public MessageApi(State state) {
        this.state = state;
    }

    /**
     * /mnc/c/user/pull: {session, since} -> {list}: the merchant's messages of that type ("0" every
     * type) created after since (milliseconds; "0" all), oldest first, as the app's MessageEntity
     * reads them; unread is the server's own flag.
     */
    public synchronized Object pull(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String session = orAll(call.str("session"));
        long since;
        try {
            since = Long.parseLong(orAll(call.str("since")));
        } catch (NumberFormatException e) {
            throw new ApiException(ApiException.BAD_REQUEST, "since 不正确");
        }
        JsonArray list = new JsonArray();
        if (m.messages != null) {
            for (JsonElement e : m.messages) {
                JsonObject msg = e.getAsJsonObject();
                if (inSession(msg, session) && millis(msg) > since) {
                    list.add(view(m, msg));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * /mnc/c/user/destroy: {msgId} one message, or {session} every message of that type ("0"
     * every type) -> the number destroyed. Neither given is a 400.
     */
    public synchronized Object destroy(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        String msgId = call.str("msgId");
        String session = call.str("session");
        if (isEmpty(msgId) && isEmpty(session)) {
            throw new ApiException(ApiException.BAD_REQUEST, "请指定消息或会话");
        }
        int destroyed = 0;
        if (m.messages != null) {
            for (Iterator<JsonElement> it = m.messages.iterator(); it.hasNext(); ) {
                JsonObject msg = it.next().getAsJsonObject();
                boolean hit = isEmpty(msgId) ? inSession(msg, session) : msgId.equals(msg.get("msgId").getAsString());
                if (hit) {
                    it.remove();
                    destroyed++;
                }
            }
        }
        return destroyed;
    }

    /**
     * /mnc/c/user/realtimenotice: {} -> an envelope whose msg is the title of the merchant's
     * newest unread message, empty when it has none.
     */
    public synchronized Object realtimeNotice(StubServer.Call call) throws ApiException {
        Merchant m = state.requireSession(call);
        JsonObject newest = null;
        if (m.messages != null) {
            for (JsonElement e : m.messages) {
                JsonObject msg = e.getAsJsonObject();
                if (unread(msg) && (newest == null || millis(msg) > millis(newest))) {
                    newest = msg;
                }
            }
        }
        return new StubServer.OwnEnvelope(StubServer.envelope("200", newest == null ? "" : newest.get("title").getAsString(), null));
    }

    private static boolean unread(JsonObject msg) {
        return !msg.has("read") || !msg.get("read").getAsBoolean();
    }

    private static JsonObject view(Merchant m, JsonObject msg) {
        JsonObject body = new JsonObject();
        body.addProperty("type", msg.get("msgType").getAsString());
        body.add("title", msg.get("title"));
        body.add("content", msg.get("content"));
        body.add("redirectUrl", msg.get("redirectUrl"));
        body.add("annex", new JsonArray());
        JsonObject o = new JsonObject();
        o.add("msgId", msg.get("msgId"));
        o.add("msgType", msg.get("msgType"));
        o.addProperty("sender", "system");
        o.addProperty("recipient", m.userId);
        o.addProperty("createTime", String.valueOf(millis(msg)));
        o.addProperty("expTime", "0");
        o.addProperty("unread", unread(msg));
        o.add("body", body);
        return o;
    }

    private static boolean inSession(JsonObject msg, String session) {
        return ALL.equals(session) || session.equals(msg.get("msgType").getAsString());
    }

    /** The seed's createTime, Beijing time, in milliseconds. */
    private static long millis(JsonObject msg) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return format.parse(msg.get("createTime").getAsString()).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("seed createTime: " + msg, e);
        }
    }

    private static String orAll(String value) {
        return isEmpty(value) ? ALL : value;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
