// Stand-in for the reader SDK's account settings (missing from the first commit).
package com.renletro.reader;

/**
 * What the reader logs in to the security-module server with: the operator account, the reader's
 * serial, the channel, and whether the reader has its own security module (SAM).
 */
public class ManagerInfo {

    public final String accessAccount;
    public final String deviceSerial;
    public final int channel;
    public final boolean samEnabled;

    public ManagerInfo(String accessAccount, String deviceSerial, int channel, boolean samEnabled) {
        this.accessAccount = accessAccount;
        this.deviceSerial = deviceSerial;
        this.channel = channel;
        this.samEnabled = samEnabled;
    }

    public String accessAccount() {
        return accessAccount;
    }

    public String deviceSerial() {
        return deviceSerial;
    }

    public int getChannel() {
        return channel;
    }

    public boolean samEnabled() {
        return samEnabled;
    }
}
