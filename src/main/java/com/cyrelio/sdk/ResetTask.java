package com.cyrelio.sdk;

public class ResetTask implements Runnable {

    public final KaerReadClient client;

    public ResetTask(KaerReadClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // Sends command 128 with no payload.
        client.sendCommand(128, null);
    }
}
