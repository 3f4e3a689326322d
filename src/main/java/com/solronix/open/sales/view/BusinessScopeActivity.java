/*
 * Shows a merchant's business scope as a list built by hand in a LinearLayout, and lets the user
 * apply for areas that are not yet opened. The presenter is attached in initCreate and reports
 * back through the view callbacks: onQueried rebuilds the whole list, and a tap on an apply button
 * goes to requestApply. The presenter then answers with either onRequestInAudit or
 * goToApplyForSell. Returning to the screen through onRestart, or getting a request into review,
 * calls queryScope again so the rows show fresh states.
 */
package com.solronix.open.sales.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.BusinessScopeContract;
import com.solronix.open.sales.entity.http.BusinessScopeEntity;
import com.solronix.open.sales.presenter.BusinessScopePresenter;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.utils.ViewClickFilter;

import java.util.List;

/**
 * 经营范围: each operator with its state and areas; an area not opened can be applied for.
 * Opened from the merchant info screen (main accounts only).
 */
public class BusinessScopeActivity extends AbsBaseActivity<BusinessScopeContract.Presenter> implements BusinessScopeContract.View {

    /**
     * Holds every header and row view; onQueried empties it first, so repeated queries never stack
     * duplicate entries.
     */
    public LinearLayout mLinearLayoutContainer;

    @Override
    public int initContentResId() {
        return R.layout.activity_business_scope;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // The container is looked up before the presenter is attached, so it is in place by the
        // time results reach onQueried.
        mLinearLayoutContainer = findViewById(R.id.linearLayout_business_scope_container);
        mPresenter = new BusinessScopePresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setTitle(0, R.string.commercial_tenant_business_scope);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // back from an application: its area is under review now
        mPresenter.queryScope();
    }

    /**
     * One header per operator, then a row per area; a row not opened carries the apply button.
     */
    @Override
    public void onQueried(List<BusinessScopeEntity.OperatorEntity> datas) {
        mLinearLayoutContainer.removeAllViews();
        for (final BusinessScopeEntity.OperatorEntity operator : datas) {
            // Inflating with the container as parent but attachToRoot false gives the view the
            // container's layout params, and addView then attaches it exactly once.
            View header = mInflater.inflate(R.layout.item_business_scope_operator, mLinearLayoutContainer, false);
            ((TextView) header.findViewById(R.id.textView_item_business_scope_operator_name)).setText(operator.getName());
            ((TextView) header.findViewById(R.id.textView_item_business_scope_operator_state)).setText(stateText(operator.getState()));
            mLinearLayoutContainer.addView(header);
            // An operator with null scopes still gets its header, just no area rows under it.
            if (operator.getScopes() == null) {
                continue;
            }
            for (final BusinessScopeEntity.OperatorEntity.AreaEntity area : operator.getScopes()) {
                View row = mInflater.inflate(R.layout.item_business_scope_area, mLinearLayoutContainer, false);
                ((TextView) row.findViewById(R.id.textView_item_business_scope_area)).setText(area.getArea());
                ((TextView) row.findViewById(R.id.textView_item_business_scope_area_state)).setText(stateText(area.getState()));
                View apply = row.findViewById(R.id.textView_item_business_scope_area_apply);
                // Only an unopened area shows the button. Opened and under-review rows still get
                // the listener, but the button is gone and cannot be tapped.
                apply.setVisibility(BusinessScopeEntity.STATE_UNOPENED.equals(area.getState()) ? View.VISIBLE : View.GONE);
                apply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ViewClickFilter.isFastDoubleClick()) {
                            // operator and area are final per loop pass, so each button sends its
                            // own operator type and scope id, not the last row's.
                            mPresenter.requestApply(operator.getType(), area.getScopeId());
                        }
                    }
                });
                mLinearLayoutContainer.addView(row);
            }
        }
    }

    @Override
    public void onRequestInAudit() {
        showToast(R.string.scope_request_in_audit);
        // Querying again after the toast rebuilds the list, so the applied area shows its new
        // state.
        mPresenter.queryScope();
    }

    @Override
    public void goToApplyForSell(String operator, String cityCode) {
        // Opens the sell-card application for the operator and city code supplied by the
        // presenter.
        startActivity(ApplyForSellCardActivity.createIntent(this, operator, cityCode, false, ""));
    }

    /**
     * Maps a state to its label by calling equals on the constants, so a null state does not
     * throw; null, like any unknown value, shows as not opened (null gives scope_state_unopened).
     */
    private String stateText(String state) {
        if (BusinessScopeEntity.STATE_OPENED.equals(state)) {
            return getString(R.string.scope_state_opened);
        } else if (BusinessScopeEntity.STATE_UNDER_REVIEW.equals(state)) {
            return getString(R.string.scope_state_under_review);
        }
        return getString(R.string.scope_state_unopened);
    }
}
