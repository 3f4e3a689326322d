// Stand-in for the reader SDK's Bluetooth reader driver (missing from the first commit): runs one
// TransactionThread read through a ServerConnection and waits for its result.
package com.renletro.reader;

import com.renletro.apdu.ApduPacket;

public class BluetoothReaderDriver {

    private static final StateListener NO_STATE = new StateListener() {
        @Override
        public void stateChanged(int state) {
        }
    };
    private static final ErrorListener NO_ERROR = new ErrorListener() {
        @Override
        public void serverError(ReaderServerInfo serverInfo, int code) {
        }
    };

    public final ReaderLink link;
    public final ManagerInfo managerInfo;
    public final StateListener listener;
    public final ErrorListener errorListener;
    private final Object lock = new Object();

    public volatile boolean stopped;
    public int channelId;
    public boolean cardLocked;
    /** The answer of a 0xF2 or 0xF4 end packet. */
    public volatile ApduPacket result;
    /** The identity text of a 0xF3 end packet. */
    public volatile String identity;
    /** Waits after the 0xA4 and 0xA5 rounds, in ms. */
    public long cmcc2Delay;
    public long cmcc3Delay;

    /**
     * @param listener      may be null
     * @param errorListener may be null
     */
    public BluetoothReaderDriver(ReaderLink link, ManagerInfo managerInfo, StateListener listener,
                                 ErrorListener errorListener) {
        this.link = link;
        this.managerInfo = managerInfo;
        this.listener = listener == null ? NO_STATE : listener;
        this.errorListener = errorListener == null ? NO_ERROR : errorListener;
        channelId = managerInfo.getChannel();
    }

    /**
     * Reads the card on the reader through the server: TransactionThread's result code, 0 when
     * the identity or result is set; -7 also when the time runs out.
     */
    public int readCard(ReaderServerInfo serverInfo, long timeoutMillis) {
        stopped = false;
        cardLocked = false;
        result = null;
        identity = null;
        ServerConnection connection = new ServerConnection(listener).setServerInfo(serverInfo);
        TransactionThread thread = new TransactionThread(this, link, connection);
        long deadline = System.currentTimeMillis() + timeoutMillis;
        try {
            // Started under the lock, so the thread's closing notify cannot come before this wait
            synchronized (lock) {
                thread.start();
                lock.wait(timeoutMillis);
            }
            thread.join(Math.max(1, deadline - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (thread.isAlive()) {
            stopped = true;
        }
        connection.disconnect();
        return thread.getResultCode();
    }

    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    public ManagerInfo getManagerInfo() {
        return managerInfo;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public boolean isSamEnabled() {
        return managerInfo.samEnabled();
    }

    public StateListener getListener() {
        return listener;
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }

    /**
     * Points a reader with its own security module at this driver's channel; nothing otherwise.
     */
    public void activateChannel() {
        if (isSamEnabled()) {
            link.send_cmd_to_reader(new byte[]{0x0A, (byte) channelId});
        }
    }

    public void setCardLocked(boolean cardLocked) {
        this.cardLocked = cardLocked;
    }

    public void setResult(ApduPacket result) {
        this.result = result;
    }

    public String getReaderModel() {
        return link.getModel();
    }

    public Object getLock() {
        return lock;
    }
}
