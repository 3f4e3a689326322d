// Stand-in for the reader SDK's state callback (missing from the first commit).
package com.renletro.reader;

public interface StateListener {

    /**
     * 4 server disconnected, 5 connecting, 6 connected, 10 reading the card, 16 card recognised.
     */
    void stateChanged(int state);
}
