// Stand-in for the reader SDK's server address (missing from the first commit).
package com.renletro.reader;

/**
 * A security-module server: host, port and its priority (-1 when unset).
 */
public class ReaderServerInfo {

    public final String host;
    public final int port;
    public final long priority;

    public ReaderServerInfo(String host, int port, long priority) {
        this.host = host;
        this.port = port;
        this.priority = priority;
    }

    public String host() {
        return host;
    }

    public int port() {
        return port;
    }

    public long priority() {
        return priority;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
