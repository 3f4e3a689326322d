// Stand-in for the ID reading server the cyrelio SDK (com.cyrelio.sdk.KaerReadClient) talks to
// over WebSocket: on 127.0.0.1, it logs the client in with the account of stub-reader.json
// "idServer", reads the card through it (CardReading) and answers the identity. On port 6891 every
// message is AES-encrypted with the account's key, as the client expects.
package com.solronix.stub.reader;

import com.cyrelio.sdk.JSONKeys;
import com.cyrelio.sdk.KaerReadClient;
import com.cyrelio.sdk.utils.AESSecurity;
import com.cyrelio.sdk.utils.Base16Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renletro.apdu.ApduPacket;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class IdServer extends WebSocketServer {

    /** One client: its session token once logged in, and the read in progress. */
    private static final class Session {
        String token;
        CardReading reading;
    }

    private final String mAccount;
    private final String mPassword;
    private final String mAesKey;
    private final Map<WebSocket, Session> mSessions = new ConcurrentHashMap<>();

    private IdServer(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        JsonObject account = StubReader.seed().getAsJsonObject("idServer");
        mAccount = account.get("account").getAsString();
        mPassword = account.get("password").getAsString();
        mAesKey = account.get("aesKey").getAsString();
    }

    /** Port 0 picks a free port; returns once it listens. */
    public static IdServer start(int port) throws InterruptedException {
        IdServer server = new IdServer(port);
        server.start();
        long end = System.currentTimeMillis() + 5000;
        while (server.getPort() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return server;
    }

    /** For the app's setting, e.g. 127.0.0.1:6891 */
    public String address() {
        return "127.0.0.1:" + getPort();
    }

    public void close() {
        try {
            stop();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        mSessions.put(conn, new Session());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        mSessions.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[id] " + ex);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Session session = mSessions.get(conn);
        try {
            JsonObject message = JsonParser.parseString(secure() ? AESSecurity.decrypt(text, mAesKey) : text).getAsJsonObject();
            int command = message.get(JSONKeys.Client.CMD).getAsInt();
            boolean inSession = session.token != null && message.has(JSONKeys.Client.SESSION_TOKEN)
                    && session.token.equals(message.get(JSONKeys.Client.SESSION_TOKEN).getAsString());
            JsonObject answer = new JsonObject();
            if (command == KaerReadClient.CMD_LOGIN) {
                boolean ok = mAccount.equals(string(message, JSONKeys.Client.USER_NAME))
                        && mPassword.equals(string(message, JSONKeys.Client.PWD));
                session.token = ok ? UUID.randomUUID().toString() : null;
                System.out.println("[id] login " + string(message, JSONKeys.Client.USER_NAME) + " -> " + (ok ? 0 : 1));
                answer.addProperty(JSONKeys.Client.CMD, KaerReadClient.CMD_LOGIN);
                answer.addProperty(JSONKeys.Client.RESULT_CODE, ok ? 0 : 1);
                answer.addProperty(JSONKeys.Client.SESSION_TOKEN, session.token);
            } else if (!inSession) {
                answer = result(2, null);
            } else if (command == KaerReadClient.CMD_READ) {
                session.reading = new CardReading();
                answer = packet(session.reading.open());
            } else if (command == KaerReadClient.CMD_APDU && session.reading != null) {
                ApduPacket next = session.reading.next(ApduPacket.parse(
                        Base16Utils.fromHexString(string(message, JSONKeys.Client.DATA))));
                answer = next.getCommand() != CardReading.CMD_IDENTITY ? packet(next)
                        : result(next.getStatus() & 0xFF, next.getStatus() == 0 ? next.getData() : null);
            } else {
                // CMD_RESET or an answer with no read: the read ends
                session.reading = null;
                conn.close();
                return;
            }
            send(conn, answer);
        } catch (IOException | RuntimeException e) {
            System.out.println("[id] bad message: " + e);
            conn.close();
        }
    }

    private static JsonObject packet(ApduPacket packet) {
        JsonObject answer = new JsonObject();
        answer.addProperty(JSONKeys.Client.CMD, KaerReadClient.CMD_APDU);
        answer.addProperty(JSONKeys.Client.DATA, Base16Utils.toHexString(packet.getPayload()));
        return answer;
    }

    /**
     * The result: the identity's fields and resultCode 0, or only the failed resultCode.
     */
    private static JsonObject result(int resultCode, byte[] identity) {
        JsonObject answer = identity == null ? new JsonObject()
                : JsonParser.parseString(new String(identity, StandardCharsets.UTF_8)).getAsJsonObject();
        answer.addProperty(JSONKeys.Client.CMD, KaerReadClient.CMD_RESULT);
        answer.addProperty(JSONKeys.Client.RESULT_CODE, resultCode);
        System.out.println("[id] read -> " + resultCode);
        return answer;
    }

    private void send(WebSocket conn, JsonObject message) throws IOException {
        String text = message.toString();
        conn.send(secure() ? AESSecurity.encrypt(text, mAesKey) : text);
    }

    private boolean secure() {
        return getPort() == KaerReadClient.SECURE_PORT;
    }

    private static String string(JsonObject message, String key) {
        return message.has(key) && !message.get(key).isJsonNull() ? message.get(key).getAsString() : null;
    }
}
