/*
 * Defers a connection attempt: it keeps the client, host, port and secure flag, and when run
 * passes them unchanged to KaerReadClient.startConnect.
 */
package com.cyrelio.sdk;

public class ConnectTask implements Runnable {
    public final KaerReadClient client;
    public final String host;
    public final int port;
    public final boolean secure;

    public ConnectTask(KaerReadClient client, String host, int port, boolean secure) {
        this.client = client;
        this.host = host;
        this.port =port;
        this.secure = secure;
    }

    @Override
    public void run() {
        KaerReadClient.startConnect(client, host, port, secure);
    }
}
