/*
 * Opens a TCP connection to the configured back-end server for a manager record, exchanges APDU
 * packets over it, and reports each state change to the listener. connect picks one of two
 * transports from the manager's access account: a raw UnicomChannel over the socket, or a
 * SocketSession that logs in. accessAccount records which transport was chosen, and exchange and
 * disconnect branch on it, so connect must succeed before exchange is called. setServerInfo must
 * be called before connect, or connect returns -2.
 */
package com.renletro.reader;

import android.util.Log;

import com.renletro.convert.LengthParser;
import com.renletro.apdu.ApduPacket;
import com.renletro.packet.ByteCodec;
import com.renletro.session.SocketSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 后台服务器连接
 */
public class ServerConnection {

    public String logTag = "ReaderServer";

    public ReaderServerInfo serverInfo;

    //联通接入时使用的连接
    public UnicomChannel unicomChannel;
    public SocketSession session;

    /**
     * Starts at 4, the same value that disconnect and a failed connect leave behind.
     */
    public int stateCode = 4;
    public StateListener listener;
    public String accessAccount = "";

    public ServerConnection(StateListener listener) {
        this.listener = listener;
    }

    /**
     * Returns -2 when either input is null. Otherwise it returns 0 after opening the raw channel,
     * or the login result on the session path. Any Throwable gives -9 after the socket is closed
     * and the state is set to 4. State 6 is set only when the result is 0; a non-zero login result
     * leaves the state at 5.
     */
    public int connect(ManagerInfo managerInfo) {
        if (managerInfo == null || serverInfo == null)
            return -2;
        Log.e(logTag, "正在连接后台...  " + serverInfo.host() + "  " + serverInfo.port());
        UiMessage.post("正在连接后台...  " + serverInfo.host() + "  " + serverInfo.port());
        byte[] response = new byte[2000];
        short[] responseLength = new short[1];
        ByteCodec.encode(new byte[0], (short) 0, response, responseLength, ByteCodec.TAG_CLOSE);
        Socket socket = null;
        try {
            setState(5);

            socket = new Socket();
            socket.setTcpNoDelay(true);
            // Each read times out after 3000 ms and the connect after 5000 ms; a timeout throws
            // and ends in the catch with -9.
            socket.setSoTimeout(3000);
            // Binding to null takes an ephemeral local port on any local address.
            socket.bind(null);
            socket.connect(new InetSocketAddress(serverInfo.host(), serverInfo.port()), 5000);
            // A null access account throws here, which is caught and returns -9.
            if (managerInfo.accessAccount().equals("unicom_china")) {
                accessAccount = managerInfo.accessAccount();
                unicomChannel = new UnicomChannel(socket);
                setState(6);
                return 0;
            } else {
                accessAccount = "";
                session = SocketSession.open(socket, null, new ConnectRequest(managerInfo, serverInfo));


                int result = session.login(null);

                if (result == 0)
                    setState(6);
                return result;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            setState(4);
            return -9;
        }
    }

    /**
     * Overwrites the caller's class byte with 0x10 before sending, then returns the reply from the
     * transport connect chose. An IOException yields null, and the finally block sets state 6 even
     * then.
     */
    public ApduPacket exchange(ApduPacket apdu) {
        try {
            apdu.setCla((byte) 0x10);
            if (accessAccount.equals("unicom_china")) {
                unicomChannel.send(apdu);
                return unicomChannel.receive(apdu);
            } else {
                session.send(apdu);
                return session.receive(apdu);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            setState(6);
        }
    }

    public ReaderServerInfo getServerInfo() {
        return this.serverInfo;
    }

    /**
     * Returns this so the call can be chained.
     */
    public ServerConnection setServerInfo(ReaderServerInfo value) {
        serverInfo = value;
        Log.d(logTag, "切换后台服务器：" + value);
        return this;
    }

    /**
     * The listener runs synchronously on whichever thread changes the state.
     */
    public void setState(int state) {
        stateCode = state;
        if (listener != null) {
            listener.stateChanged(state);
        }
    }

    /**
     * On the raw-channel path this sends a close frame and reads one framed reply before closing.
     * Any exception still closes the channel and sets state 4. The session path only closes and
     * clears the session and leaves the state unchanged.
     */
    public void disconnect() {
        if (accessAccount.equals("unicom_china")) {
            try {
                byte[] response = new byte[2000];
                short[] responseLength = new short[1];
                ByteCodec.encode(new byte[0], (short) 0, response, responseLength, ByteCodec.TAG_CLOSE);
                unicomChannel.output.write(response, 0, responseLength[0]);
                unicomChannel.output.flush();
                ByteArrayOutputStream temp = new ByteArrayOutputStream();
                byte[] tag = new byte[1];
                unicomChannel.input.readFully(tag);
                temp.write(tag);
                byte[] len = new byte[2];
                unicomChannel.input.readFully(len);
                int length_p = LengthParser.parse(false, 0, 2, len);
                temp.write(len);
                // The body is the parsed length minus two: a length of 10 reads 8 bytes, and a
                // length below 2 makes the array size negative, which the catch handles.
                byte[] message = new byte[length_p - 2];
                unicomChannel.input.readFully(message);
                temp.write(message);
                byte[] lrc = new byte[1];
                unicomChannel.input.readFully(lrc);
                temp.write(lrc);

                // The channel is closed after the full reply is read. On an exception the catch
                // block closes it and changes the state.
                if (unicomChannel != null) {
                    unicomChannel.close(false);
                    unicomChannel = null;
                }
                setState(4);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (unicomChannel != null) {
                        unicomChannel.close(false);
                    }
                } catch (Exception ignored) {
                }
                unicomChannel = null;
                setState(4);
            }

        } else {
            if (session != null) {
                session.close(true);
                session = null;
            }
        }
    }
}
