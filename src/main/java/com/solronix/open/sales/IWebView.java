/*
 * View for a JS-bridge page: it takes a state code for a BridgeWebView, a HeaderInfo for the
 * header, a URL to reload, and dialogs the page asks for.
 */
package com.solronix.open.sales;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.solronix.open.sales.entity.web.HeaderInfo;

/**
 * 带网页(JS桥)的视图
 */
public interface IWebView<T extends IWebPresenter> extends IView<T> {

    void setState(int state, BridgeWebView webView);

    void setHeader(HeaderInfo headerInfo);

    void pageReload(String url, String depiction);

    /**
     * 网页要求的对话框; callBackFunction 为 null 时不回答网页
     */
    void showDialog(String code, String content, String[] btn, CallBackFunction callBackFunction);
}
