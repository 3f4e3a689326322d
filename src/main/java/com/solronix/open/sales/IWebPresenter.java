package com.solronix.open.sales;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.solronix.open.sales.entity.web.HeaderInfo;

/**
 * 带网页(JS桥)的控制器: 每个桥接调用一个方法
 */
public interface IWebPresenter<V extends IWebView, M extends IWebModel> extends IPresenter<V, M> {

    void registerCallback(CallBackFunction function);

    void setupWebView(String url, BridgeWebView webView);

    void handleJsCall(String data, CallBackFunction callBackFunction);

    void handleBackCall(CallBackFunction callBackFunction);

    void handleUrl(String url);

    void handlePayCall(String data, CallBackFunction callBackFunction);

    void handleShareCall(String data, CallBackFunction callBackFunction);

    void handleScanCall(String data, CallBackFunction callBackFunction);

    void handleReloadCall(String data, CallBackFunction callBackFunction);

    void handleLoginCall(String data, CallBackFunction callBackFunction);

    void handleHeaderCall(String data, CallBackFunction callBackFunction);

    HeaderInfo getHeaderInfo();

    void handleDialogCall(String data, CallBackFunction callBackFunction);

    boolean isDeviceConnected();

    void showDeviceIsDisConnectedDialog();
}
