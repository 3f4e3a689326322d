// Stand-in for the reader SDK's unicom channel (missing from the first commit): the same frames as
// a session, without the login.
package com.renletro.reader;

import com.renletro.session.SocketSession;

import java.io.IOException;
import java.net.Socket;

public class UnicomChannel extends SocketSession {

    public UnicomChannel(Socket socket) throws IOException {
        super(socket, null, null);
    }
}
