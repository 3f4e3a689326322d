/*
 * Turns WebSocket client callbacks into Android Handler messages, so open, text, close and error
 * events are handled on the handler's thread rather than the socket's. Each callback posts one
 * message whose what is one of the four MSG_ constants. Text carries the string and errors carry
 * the exception as obj, while open and close carry nothing. The handler must be supplied at
 * construction. setTrustManagers installs a TLS socket factory built from the given trust
 * managers.
 */
package com.cyrelio.sdk;

import android.os.Handler;

import java.net.URI;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.java_websocket.client.DefaultSSLWebSocketClientFactory;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * 客户端WebSocket
 */
public class ClientWebSocket extends WebSocketClient {

    public Handler handler;
    public ClientWebSocket(URI uri, Handler handler) {
        super(uri);
        this.handler = handler;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        handler.obtainMessage(MSG_OPEN).sendToTarget();
    }

    @Override
    public void onMessage(String message) {
        handler.obtainMessage(MSG_MESSAGE, message).sendToTarget();
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        handler.obtainMessage(MSG_CLOSE).sendToTarget();
    }

    @Override
    public void onError(Exception ex) {
        handler.obtainMessage(MSG_ERROR, ex).sendToTarget();
    }

    /**
     * These codes are what WebSocketHandler switches on. The close code, reason and remote flag
     * are dropped before posting.
     */
    public final static int MSG_OPEN = 32;
    public final static int MSG_CLOSE = 33;
    public final static int MSG_ERROR = 34;
    public final static int MSG_MESSAGE = 35;

    public void setTrustManagers(TrustManager[] trustManagers){
        try
        {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            this.setWebSocketFactory(new DefaultSSLWebSocketClientFactory(sslContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
