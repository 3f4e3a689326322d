// placeholder: the web branch brings the real class
package com.solronix.open.sales.utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.solronix.open.sales.IWebPresenter;

public class WebViewUtil {

    public static void setupWebView(BridgeWebView webView, IWebPresenter presenter) {
    }

    public static void resumeWebView(BridgeWebView webView) {
    }

    public static void pauseWebView(BridgeWebView webView) {
    }

    public static void destroyWebView(BridgeWebView webView) {
    }
}
