// Stand-in for the reader SDK's progress lines (missing from the first commit): written to the log.
package com.renletro.reader;

import android.util.Log;

public final class UiMessage {

    private UiMessage() {
    }

    public static void post(String message) {
        Log.i("ReaderUi", message);
    }
}
