// Stand-in for JsBridge's BridgeHandler (not served by any registry): the native side of one named
// bridge call from the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
