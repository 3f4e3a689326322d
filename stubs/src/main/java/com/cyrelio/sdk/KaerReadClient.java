// Stand-in for the ID reading SDK's client (missing from the first commit): reads an ID card through
// the ID server over WebSocket (ClientWebSocket, WebSocketHandler on its own HandlerThread). It
// logs in, asks for a read, passes each packet the server sends to the card through the app's
// CardReader, and hands the identity the server answers to the CardResultListener. Messages are
// JSON (JSONKeys), AES-encrypted on port 6891.
package com.cyrelio.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import com.cyrelio.sdk.utils.AESSecurity;
import com.cyrelio.sdk.utils.Base16Utils;
import com.cyrelio.sdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URI;

public class KaerReadClient {

    public static final int CMD_LOGIN = 1;
    public static final int CMD_READ = 2;
    /** A packet for the card (server to client) or the card's answer (client to server), in hex. */
    public static final int CMD_APDU = 3;
    /** The identity, or a resultCode other than 0. */
    public static final int CMD_RESULT = 4;
    public static final int CMD_RESET = 128;
    public static final int SECURE_PORT = 6891;

    /** Passes one packet to the card on the reader; its answer, or null. */
    public interface CardReader {
        byte[] transceive(byte[] packet);
    }

    public interface CardResultListener {
        void onCardResult(IDCardItem item);
    }

    /** 0 closed, 1 connecting, 2 open. */
    public int webSocketState;
    public OnClientCallback clientCallback;

    private final String mAccount;
    private final String mPassword;
    private final String mAesKey;
    private int mPort;
    private int mConnectState;
    private String mSessionToken;
    private HandlerThread mSocketThread;
    private ClientWebSocket mSocket;
    private CardReader mCardReader;
    private CardResultListener mResultListener;
    private boolean mPosted;

    public KaerReadClient(String account, String password, String aesKey) {
        mAccount = account;
        mPassword = password;
        mAesKey = aesKey;
    }

    /**
     * Connects and reads once; the result (or an error item) comes to listener on the socket
     * thread.
     */
    public void readCard(String host, int port, boolean secure, CardReader reader, CardResultListener listener) {
        mCardReader = reader;
        mResultListener = listener;
        mPosted = false;
        mSocketThread = new HandlerThread("KaerReadClient");
        mSocketThread.start();
        new Handler(mSocketThread.getLooper()).post(new ConnectTask(this, host, port, secure));
    }

    /**
     * Asks the server to drop the read in progress.
     */
    public void cancel() {
        HandlerThread thread = mSocketThread;
        if (thread != null && webSocketState == 2) {
            new Handler(thread.getLooper()).post(new ResetTask(this));
        }
    }

    public static void startConnect(KaerReadClient client, String host, int port, boolean secure) {
        client.mPort = port;
        client.mSocket = new ClientWebSocket(URI.create((secure ? "wss://" : "ws://") + host + ":" + port),
                new WebSocketHandler(client, client.mSocketThread.getLooper()));
        if (secure) {
            // the platform's trust managers
            client.mSocket.setTrustManagers(null);
        }
        client.webSocketState = 1;
        setConnectState(client, 1);
        client.mSocket.connect();
    }

    /**
     * Sends a command with the session token and, if any, the data in hex.
     */
    public void sendCommand(int command, byte[] data) {
        try {
            JSONObject message = new JSONObject().put(JSONKeys.Client.CMD, command);
            if (mSessionToken != null) {
                message.put(JSONKeys.Client.SESSION_TOKEN, mSessionToken);
            }
            if (data != null) {
                message.put(JSONKeys.Client.DATA, Base16Utils.toHexString(data));
            }
            send(message);
        } catch (JSONException e) {
            postCardResult(new IDCardItem(4));
        }
    }

    public static void setConnectState(KaerReadClient client, int state) {
        client.mConnectState = state;
        if (client.clientCallback != null) {
            client.clientCallback.onStateChanged(state);
        }
    }

    public static void login(KaerReadClient client, String account, String password) {
        try {
            client.send(new JSONObject().put(JSONKeys.Client.CMD, CMD_LOGIN)
                    .put(JSONKeys.Client.USER_NAME, account).put(JSONKeys.Client.PWD, password));
        } catch (JSONException e) {
            client.postCardResult(new IDCardItem(4));
        }
    }

    public static String getAccount(KaerReadClient client) {
        return client.mAccount;
    }

    public static String getPassword(KaerReadClient client) {
        return client.mPassword;
    }

    public static HandlerThread getSocketThread(KaerReadClient client) {
        return client.mSocketThread;
    }

    public static void setSocketThread(KaerReadClient client, HandlerThread thread) {
        client.mSocketThread = thread;
    }

    public static int getPort(KaerReadClient client) {
        return client.mPort;
    }

    public static String getAesKey(KaerReadClient client) {
        return client.mAesKey;
    }

    /**
     * One (decrypted) server message: the login answer starts the read, a packet goes to the card
     * and its answer back, the result ends the read.
     */
    public static void handleServerMessage(KaerReadClient client, String content) {
        try {
            JSONObject message = new JSONObject(content);
            int resultCode = message.optInt(JSONKeys.Client.RESULT_CODE, 0);
            switch (message.getInt(JSONKeys.Client.CMD)) {
                case CMD_LOGIN:
                    if (resultCode != 0) {
                        client.postCardResult(new IDCardItem(resultCode));
                        return;
                    }
                    client.mSessionToken = message.getString(JSONKeys.Client.SESSION_TOKEN);
                    client.sendCommand(CMD_READ, null);
                    break;
                case CMD_APDU:
                    byte[] answer = client.mCardReader.transceive(
                            Base16Utils.fromHexString(message.getString(JSONKeys.Client.DATA)));
                    if (answer == null) {
                        client.postCardResult(new IDCardItem(5));
                        return;
                    }
                    client.sendCommand(CMD_APDU, answer);
                    break;
                case CMD_RESULT:
                    client.postCardResult(new IDCardItem(content));
                    break;
                default:
                    LogUtils.d("unknown command " + content);
                    break;
            }
        } catch (JSONException | IllegalArgumentException e) {
            client.postCardResult(new IDCardItem(4));
        }
    }

    /**
     * Hands over the first result of a read and closes the socket.
     */
    public void postCardResult(IDCardItem item) {
        if (!mPosted && mResultListener != null) {
            mPosted = true;
            mResultListener.onCardResult(item);
        }
        if (mSocket != null) {
            mSocket.close();
        }
    }

    private void send(JSONObject message) {
        String text = message.toString();
        try {
            if (mPort == SECURE_PORT) {
                text = AESSecurity.encrypt(text, mAesKey);
            }
            mSocket.send(text);
        } catch (IOException | RuntimeException e) {
            postCardResult(new IDCardItem(3));
        }
    }
}
