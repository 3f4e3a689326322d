// Stand-in for JsBridge's BridgeWebView (not served by any registry): a WebView holding the named
// native handlers the page may call. Robolectric runs no JavaScript, so deliverBridgeCall plays the
// page's script: it calls the registered handler, and every answer the handler gives is recorded
// (getPageAnswers) and passed on to the page's callback. The load-finish listener fires from the
// view's own WebViewClient.onPageFinished (under Robolectric once the test calls
// shadowOf(webView).performSuccessfulPageLoadClientCallbacks()).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final List<String> mPageAnswers = new ArrayList<>();
    private OnLoadFinishListener mLoadFinishListener;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mLoadFinishListener != null) {
                    mLoadFinishListener.onLoadFinish();
                }
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    public void setLoadFinishListener(OnLoadFinishListener listener) {
        mLoadFinishListener = listener;
    }

    /**
     * Calls the handler registered as handlerName with data, as the page's script would. Each
     * answer is recorded, then given to callback when it is not null.
     *
     * @throws IllegalArgumentException when no handler is registered under that name
     */
    public void deliverBridgeCall(String handlerName, String data, final CallBackFunction callback) {
        BridgeHandler handler = mHandlers.get(handlerName);
        if (handler == null) {
            throw new IllegalArgumentException("No bridge handler registered as " + handlerName);
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                synchronized (mPageAnswers) {
                    mPageAnswers.add(answer);
                }
                if (callback != null) {
                    callback.onCallBack(answer);
                }
            }
        });
    }

    /** A copy of the answers handlers gave the page so far, oldest first. */
    public List<String> getPageAnswers() {
        synchronized (mPageAnswers) {
            return new ArrayList<>(mPageAnswers);
        }
    }

    public interface OnLoadFinishListener {

        void onLoadFinish();
    }
}
