// Stand-in for the reader SDK's login request (missing from the first commit).
package com.renletro.reader;

import java.nio.charset.Charset;

/**
 * The login message: "account=..&device=..&channel=..&priority=.." in UTF-8.
 */
public class ConnectRequest {

    public final ManagerInfo managerInfo;
    public final ReaderServerInfo serverInfo;

    public ConnectRequest(ManagerInfo managerInfo, ReaderServerInfo serverInfo) {
        this.managerInfo = managerInfo;
        this.serverInfo = serverInfo;
    }

    /**
     * @param account null for the manager's account
     */
    public byte[] encode(String account) {
        String text = "account=" + (account == null ? managerInfo.accessAccount() : account)
                + "&device=" + managerInfo.deviceSerial()
                + "&channel=" + managerInfo.getChannel()
                + "&priority=" + serverInfo.priority();
        return text.getBytes(Charset.forName("UTF-8"));
    }
}
