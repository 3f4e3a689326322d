// Stand-in for the reader SDK's server error callback (missing from the first commit).
package com.renletro.reader;

public interface ErrorListener {

    void serverError(ReaderServerInfo serverInfo, int code);
}
