/*
 * Runs on the looper given at construction and turns ClientWebSocket messages into client state
 * changes. Open sets the socket state to 2, reports result 1, sets connect state 2 and then logs
 * in with the stored account and password. Close resets the state to 0, reports result 2, and
 * quits and clears the socket thread. Errors post an ID card result built with 3.
 */
package com.cyrelio.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyrelio.sdk.utils.AESSecurity;
import com.cyrelio.sdk.utils.LogUtils;

import java.io.IOException;

public class WebSocketHandler extends Handler {

    public final KaerReadClient client;

    public WebSocketHandler( KaerReadClient client, Looper callbackLooper) {
        super(callbackLooper);
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch(msg.what) {
            case ClientWebSocket.MSG_OPEN:
                LogUtils.d("websocket open");
                client.webSocketState = 2;
                if(client.clientCallback!=null)
                    client.clientCallback.onResult(1);
                KaerReadClient.setConnectState(client, 2);
                KaerReadClient.login(client, KaerReadClient.getAccount(client), KaerReadClient.getPassword(client));
                break;
            case ClientWebSocket.MSG_CLOSE:
                client.webSocketState=0;
                LogUtils.d("websocket close");
                if(client.clientCallback!=null)
                    client.clientCallback.onResult(2);

                // The null check means a second close finds no thread and only reports the result
                // again.
                if(KaerReadClient.getSocketThread(client) !=null)
                {
                    KaerReadClient.getSocketThread(client).quitSafely();
                    KaerReadClient.setSocketThread(client, null);
                }
                break;
            case ClientWebSocket.MSG_ERROR:
                IDCardItem idCardItem = new IDCardItem(3);
                client.postCardResult(idCardItem);
                break;
            case ClientWebSocket.MSG_MESSAGE:
                try {
                    String content = msg.obj.toString();
                    // Only traffic on the secure port is decrypted with the client's AES key, and
                    // plain text passes through unchanged.
                    if(KaerReadClient.getPort(client)==KaerReadClient.SECURE_PORT)
                        content = AESSecurity.decrypt(content, KaerReadClient.getAesKey(client));
                    LogUtils.d("收到数据");
                    KaerReadClient.handleServerMessage(client, content);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
