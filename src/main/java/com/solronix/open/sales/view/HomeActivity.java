/*
 * Runs the home screen, which has a bottom tab bar built from the static TABS list. Each tab's
 * fragment is added under its tag the first time it is chosen, and after that it is shown or
 * hidden. The chosen index comes from saved state, from the launching intent, or from a later
 * intent delivered to onNewIntent, and it is capped at the last tab. The presenter supplies the
 * shop name, the unread count, the prompt to resume a replace-card order, the QR-code image, and
 * web-bridge requests: dialogs whose button index goes back to the page, the card-panel header,
 * and page reloads.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.HomeContract;
import com.solronix.open.sales.entity.Tab;
import com.solronix.open.sales.entity.http.resp.ReplaceCardOrderRecoverRespEntity;
import com.solronix.open.sales.entity.web.HeaderInfo;
import com.solronix.open.sales.presenter.HomePresenter;
import com.solronix.open.sales.view.fragment.HomeTabAccountFragment;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.view.fragment.HomeTabCardPanelFragment;
import com.solronix.open.sales.view.fragment.HomeTabFeaturesFragment;
import com.solronix.open.sales.view.fragment.HomeTabInterpersonalFragment;
import com.solronix.open.sales.view.fragment.HomeTabMoreFragment;
import com.solronix.open.sales.view.fragment.HomeTabWorkPlatformFragment;
import com.solronix.open.sales.view.fragment.HomeTabXiNiuAccountFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页: 底部标签切换各标签页, 共用一个控制器
 */
public class HomeActivity extends AbsBaseActivity<HomeContract.Presenter> implements HomeContract.View {

    /**
     * 标签页, 各标签页随其页面接入
     */
    public static final List<Tab> TABS = new ArrayList<>();

    static {
        // A tab's position in this list is its position in the bar and its index in intents.
        // setHeader relies on the card panel being entry 0.
        TABS.add(new Tab("card_panel", HomeTabCardPanelFragment.class, R.string.card_panel));
        TABS.add(new Tab("features", HomeTabFeaturesFragment.class, R.string.features));
        TABS.add(new Tab("work_platform", HomeTabWorkPlatformFragment.class, R.string.work_platform));
        TABS.add(new Tab("interpersonal", HomeTabInterpersonalFragment.class, R.string.interpersonal));
        TABS.add(new Tab("xiniu_account", HomeTabXiNiuAccountFragment.class, R.string.account));
        TABS.add(new Tab("account", HomeTabAccountFragment.class, R.string.mine));
        TABS.add(new Tab("more", HomeTabMoreFragment.class, R.string.more));
    }

    public LinearLayout mLinearLayoutTabs;
    public TextView mTextViewName;
    public Dialog mDialogQrCode;
    public Dialog mDialogReplaceCardOrder;
    public ImageView mImageViewQrCode;
    /**
     * Stored in onSaveInstanceState, so the same tab comes back after the activity is recreated.
     */
    public int mSelectedIndex;
    public int mUnreadCount;

    public static Intent createIntent(Context context, int index) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(HomeContract.KEY_SELECTED_INDEX, index);
        // If a HomeActivity is already running, the screens above it are finished and the new
        // intent goes to its onNewIntent instead of starting a second home screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public boolean enableTitle() {
        // The shared title bar is turned off. initTitle fills this layout's own name view instead.
        return false;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_home;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mPresenter = new HomePresenter();
        mPresenter.attachView(this, savedInstanceState);
        // Saved state takes priority over the intent. With neither, the first tab is used.
        mSelectedIndex = savedInstanceState != null ? savedInstanceState.getInt(HomeContract.KEY_SELECTED_INDEX)
                : getIntent().getIntExtra(HomeContract.KEY_SELECTED_INDEX, 0);
    }

    @Override
    public void initTitle() {
        mTextViewName = findViewById(R.id.textView_home_name);
        mTextViewName.setText(mPresenter.getShopName());
    }

    @Override
    public void initViews() {
        mLinearLayoutTabs = findViewById(R.id.linearLayout_home_tabs);
        for (int i = 0; i < TABS.size(); i++) {
            // Tabs are inflated without attaching and then added in order, so child i of the bar
            // matches TABS entry i. selectTab depends on that for getChildAt.
            TextView tabView = (TextView) mInflater.inflate(R.layout.layout_home_tab, mLinearLayoutTabs, false);
            tabView.setText(TABS.get(i).title);
            final int index = i;
            tabView.setOnClickListener(v -> selectTab(index));
            mLinearLayoutTabs.addView(tabView);
        }
        if (!TABS.isEmpty()) {
            // Caps the index at the last tab. Example: index 9 with seven tabs selects index 6.
            selectTab(Math.min(mSelectedIndex, TABS.size() - 1));
        }
        mPresenter.refreshUnread();
        mPresenter.loadReplaceCardOrder();
    }

    /**
     * 显示第 index 个标签页, 其余隐藏
     */
    public void selectTab(int index) {
        mSelectedIndex = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.size(); i++) {
            Tab tab = TABS.get(i);
            // Fragments are looked up by tag, so ones the fragment manager restores after
            // recreation are reused instead of being added a second time.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tab.tag);
            if (i == index) {
                if (fragment == null) {
                    // Fragment.instantiate creates the tab by class name, which requires a public
                    // no-argument constructor.
                    transaction.add(R.id.frameLayout_home_container, Fragment.instantiate(this, tab.clazz.getName()), tab.tag);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            mLinearLayoutTabs.getChildAt(i).setSelected(i == index);
        }
        // commitAllowingStateLoss still commits after state has been saved, for example when
        // onNewIntent arrives, but that tab change can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The presenter sees the intent first, and then the tab is switched. An intent without an
        // index selects tab 0.
        mPresenter.handleIntent(intent);
        if (!TABS.isEmpty()) {
            selectTab(Math.min(intent.getIntExtra(HomeContract.KEY_SELECTED_INDEX, 0), TABS.size() - 1));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(HomeContract.KEY_SELECTED_INDEX, mSelectedIndex);
    }

    @Override
    public void updateUnread(int messageCount) {
        mUnreadCount = messageCount;
    }

    @Override
    public void startLoginView() {
        onLogout();
    }

    @Override
    public void deviceConnected() {
    }

    @Override
    public void deviceDisconnected() {
    }

    @Override
    public void onReceiveQrCode(String url, Bitmap bitmap) {
        // The dialog and its image view are created once, and each call only swaps the bitmap. The
        // url is not used here. Showing the dialog is left to showQrCodeDialog, which does nothing
        // until this method has run once.
        if (mDialogQrCode == null) {
            mDialogQrCode = new Dialog(this);
            mImageViewQrCode = new ImageView(this);
            mDialogQrCode.setContentView(mImageViewQrCode);
        }
        mImageViewQrCode.setImageBitmap(bitmap);
    }

    @Override
    public void showQrCodeDialog() {
        if (mDialogQrCode != null && !mDialogQrCode.isShowing()) {
            mDialogQrCode.show();
        }
    }

    @Override
    public void dismissQrCodeDialog() {
        if (mDialogQrCode != null && mDialogQrCode.isShowing()) {
            mDialogQrCode.dismiss();
        }
    }

    @Override
    public boolean isKeyboardActive() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null service counts as an inactive keyboard.
        return manager != null && manager.isActive();
    }

    /**
     * 继续办理: the step the order stopped at (Constant.ReplaceCardStepCode)
     */
    @Override
    public void showReplaceCardOrderDialog(final ReplaceCardOrderRecoverRespEntity order) {
        // A new dialog is built on every call and stored in the field, replacing the earlier
        // reference.
        mDialogReplaceCardOrder = DialogUtil.createPromptDialog(this, getString(R.string.replace_card_unfinished, order.getPhoneNumber()),
                R.drawable.icon_alarm, getString(R.string.replace_card_later), getString(R.string.replace_card_go_on),
                R.color.dialog_text_second, R.color.colorPrimary, null, v -> {
                    mDialogReplaceCardOrder.dismiss();
                    // replaceStep1002 resumes at step four and replaceStep1003 at step five. Any
                    // other status goes to step six.
                    switch (order.getOrderStatusCode()) {
                        case Constant.ReplaceCardStepCode.replaceStep1002:
                            startActivity(ReplaceCardStepFourActivity.createIntent(this, null, order.getSysOrderId(), order.getIsShowAccept()));
                            break;
                        case Constant.ReplaceCardStepCode.replaceStep1003:
                            startActivity(ReplaceCardStepFiveActivity.createIntent(this, order.getSysOrderId()));
                            break;
                        default:
                            startActivity(ReplaceCardStepSixActivity.createIntent(this, order.getSysOrderId()));
                            break;
                    }
                }, true);
        mDialogReplaceCardOrder.show();
    }

    @Override
    public void setState(int state, BridgeWebView webView) {
        // Only state 0 shows the web view; any other value hides it.
        webView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 网页要求的对话框, 所点按钮的序号回给网页
     */
    @Override
    public void showDialog(String code, String content, String[] btn, CallBackFunction callBackFunction) {
        // The dialog cannot be cancelled, so it closes only through its buttons, and each button
        // reports its index to the page.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(content).setCancelable(false);
        if (btn != null && btn.length > 0) {
            // The first label becomes the positive button and answers "0", and the second becomes
            // the negative button and answers "1". Any further labels are ignored.
            builder.setPositiveButton(btn[0], (dialog, which) -> answerDialog(callBackFunction, "0"));
        }
        if (btn != null && btn.length > 1) {
            builder.setNegativeButton(btn[1], (dialog, which) -> answerDialog(callBackFunction, "1"));
        }
        builder.show();
    }

    private static void answerDialog(CallBackFunction callBackFunction, String index) {
        if (callBackFunction != null) {
            callBackFunction.onCallBack(index);
        }
    }

    /**
     * 卡面板的页头: 网页的标题, 及网页给出的颜色; 颜色不合格时不变
     */
    @Override
    public void setHeader(HeaderInfo headerInfo) {
        // Returns early if the card panel (tab 0) has not been added yet or its title view is not
        // set. In either case the header is left unchanged.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TABS.get(0).tag);
        if (!(fragment instanceof HomeTabCardPanelFragment) || ((HomeTabCardPanelFragment) fragment).mTextViewTitle == null) {
            return;
        }
        HomeTabCardPanelFragment panel = (HomeTabCardPanelFragment) fragment;
        panel.mTextViewTitle.setText(headerInfo.getTitle());
        // The header bar is hidden when the title is empty.
        panel.mRelativeLayoutHeader.setVisibility(TextUtils.isEmpty(headerInfo.getTitle()) ? View.GONE : View.VISIBLE);
        // Color.parseColor throws IllegalArgumentException for an unrecognised string such as
        // "orange1". "#FF8800" parses. Because both colours share this try block, a bad background
        // colour also skips the text colour.
        try {
            if (!TextUtils.isEmpty(headerInfo.getBackgroundColor())) {
                panel.mRelativeLayoutHeader.setBackgroundColor(Color.parseColor(headerInfo.getBackgroundColor()));
            }
            if (!TextUtils.isEmpty(headerInfo.getFrontColor())) {
                panel.mTextViewTitle.setTextColor(Color.parseColor(headerInfo.getFrontColor()));
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public void pageReload(String url, String depiction) {
        // Only the url goes to the presenter; the description is not used.
        mPresenter.loadPage(url);
    }
}
