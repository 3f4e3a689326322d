// Stand-in for the reader SDK's server session (missing from the first commit): ByteCodec frames on
// the TCP link to the security-module server.
package com.renletro.session;

import com.renletro.apdu.ApduPacket;
import com.renletro.packet.ByteCodec;
import com.renletro.reader.ConnectRequest;
import com.renletro.reader.StateListener;
import com.renletro.reader.UiMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class SocketSession {

    public final Socket socket;
    public final DataInputStream input;
    public final DataOutputStream output;
    public final StateListener listener;
    public final ConnectRequest request;

    protected SocketSession(Socket socket, StateListener listener, ConnectRequest request) throws IOException {
        this.socket = socket;
        this.listener = listener;
        this.request = request;
        input = new DataInputStream(socket.getInputStream());
        output = new DataOutputStream(socket.getOutputStream());
    }

    /**
     * @param listener told 6 after a successful login, 4 on close; may be null
     */
    public static SocketSession open(Socket socket, StateListener listener, ConnectRequest request) throws IOException {
        return new SocketSession(socket, listener, request);
    }

    /**
     * Sends the request's login; returns the server's result, 0 accepted.
     *
     * @param account null for the request's own account
     */
    public int login(String account) throws IOException {
        write(ByteCodec.TAG_LOGIN, request.encode(account));
        byte[] frame = ByteCodec.readFrame(input);
        byte[] message = ByteCodec.message(frame);
        if (ByteCodec.tag(frame) != ByteCodec.TAG_LOGIN || message.length != 1) {
            throw new IOException("unexpected login answer");
        }
        if (message[0] == 0 && listener != null) {
            listener.stateChanged(6);
        }
        return message[0];
    }

    public void send(ApduPacket apdu) throws IOException {
        write(ByteCodec.TAG_APDU, apdu.getPayload());
    }

    /**
     * The server's answer to request, which went out with send.
     */
    public ApduPacket receive(ApduPacket request) throws IOException {
        byte[] frame = ByteCodec.readFrame(input);
        if (ByteCodec.tag(frame) != ByteCodec.TAG_APDU) {
            throw new IOException("unexpected frame " + ByteCodec.tag(frame));
        }
        ApduPacket answer = ApduPacket.parse(ByteCodec.message(frame));
        UiMessage.post(String.format("%02X -> %02X", request.getCommand() & 0xFF, answer.getCommand() & 0xFF));
        return answer;
    }

    /**
     * @param notifyServer send the close frame and wait for its answer first
     */
    public void close(boolean notifyServer) {
        try {
            if (notifyServer && !socket.isClosed()) {
                write(ByteCodec.TAG_CLOSE, new byte[0]);
                ByteCodec.readFrame(input);
            }
        } catch (IOException e) {
            // the server went first
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            if (listener != null) {
                listener.stateChanged(4);
            }
        }
    }

    private void write(int tag, byte[] message) throws IOException {
        output.write(ByteCodec.encode(message, tag));
        output.flush();
    }
}
