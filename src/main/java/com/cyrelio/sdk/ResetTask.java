package com.cyrelio.sdk;

public class ResetTask implements Runnable {

    public final KaerReadClient client;

    public ResetTask(KaerReadClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // Sends the reset command with no payload.
        client.sendCommand(KaerReadClient.CMD_RESET, null);
    }
}
