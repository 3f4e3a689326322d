/*
 * Binds the card panel fragment's six views with ButterKnife and routes clicks on the side button
 * to the fragment's onClick. unbind clears those fields and that listener, and may run only once.
 */
package com.solronix.open.sales.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.solronix.open.sales.R;
import com.solronix.open.sales.widget.ClearEditText;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class HomeTabCardPanelFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, and a second unbind that sees null throws IllegalStateException.
     */
    public HomeTabCardPanelFragment target;

    /**
     * Kept so unbind can remove the click listener, which captures the fragment.
     */
    public View viewMore;

    /**
     * Each lookup throws IllegalStateException if the id is missing or the view has the wrong
     * class, so a layout without these ids fails as soon as the fragment binds.
     */
    @UiThread
    public HomeTabCardPanelFragment_ViewBinding(final HomeTabCardPanelFragment target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout_home_tab_card_panel, "field 'mRefreshLayout'", SmoothRefreshLayout.class);
        target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridgeWebView_home_tab_card_panel_fragment, "field 'mBridgeWebView'", BridgeWebView.class);
        target.mRelativeLayoutHeader = Utils.findRequiredViewAsType(source, R.id.relativeLayout_home_tab_card_panel_fragment_header, "field 'mRelativeLayoutHeader'", RelativeLayout.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_home_tab_card_panel_fragment_header_title, "field 'mTextViewTitle'", TextView.class);
        target.mEditTextSearch = Utils.findRequiredViewAsType(source, R.id.textView_home_tab_card_panel_fragment_header_search_desc, "field 'mEditTextSearch'", ClearEditText.class);
        // Looked up once as a View, so the same instance fills mTextViewMore and receives the
        // debounced listener.
        view = Utils.findRequiredView(source, R.id.textView_home_tab_card_panel_fragment_header_more, "field 'mTextViewMore' and method 'onClick'");
        target.mTextViewMore = Utils.castView(view, R.id.textView_home_tab_card_panel_fragment_header_more, "field 'mTextViewMore'", TextView.class);
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Nulls the fragment's fields, then removes the listener before dropping the last reference to
     * the view.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeTabCardPanelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mBridgeWebView = null;
        target.mRelativeLayoutHeader = null;
        target.mTextViewTitle = null;
        target.mEditTextSearch = null;
        target.mTextViewMore = null;

        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
