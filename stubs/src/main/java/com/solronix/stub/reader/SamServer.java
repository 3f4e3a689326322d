// Stand-in for the security-module (SAM) server the reader SDK reads ID cards through
// (com.renletro.reader.ServerConnection): a TCP server on 127.0.0.1 that logs readers in by their
// serial (stub-reader.json "sam") and runs its side of the read (CardReading) in ByteCodec frames.
package com.solronix.stub.reader;

import com.google.gson.JsonElement;
import com.renletro.apdu.ApduPacket;
import com.renletro.packet.ByteCodec;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;

public class SamServer {

    private final ServerSocket mServer;
    private final Set<String> mReaders = new HashSet<>();

    private SamServer(int port) throws IOException {
        mServer = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
        for (JsonElement serial : StubReader.seed().getAsJsonObject("sam").getAsJsonArray("readers")) {
            mReaders.add(serial.getAsString());
        }
    }

    /** Port 0 picks a free port. */
    public static SamServer start(int port) throws IOException {
        final SamServer sam = new SamServer(port);
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                sam.accept();
            }
        }, "sam-accept");
        accept.setDaemon(true);
        accept.start();
        return sam;
    }

    public int port() {
        return mServer.getLocalPort();
    }

    /** For the app's setting, e.g. 127.0.0.1:9018 */
    public String address() {
        return "127.0.0.1:" + port();
    }

    public void stop() {
        try {
            mServer.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!mServer.isClosed()) {
            try {
                final Socket socket = mServer.accept();
                Thread session = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "sam-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                // closed by stop
            }
        }
    }

    private void serve(Socket socket) {
        String device = null;
        CardReading reading = null;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                byte[] frame = ByteCodec.readFrame(in);
                byte[] message = ByteCodec.message(frame);
                int tag = ByteCodec.tag(frame);
                byte[] answer;
                if (tag == ByteCodec.TAG_LOGIN) {
                    String login = new String(message, Charset.forName("UTF-8"));
                    device = field(login, "device");
                    boolean known = mReaders.contains(device);
                    System.out.println("[sam] login " + login + " -> " + (known ? 0 : 1));
                    answer = new byte[]{(byte) (known ? 0 : 1)};
                } else if (tag == ByteCodec.TAG_APDU) {
                    ApduPacket packet = ApduPacket.parse(message);
                    ApduPacket reply;
                    if (device == null || !mReaders.contains(device)) {
                        reply = new ApduPacket().setCommand(CardReading.CMD_IDENTITY).setStatus((byte) 0x02);
                    } else {
                        // Opening the card starts a new read
                        if (reading == null || packet.getCommand() == CardReading.CMD_OPEN) {
                            reading = new CardReading();
                        }
                        reply = reading.next(packet);
                    }
                    if (reply.getCommand() == CardReading.CMD_IDENTITY) {
                        System.out.println("[sam] read by " + device + " -> status " + reply.getStatus());
                    }
                    answer = reply.getPayload();
                } else {
                    out.write(ByteCodec.encode(new byte[0], ByteCodec.TAG_CLOSE));
                    out.flush();
                    return;
                }
                out.write(ByteCodec.encode(answer, tag));
                out.flush();
            }
        } catch (EOFException | SocketException e) {
            // the reader went away
        } catch (IOException | RuntimeException e) {
            System.out.println("[sam] " + e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String field(String form, String key) {
        for (String pair : form.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return null;
    }
}
