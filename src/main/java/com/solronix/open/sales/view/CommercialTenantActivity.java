/*
 * Shows a merchant's details: level, upgrade hint, addresses, type, signing state and business
 * scope, taken from a CommercialTenantEntity passed in the launch intent. createIntent packs the
 * entity and the account flags. initCreate binds the views and attaches a
 * CommercialTenantPresenter, and initViews fills the screen from the intent. On each onRestart the
 * activity asks the presenter to reload, and querySuccess repaints through the same setUI. The
 * main-account flag decides whether the deposit button shows and whether the business scope row
 * can be opened.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.CommercialTenantContract;
import com.solronix.open.sales.entity.http.resp.CommercialTenantEntity;
import com.solronix.open.sales.presenter.CommercialTenantPresenter;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 类描述: 商户信息activity
 * 包名: com.solronix.open.sales.view
 */

public class CommercialTenantActivity extends AbsBaseActivity<CommercialTenantContract.Presenter>
        implements CommercialTenantContract.View {

    /**
     * Intent extra keys shared by createIntent and the reads in initViews and setUI.
     */
    public static final String INTENT_INFO = "info";
    public static final String INTENT_IS_MAIN_ACCOUNT = "is_main_account";//判断是否是主账号
    public static final String INTENT_POPULARIZE = "popularize";

    @BindView(R.id.textView_commercial_tenant_name)
    public TextView mTextViewName;
    @BindView(R.id.textView_commercial_tenant_channel_id)
    public TextView mTextViewChannelId;
    @BindView(R.id.textView_commercial_tenant_address)
    public TextView mTextViewAddress;
    @BindView(R.id.textView_commercial_tenant_type)
    public TextView mTextViewType;
    @BindView(R.id.textView_commercial_tenant_property)
    public TextView mTextViewProperty;
    @BindView(R.id.textView_commercial_tenant_create_time)
    public TextView mTextViewCreateTime;
    @BindView(R.id.textView_commercial_tenant_sign_state)
    public TextView mTextViewSignState;
    @BindView(R.id.textView_commercial_tenant_sign_time)
    public TextView mTextViewSignTime;
    @BindView(R.id.imageView_commercial_tenant_current_level)
    public ImageView mImageViewCurrentLevel;
    @BindView(R.id.textView_commercial_tenant_privilege)
    public TextView mTextViewPrivilege;
    @BindView(R.id.textView_commercial_tenant_next_level)
    public TextView mTextViewNextLevel;
    @BindView(R.id.button_commercial_tenant_check_detail)
    public Button mButtonDetail;//检测保证金
    @BindView(R.id.relativeLayout_commercial_tenant_signature)
    public RelativeLayout mRelativeLayoutSignature;
    @BindView(R.id.textView_commercial_tenant_business_scope)
    public TextView mTextViewBusinessScope;
    @BindView(R.id.imageView_commercial_tenant_line)
    public ImageView mImageViewLine;
    @BindView(R.id.relativeLayout_commercial_tenant_address)
    public RelativeLayout mRelativeLayoutAddress;
    @BindView(R.id.textView_commercial_tenant_store_address)
    public TextView mTextViewStoreAddress;
    @BindView(R.id.linearLayout_commercial_tenant_business_scope_container)
    public LinearLayout mLinearLayoutScopeContainer;

    /**
     * 外部跳转
     *
     * @param context          上下文
     * @param info             商户信息
     * @param isMainAccount    是否是主账号
     * @return    intent
     */
    public static Intent createIntent(Context context,
                                      CommercialTenantEntity info,
                                      String isMainAccount,
                                      String popularize) {
        // The entity goes in as a Parcelable and the main-account flag as a String, matching how
        // initViews and setUI read them back.
        Intent intent = new Intent(context, CommercialTenantActivity.class);
        intent.putExtra(INTENT_INFO, info);
        intent.putExtra(INTENT_IS_MAIN_ACCOUNT, isMainAccount);
        intent.putExtra(INTENT_POPULARIZE, popularize);
        return intent;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_commercial_tenant;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Binding comes first so the view fields exist before the presenter is attached with the
        // saved state.
        ButterKnife.bind(this);
        mPresenter = new CommercialTenantPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        // The left button's listener finishes this activity, and FilterOnClickEvent filters out
        // repeat clicks.
        new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new CommercialTenantActivity$1(this))
                .setTitle(0, R.string.commercial_tenant_info);
    }

    @Override
    public void initViews() {
        CommercialTenantEntity entity = getIntent().getParcelableExtra(INTENT_INFO);
        // Without an entity in the intent, the screen keeps its layout defaults until querySuccess
        // supplies data.
        if (entity != null)  {
            // Only the exact value "0" hides the deposit button; a missing flag leaves it visible.
            if ("0".equals(getIntent().getStringExtra(INTENT_IS_MAIN_ACCOUNT)))  {
                mButtonDetail.setVisibility(View.GONE);
            }
            setUI(entity);
        }
    }

    @OnClick({R.id.button_commercial_tenant_check_detail, R.id.relativeLayout_commercial_tenant_signature,
            R.id.linearLayout_commercial_tenant_business_scope_container})
    public void onClick(View v) {
        Intent intent = null;
        // Each branch either builds an intent for the shared startActivity call below or starts
        // its screen itself.
        switch (v.getId())  {
            case R.id.button_commercial_tenant_check_detail:
                intent = new Intent(this, DepositActivity.class);
                break;
            case R.id.relativeLayout_commercial_tenant_signature:
                // Opens the signing details in a web screen at a fixed URL, titled with the
                // signature detail string and passing the presenter's tag.
                intent = CommonWebActivity.createIntent(this, mPresenter.getTag(), getString(R.string.signature_detail),
                        "https://sales.example:2443/ums/views/signedInfo.html", true);
                break;
            case R.id.linearLayout_commercial_tenant_business_scope_container:
                // This branch leaves intent null, so the final startActivity is skipped for it.
                startView(new Intent(getAppContext(), BusinessScopeActivity.class));
                break;
        }
        if (intent != null)  {
            startActivity(intent);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the merchant each time the user comes back to this screen; the result arrives
        // through querySuccess.
        mPresenter.loadTenant();//刷新数据
    }

    /**
     * 设置UI
     *
     * @param entity    商户信息
     */
    private void setUI(CommercialTenantEntity entity) {
        //商户等级
        if ("1".equals(entity.getLevel())) {
            mImageViewCurrentLevel.setImageResource(R.drawable.icon_level01);

            // For level "1" the hint depends on getNextLevel: "2" gives the platinum text, "3" the
            // VIP text, and anything else an empty line. Both texts fill the same format string
            // with a merchant name and getNeedNums.
            String text = "";
            if ("2".equals(entity.getNextLevel())) {//白金商户
                text = String.format(getString(R.string.upgrade_level_need_open_card), getString(R.string.platinum_merchant), entity.getNeedNums());
            } else if ("3".equals(entity.getNextLevel())) {//VIP商户
                text = String.format(getString(R.string.upgrade_level_need_open_card), getString(R.string.vip_merchant), entity.getNeedNums());
            }
            mTextViewNextLevel.setText(text);
        } else if ("2".equals(entity.getLevel())) {
            mImageViewCurrentLevel.setImageResource(R.drawable.icon_level02);

            // Level "2" always points to VIP, whatever getNextLevel holds.
            String text = String.format(getString(R.string.upgrade_level_need_open_card), getString(R.string.vip_merchant), entity.getNeedNums());
            mTextViewNextLevel.setText(text);
        } else if ("3".equals(entity.getLevel())) {
            mImageViewCurrentLevel.setImageResource(R.drawable.icon_level03);
            // Level "3" has no higher level, so the hint is cleared. Any other level value leaves
            // both the icon and the hint as they were, which on a reload means the values from the
            // previous setUI call.
            mTextViewNextLevel.setText("");
        }

        //门店地址
        mTextViewStoreAddress.setText(entity.getStoreAddress());
        mTextViewPrivilege.setText(entity.getUsePower());
        //经营地址
        mTextViewAddress.setText(entity.getAddress());
        mTextViewChannelId.setText(entity.getDealerId());
        mTextViewCreateTime.setText(entity.getCreateTime());
        mTextViewName.setText(entity.getCompanyName());
        // Merchant type "1" hides the separator line and the address row; the other branch only
        // sets the property text.
        if ("1".equals(entity.getMerchantType())) {//企业商户
            mTextViewProperty.setText(R.string.company);
            //隐藏
            mImageViewLine.setVisibility(View.GONE);
            mRelativeLayoutAddress.setVisibility(View.GONE);
        } else {//个体商户
            mTextViewProperty.setText(R.string.personal);
        }
        mTextViewType.setText(entity.getNatureNickName());
        //签约状态
        if ("1".equals(entity.getSign()))  {
            mTextViewSignState.setText(R.string.has_signed);
            // With setClickable(false) the signature row no longer delivers the onClick bound to
            // it, so the signing details open only when getSign is "1".
            mRelativeLayoutSignature.setClickable(true);
        }  else  {
            mTextViewSignState.setText(R.string.has_not_signed);
            mRelativeLayoutSignature.setClickable(false);
        }
        mTextViewSignTime.setText(entity.getSignTime());
        mTextViewBusinessScope.setText(entity.getAttributeStr());
        //判断是否是主账号
        String isMainAccount = getIntent().getStringExtra(INTENT_IS_MAIN_ACCOUNT);
        // This check needs "1", while initViews hides the deposit button on "0". A missing flag
        // therefore keeps the button but makes the scope row unclickable.
        if ("1".equals(isMainAccount))  {
            mLinearLayoutScopeContainer.setClickable(true);
            //显示产品范围箭头
            mTextViewBusinessScope.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.yyz_ic_arrow_each, 0);
        }  else  {
            mLinearLayoutScopeContainer.setClickable(false);
            //隐藏箭头
            mTextViewBusinessScope.setCompoundDrawables(null, null, null, null);
        }

    }

    @Override
    public void querySuccess(CommercialTenantEntity tenantEntity) {
        // Presenter callback that repaints the whole screen with the reloaded entity.
        setUI(tenantEntity);
    }
}
