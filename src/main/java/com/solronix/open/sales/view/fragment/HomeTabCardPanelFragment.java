/*
 * Shows the card panel tab as a bridge web view under a custom header whose title fades and whose
 * background fills in as the page scrolls. bindViews binds the views and pads the header below the
 * status bar. initData obtains the presenter and hands it a handler, and initViews configures and
 * loads the web view and registers this fragment as a scroll listener. The presenter then drives
 * the page through the handler's messages, which reload it, load a URL or set a state. The
 * lifecycle methods pause, resume and re-point the web view and the scroll listener, and
 * onDestroyView tears them down in a fixed order.
 */
package com.solronix.open.sales.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.contract.HomeContract;
import com.solronix.open.sales.entity.web.HeaderInfo;
import com.solronix.open.sales.utils.DensityUtil;
import com.solronix.open.sales.utils.WebViewUtil;
import com.solronix.open.sales.view.CommonWebActivity;
import com.solronix.open.sales.widget.ClearEditText;

import java.lang.ref.WeakReference;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.utils.SRReflectUtil;

/**
 * Listens for scroll changes so the header can follow the web view's scroll offset. The listener
 * sits on a ViewTreeObserver that can be replaced, hence the bookkeeping in checkListener.
 */
public class HomeTabCardPanelFragment extends AbsBaseFragment<HomeContract.Presenter> implements ViewTreeObserver.OnScrollChangedListener {
    @BindView(R.id.smoothRefreshLayout_home_tab_card_panel)
    public SmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.bridgeWebView_home_tab_card_panel_fragment)
    public BridgeWebView mBridgeWebView;
    @BindView(R.id.relativeLayout_home_tab_card_panel_fragment_header)
    public RelativeLayout mRelativeLayoutHeader;
    @BindView(R.id.textView_home_tab_card_panel_fragment_header_title)
    public TextView mTextViewTitle;
    @BindView(R.id.textView_home_tab_card_panel_fragment_header_search_desc)
    public ClearEditText mEditTextSearch;
    @BindView(R.id.textView_home_tab_card_panel_fragment_header_more)
    public TextView mTextViewMore;

    public Unbinder mUnBinder;
    /**
     * Scroll distance in pixels over which the header fades. At or beyond it, the header is
     * shifted up by exactly this amount and stops moving.
     */
    public int mTitleHeight;
    /**
     * The observer the scroll listener is currently registered with. checkListener compares
     * against it to catch a replaced observer, and it is null after onDestroyView.
     */
    public ViewTreeObserver mViewTreeObserver;
    /**
     * True after onPause until the web view is resumed, so resumeWebView is only called after a
     * matching pause.
     */
    public boolean mPaused = false;
    /**
     * Created in initData and handed to the presenter. Its messages are dispatched in
     * SafeLifeCycleHandler.handleMessage.
     */
    public SafeLifeCycleHandler mHandler;

    @Override
    public int initContentResId() {
        return R.layout.fragment_card_panel;
    }

    @Override
    public void bindViews(View view) {
        mUnBinder = ButterKnife.bind(this, view);
        Resources resources = mRefreshLayout.getContext().getResources();
        int sideMargin = resources.getDimensionPixelOffset(R.dimen.view_common_large_padding);
        int topMargin = DensityUtil.getStatusBarHeight(mRefreshLayout.getContext());
        mTitleHeight = getResources().getDimensionPixelOffset(R.dimen.title_height);
        // The top padding equals the status bar height so the header content sits below it. The
        // sides and bottom use the common large padding.
        mRelativeLayoutHeader.setPadding(sideMargin, topMargin, sideMargin, sideMargin);
        mRelativeLayoutHeader.requestLayout();

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than 2 characters switches the side button to the term-search label.
                // onClick uses the same threshold to choose between term search and advanced
                // search, so the two must change together.
                if(s.length() > 2) {
                    mTextViewMore.setText(R.string.last_word_search);
                }
                else {
                    mTextViewMore.setText(R.string.advance_search);
                }
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mHandler = new SafeLifeCycleHandler(this);
        // Borrows the activity's presenter when none was set, and mPresenter is used without a
        // null check from here on.
        if(mPresenter == null && getActivity() instanceof HomeContract.View) {
            mPresenter = ((HomeContract.View)getActivity()).getPresenter();
        }
        mPresenter.bindHandler(mHandler);
    }

    @Override
    public void initViews() {
        // With no network, the presenter's view is put in state 0 for the web view before any page
        // is loaded.
        if(!mPresenter.isNetworkAvailable()) {
            mPresenter.getView().setState(0, mBridgeWebView);
        }
        // Refresh, load-more and overscroll are all disabled, so the refresh layout only hosts the
        // web view.
        mRefreshLayout.setDisableLoadMore(true);
        mRefreshLayout.setDisableRefresh(true);
        mRefreshLayout.setEnableOverScroll(false);

        WebViewUtil.setupWebView(mBridgeWebView, mPresenter);

        mBridgeWebView.loadUrl("https://portal.example:443/kmweb/2019092600/pages/portal/index.portal.html");

        // The listener is registered on the observer current at this point. onLoadFinish calls
        // checkListener because the web view may report a different observer after loading.
        mViewTreeObserver = mBridgeWebView.getViewTreeObserver();
        mViewTreeObserver.addOnScrollChangedListener(this);

        mBridgeWebView.setLoadFinishListener(new BridgeWebView.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                checkListener();
            }
        });
    }

    /**
     * Resumes a paused web view first, so a URL sent while the fragment is paused still loads.
     * Does nothing once the web view field has been unbound.
     */
    public void loadUrl(String url) {
        if(mBridgeWebView != null) {
            if(mPaused) {
                WebViewUtil.resumeWebView(mBridgeWebView);

                mPaused = false;

            }
            mBridgeWebView.loadUrl(url);
        }
    }

    @Override
    public boolean needState() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, re-checks the scroll listener and binds this fragment's handler to
        // the presenter again so its messages come here. A non-empty avatar URL from the presenter
        // is then loaded into the web view.
        if(!hidden && mPresenter != null) {
            checkListener();
            mPresenter.bindHandler(mHandler);
            final String url = mPresenter.getAvatarUrl();
            if(!TextUtils.isEmpty(url)) {
                mBridgeWebView.loadUrl(url);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The scroll listener is removed and the web view is destroyed while it is still bound.
        // Then the handler's reference is cleared and queued messages are dropped, so nothing
        // reaches the fragment after unbind nulls the views.
        if(mViewTreeObserver != null) {
            // Removing a listener from a dead observer throws IllegalStateException, so that case
            // goes through the refresh library's reflection helper instead.
            if(mViewTreeObserver.isAlive()) {
                mViewTreeObserver.removeOnScrollChangedListener(this);
            }
            else {
                SRReflectUtil.removeOnScrollChangedListener(mViewTreeObserver, this);
            }
            mViewTreeObserver = null;
        }
        WebViewUtil.destroyWebView(mBridgeWebView);
        super.onDestroyView();
        mHandler.clear();
        mHandler.removeCallbacksAndMessages(null);
        mUnBinder.unbind();
    }

    @Override
    public void onPause() {

        // The web view is paused before super.onPause, and the flag records it so onResume and the
        // load methods know to resume it.
        WebViewUtil.pauseWebView(mBridgeWebView);

        mPaused = true;

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mBridgeWebView != null && mPaused) {

            WebViewUtil.resumeWebView(mBridgeWebView);

            mPaused = false;

        }
        // Only while the tab is shown, mirroring onHiddenChanged: re-checks the scroll listener
        // and loads the presenter's avatar URL when it is non-empty.
        if(mBridgeWebView != null && !isHidden()) {
            checkListener();
            final String url = mPresenter.getAvatarUrl();
            if(!TextUtils.isEmpty(url)) {
                mBridgeWebView.loadUrl(url);
            }
        }
    }

    @OnClick(R.id.textView_home_tab_card_panel_fragment_header_more)
    public void onClick(View view) {
        // Closes the soft keyboard before navigating. Any exception from the input method manager
        // is ignored, so the navigation below still happens.
        if(mPresenter.getView().isKeyboardActive()) {
            InputMethodManager mInputMethodManager = (InputMethodManager) mAppContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(mInputMethodManager != null) {
                try {
                    mInputMethodManager.toggleSoftInputFromWindow(mEditTextSearch.getWindowToken(),
                            0, 0);
                }
                catch (Exception ignore) {}
            }
        }
        // Text longer than 2 characters opens the term-search page with the input escaped by
        // Uri.encode. Otherwise the advanced filter page opens with the presenter's user name in
        // its query.
        if(mEditTextSearch.length() > 2) {
            mPresenter.getView().startView(CommonWebActivity.createIntent(getContext(),
                    mPresenter.getTag(),
                    getString(R.string.search_numbers),
                    "https://portal.example:443/kmweb/2019092600/pages/common/card/search.portal.html?input=" + Uri.encode(mEditTextSearch.getText().toString()),
                    false));
        }
        else {
            mPresenter.getView().startView(CommonWebActivity.createIntent(getContext(),
                    mPresenter.getTag(),
                    getString(R.string.advance_search),
                    "https://portal.example:443/kmweb/2019092600/pages/common/card/filterCondition.portal.html?backUrl=index&type=5&cityData=" + mPresenter.getUserName(),
                    false));
        }
    }

    @Override
    public void onScrollChanged() {
        // Example with mTitleHeight 100: scroll 40 moves the header up 40 pixels and gives the
        // title alpha 0.6. Scroll 150 moves it up exactly 100 and sets the title alpha to 0.
        float scroll = mBridgeWebView.getScrollY();
        HeaderInfo headerInfo = mPresenter.getHeaderInfo();
        if(scroll >= mTitleHeight) {
            // A missing header info, or one with an empty title, hides the header in both
            // branches.
            if(headerInfo != null ) {
                if(TextUtils.isEmpty(headerInfo.getTitle())) {
                    mRelativeLayoutHeader.setVisibility(View.GONE);
                }
                else {
                    mRelativeLayoutHeader.setVisibility(View.VISIBLE);
                }
                String color = headerInfo.getBackgroundColor();
                mTextViewTitle.setAlpha(0.0f);
                // Past the threshold, the color from the header info is applied as given.
                mRelativeLayoutHeader.setBackgroundColor(Color.parseColor(color));
            }
            else {
                mRelativeLayoutHeader.setVisibility(View.GONE);
            }
            mRelativeLayoutHeader.setTranslationY(-mTitleHeight);
        }
        else {
            if(headerInfo != null ) {
                if(TextUtils.isEmpty(headerInfo.getTitle())) {
                    mRelativeLayoutHeader.setVisibility(View.GONE);
                }
                else {
                    mRelativeLayoutHeader.setVisibility(View.VISIBLE);
                }
                String color = headerInfo.getBackgroundColor();
                // A color not starting with '#' is left alone, so the background keeps whatever
                // was last set.
                if(color.startsWith("#")) {
                    // fade the header background in as the page scrolls
                    float value = scroll / mTitleHeight;
                    mTextViewTitle.setAlpha(1 - value);
                    // The fraction becomes a two-digit hex alpha placed in front of the color
                    // digits. For example, 0.4 gives 102, hex 66, so #3366FF becomes #663366FF,
                    // and 0.05 gives 12, hex c, padded to 0c.
                    String alpha = Integer.toHexString((int) (value * 255));
                    alpha = alpha.length() < 2 ? "0" + alpha : alpha;
                    String newColor = "#" + alpha + color.substring(1);
                    mRelativeLayoutHeader.setBackgroundColor(Color.parseColor(newColor));
                }
            }
            else {
                mRelativeLayoutHeader.setVisibility(View.GONE);
            }
            // The header moves up by the same number of pixels the page has scrolled.
            mRelativeLayoutHeader.setTranslationY(-scroll);
        }
    }

    /**
     * Resumes a paused web view as loadUrl does, then sets the scroll position to the top before
     * reloading the current page.
     */
    public void reloadWeb() {
        if(mBridgeWebView != null) {
            if(mPaused) {

                WebViewUtil.resumeWebView(mBridgeWebView);

                mPaused = false;

            }
            mBridgeWebView.scrollTo(0, 0);
            mBridgeWebView.reload();
        }
    }

    /**
     * Keeps only a weak reference, so queued messages do not keep a destroyed fragment alive.
     * After clear(), or once the fragment is collected, every message is dropped.
     */
    private static class SafeLifeCycleHandler extends Handler {
        public WeakReference<HomeTabCardPanelFragment> fragmentRef;

        public SafeLifeCycleHandler(HomeTabCardPanelFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public void clear() {
            fragmentRef.clear();
        }

        @Override
        public void handleMessage(Message msg) {
            HomeTabCardPanelFragment fragment = fragmentRef.get();
            if(fragment == null) return;
            // Of the presenter's message codes, one reloads the page and one loads the URL carried
            // in obj. A third sets a view state parsed from obj, so obj must then be a numeric
            // string or Integer.valueOf throws NumberFormatException. Other codes are ignored.
            switch (msg.what) {
                case 261:
                    fragment.reloadWeb();
                    break;
                case 257:
                    fragment.loadUrl((String) msg.obj);
                    break;
                case 265:
                    fragment.mPresenter.getView().setState(Integer.valueOf((String) msg.obj), fragment.mBridgeWebView);
                    break;
                default:
                    break;
            }
        }
    }

    // re-attach the scroll listener when the web view's tree observer has changed
    private void checkListener() {
        // Adds the listener to the new observer before removing it from the old one. When the
        // observer is unchanged nothing happens, so repeated calls never register twice.
        final ViewTreeObserver viewTreeObserver = mBridgeWebView.getViewTreeObserver();

        if(viewTreeObserver != mViewTreeObserver) {
            viewTreeObserver.addOnScrollChangedListener(this);
            if(mViewTreeObserver != null) {
                if(mViewTreeObserver.isAlive()) {
                    mViewTreeObserver.removeOnScrollChangedListener(this);
                }
                else {
                    SRReflectUtil.removeOnScrollChangedListener(mViewTreeObserver, this);
                }
            }
            mViewTreeObserver = viewTreeObserver;
        }
    }
}
