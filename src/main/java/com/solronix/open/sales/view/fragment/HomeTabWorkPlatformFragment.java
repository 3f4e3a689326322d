/*
 * Builds the work-platform tab, which has a title bar sized to sit below the status bar and a grid
 * of entry views whose clicks each open one business screen. ButterKnife binds the title views in
 * bindViews, and the Unbinder it returns is released in onDestroyView, so the bound fields can
 * only be used between those two calls. initData sets the title text and the title container's
 * height, and initViews does nothing. Every click from the thirteen bound ids lands in onClick. It
 * switches on the view id and starts exactly one activity per id, always with the host activity as
 * context; the special-card entry also passes the presenter's tag.
 */
package com.solronix.open.sales.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solronix.open.sales.R;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.view.CommonWebActivity;
import com.solronix.open.sales.view.CardActivity;
import com.solronix.open.sales.view.CardQueryActivity;
import com.solronix.open.sales.view.AdditionalMaterialsActivity;
import com.solronix.open.sales.view.DeviceManagerActivity;
import com.solronix.open.sales.view.FlowRechargeActivity;
import com.solronix.open.sales.view.FlowRechargeHistoryActivity;
import com.solronix.open.sales.view.TransferUserStepOnePswActivity;
import com.solronix.open.sales.view.ReplaceCardStepOneActivity;
import com.solronix.open.sales.view.MakeCardRecordVerifyActivity;
import com.solronix.open.sales.view.MessageCenterActivity;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.contract.HomeContract;
import com.solronix.open.sales.utils.DensityUtil;
import com.solronix.open.sales.view.CommercialTenantActivity;
import com.solronix.open.sales.view.ShareActivity;

/**
 * 工作台: 各业务入口, 每个入口打开其页面
 */
public class HomeTabWorkPlatformFragment extends AbsBaseFragment<HomeContract.Presenter> {

    /**
     * Filled by ButterKnife.bind in bindViews and set back to null by mUnBinder.unbind, so it can
     * only be read while the view exists.
     */
    @BindView(R.id.textView_common_title_center)
    public TextView mTextViewTitleCenter;
    @BindView(R.id.frameLayout_common_title_container)
    public FrameLayout mFrameLayoutTitleContainer;
    @BindView(R.id.imageView_common_title_right)
    public ImageView mImageViewTitleRight;

    /**
     * Handle returned by ButterKnife.bind. unbind clears the bound fields and click bindings, and
     * ButterKnife throws IllegalStateException on a second unbind, so each bind needs exactly one
     * unbind.
     */
    public Unbinder mUnBinder;

    @Override
    public int initContentResId() {
        return R.layout.fragment_work_platform;
    }

    @Override
    public void bindViews(View view) {
        // Binds the three title fields and the @OnClick handler to this root. It must run before
        // initData touches mTextViewTitleCenter or mFrameLayoutTitleContainer, which are null
        // until then.
        mUnBinder = ButterKnife.bind(this, view);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The container's new height is the status bar height plus the title_height dimension; for
        // example, a 63 px status bar and a 144 px title give 207 px. The width -1 means
        // MATCH_PARENT. Using LinearLayout.LayoutParams requires the container's parent to be a
        // LinearLayout.
        mTextViewTitleCenter.setText(R.string.work_platform);
        // 标题栏在状态栏之下
        mFrameLayoutTitleContainer.setLayoutParams(new LinearLayout.LayoutParams(-1,
                DensityUtil.getStatusBarHeight(mFrameLayoutTitleContainer.getContext())
                        + getResources().getDimensionPixelOffset(R.dimen.title_height)));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super drops the fragment's references to the destroyed view tree. The
        // fields are null afterwards, so nothing may touch them after onDestroyView.
        mUnBinder.unbind();
    }

    /**
     * One handler serves all thirteen ids. ButterKnife routes each click here with the clicked
     * view, and the switch below picks the screen by that view's id.
     */
    @OnClick({R.id.imageView_common_title_right, R.id.textView_home_tab_discover_fragment_made_public_card_special,
            R.id.textView_home_tab_discover_fragment_replace_card, R.id.textView_home_tab_discover_fragment_additional_materials,
            R.id.textView_home_tab_discover_fragment_transfer_user, R.id.textView_home_tab_discover_fragment_my_card,
            R.id.textView_home_tab_discover_fragment_my_activate_card, R.id.textView_home_tab_discover_fragment_flow_recharge,
            R.id.textView_home_tab_discover_fragment_merchant_activation, R.id.textView_home_tab_discover_fragment_device_manager,
            R.id.textView_home_tab_discover_fragment_buy_history, R.id.textView_home_tab_discover_fragment_share,
            R.id.textView_home_tab_discover_fragment_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_common_title_right:
                // 消息中心, 如更多标签页与设置页的标题右侧
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                break;
            case R.id.textView_home_tab_discover_fragment_made_public_card_special:
                // 制卡专区: its page hands an order to the made-card screens (bridge step 2007)
                startActivity(CommonWebActivity.createIntent(getActivity(), mPresenter.getTag(),
                        getString(R.string.made_public_card_special), Constant.URL.pageChengCard, false));
                break;
            case R.id.textView_home_tab_discover_fragment_replace_card:
                startActivity(ReplaceCardStepOneActivity.createIntent(getActivity()));
                break;
            case R.id.textView_home_tab_discover_fragment_additional_materials:
                startActivity(AdditionalMaterialsActivity.createIntent(getActivity(), null));
                break;
            case R.id.textView_home_tab_discover_fragment_transfer_user:
                // Unlike the other entries, this screen is launched through its own static start
                // helper rather than an Intent passed to startActivity.
                TransferUserStepOnePswActivity.start(getActivity(), null);
                break;
            case R.id.textView_home_tab_discover_fragment_my_card:
                startActivity(CardQueryActivity.createIntent(getActivity(), null));
                break;
            case R.id.textView_home_tab_discover_fragment_my_activate_card:
                startActivity(new Intent(getActivity(), CardActivity.class));
                break;
            case R.id.textView_home_tab_discover_fragment_flow_recharge:
                startActivity(FlowRechargeActivity.createIntent(getActivity()));
                break;
            case R.id.textView_home_tab_discover_fragment_merchant_activation:
                // The signed-in account is the merchant's own, its main account.
                startActivity(CommercialTenantActivity.createIntent(getActivity(), null, "1", null));
                break;
            case R.id.textView_home_tab_discover_fragment_device_manager:
                startActivity(DeviceManagerActivity.createIntent(getActivity(), false));
                break;
            case R.id.textView_home_tab_discover_fragment_buy_history:
                startActivity(FlowRechargeHistoryActivity.createIntent(getActivity()));
                break;
            case R.id.textView_home_tab_discover_fragment_share:
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            case R.id.textView_home_tab_discover_fragment_record:
                startActivity(MakeCardRecordVerifyActivity.createIntent(getActivity()));
                break;
            // Only the ids listed in @OnClick reach this method, and each of them has a case, so
            // this branch does nothing for them.
            default:
                break;
        }
    }
}
