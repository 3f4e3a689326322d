/*
 * Presenter for a JS-bridge web page: each handle method serves one bridge call, taking the call's
 * data string and, for most, a jsbridge CallBackFunction through which the page can be answered.
 * handleUpgradeCall gets no callback and handleBackCall no data. It pairs with IWebModel for data
 * and IWebView for display, and also reports whether the network is available and can show the
 * device-disconnected dialog.
 */
package com.solronix.open.sales;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.solronix.open.sales.entity.web.HeaderInfo;

/**
 * 带网页(JS桥)的控制器: 每个桥接调用一个方法
 */
public interface IWebPresenter<V extends IWebView, M extends IWebModel> extends IPresenter<V, M> {

    void registerCallback(CallBackFunction function);

    void handleSetStateCall(String state, BridgeWebView webView);

    void handleJsCall(String data, CallBackFunction callBackFunction);

    void handleBackCall(CallBackFunction callBackFunction);

    void handleUpgradeCall(String data);

    void handlePageReloadCall(String data, CallBackFunction callBackFunction);

    void handlePageActionCall(String data, CallBackFunction callBackFunction);

    void handlePageBackCall(String data, CallBackFunction callBackFunction);

    void handleSetHeaderCall(String data, CallBackFunction callBackFunction);

    void handleShowDialogCall(String data, CallBackFunction callBackFunction);

    void handleHeaderCall(String data, CallBackFunction callBackFunction);

    HeaderInfo getHeaderInfo();

    void handlePayCall(String data, CallBackFunction callBackFunction);

    boolean isNetworkAvailable();

    void showDeviceIsDisConnectedDialog();
}
