/*
 * Drives a general web page screen. The presenter takes the opening Intent in handleIntent and
 * asks the view to load a url with a title. The model holds the url, the title and the back and
 * forward state that the presenter's getters mirror. onPageFinished tells the presenter when a
 * load ends, which isLoading reports.
 */
package com.solronix.open.sales.contract;

import android.content.Intent;

import com.solronix.open.sales.IWebModel;
import com.solronix.open.sales.IWebPresenter;
import com.solronix.open.sales.IWebView;

public interface CommonWebContract {
    interface View extends IWebView<Presenter> {

        void loadUrl(String url, String title);

        void reload();
    }

    interface Presenter extends IWebPresenter<View, Model> {

        void handleIntent(Intent intent);

        void onPageFinished();

        String getUrl();

        String getTitle();

        boolean isLoading();

        boolean isBackEnabled();

        boolean isForwardEnabled();
    }

    interface Model extends IWebModel {

        String getUrl();

        String getTitle();

        /**
         * The title bar text, which is the url when no title was given.
         */
        String getTitleOrUrl();

        boolean isBackEnabled();

        boolean isForwardEnabled();
    }

    /**
     * These are the keys of the Intent extras that handleIntent receives.
     */
    String EXTRA_TITLE = "extra_title";
    String EXTRA_URL = "extra_url";
    String EXTRA_TAG = "extra_tag";
    String EXTRA_IS_STATIC = "extra_is_static";
    String EXTRA_IS_ADVERTING = "extra_is_adverting";
}
