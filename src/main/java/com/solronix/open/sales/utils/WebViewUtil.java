package com.solronix.open.sales.utils;

import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.solronix.open.sales.IWebPresenter;

/**
 * 网页(JS桥)的设置与生命周期
 */
public final class WebViewUtil {

    private WebViewUtil() {
    }

    public static void setupWebView(final BridgeWebView webView, final IWebPresenter presenter) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // {url, depiction} (Base64 JSON): loads url and shows depiction as the title
        webView.registerHandler("pageReload", presenter::handlePageReloadCall);
        // WebPageActionEntity (Base64 JSON): opens the screen its stepCode names
        webView.registerHandler("pageAction", presenter::handlePageActionCall);
        // WebPageActionEntity: posts the page-back event when isLoad, then closes the screen
        webView.registerHandler("pageBack", presenter::handlePageBackCall);
        // HeaderInfo (Base64 JSON): the title bar
        webView.registerHandler("setHeader", presenter::handleSetHeaderCall);
        // WebShowDialogEntity (Base64 JSON): a dialog that answers the page with the button tapped
        webView.registerHandler("showDialog", presenter::handleShowDialogCall);
        // answers the BoryaAuth JSON (Base64) for the page's own requests
        webView.registerHandler("getHeader", presenter::handleHeaderCall);
        // WebPayEntity (Base64 JSON): posts the pay event, whose subscriber answers the page
        webView.registerHandler("pay", presenter::handlePayCall);
        // {url, params}: the request goes to the server, its answer back to the page as Base64
        webView.registerHandler("requestData", presenter::handleJsCall);
        // answers the logged-in user (Base64 JSON)
        webView.registerHandler("getUserInfo", (data, function) -> presenter.registerCallback(function));
        // a decimal state for the view's setState
        webView.registerHandler("setState", (data, function) -> presenter.handleSetStateCall(data, webView));
        // PackageEntity (Base64 JSON): the mandatory upgrade dialog
        webView.registerHandler("upgrade", (data, function) -> presenter.handleUpgradeCall(data));
        webView.registerHandler("back", (data, function) -> presenter.handleBackCall(function));
    }

    public static void resumeWebView(BridgeWebView webView) {
        if (webView != null) {
            webView.onResume();
        }
    }

    public static void pauseWebView(BridgeWebView webView) {
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Stops the page and detaches the view before destroying it; the view is unusable afterwards.
     */
    public static void destroyWebView(BridgeWebView webView) {
        if (webView != null) {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
