// Stand-in for the reader SDK's Bluetooth link (missing from the first commit): there is no radio
// here; the link reaches the stand-in reader in this process (com.solronix.stub.reader.StubReader),
// which answers the packets and commands a reader would.
package com.renletro.reader;

import com.renletro.apdu.ApduPacket;
import com.solronix.stub.reader.StubReader;

import java.util.ArrayList;
import java.util.List;

public class ReaderLink {

    public final StubReader reader;
    public volatile boolean open;

    public ReaderLink(StubReader reader) {
        this.reader = reader;
    }

    /**
     * The readers in range: the stand-in's one while it is switched on.
     */
    public static List<ReaderLink> scan() {
        List<ReaderLink> links = new ArrayList<>();
        StubReader reader = StubReader.get();
        if (reader.on) {
            links.add(new ReaderLink(reader));
        }
        return links;
    }

    /**
     * The reader in range with this Bluetooth address, or null.
     */
    public static ReaderLink find(String address) {
        for (ReaderLink link : scan()) {
            if (link.getAddress().equalsIgnoreCase(address)) {
                return link;
            }
        }
        return null;
    }

    public String getName() {
        return reader.name;
    }

    public String getAddress() {
        return reader.address;
    }

    public String getSerial() {
        return reader.serial;
    }

    public String getModel() {
        return reader.model;
    }

    public boolean open() {
        open = reader.on;
        return open;
    }

    public void close() {
        open = false;
    }

    /**
     * False once closed or when the reader went away.
     */
    public boolean isOpen() {
        return open && reader.on;
    }

    /**
     * Sends a packet to the reader; its answer, or null when the link is down.
     */
    public ApduPacket transmit(ApduPacket request) {
        if (!isOpen()) {
            return null;
        }
        byte[] answer = reader.exchange(request.getPayload());
        return answer == null ? null : ApduPacket.parse(answer);
    }

    /**
     * A reader command (first byte the command); the reader's answer, or null.
     */
    public byte[] send_cmd_to_reader(byte[] command) {
        return isOpen() ? reader.command(command) : null;
    }
}
