/*
 * Shows the pages of the acceptance form as images loaded by Glide and lets the customer confirm
 * them through submit. initData asks the presenter to load the form. refresh rebuilds the page
 * list from the presenter's images and enables Confirm only when there is at least one page.
 */
package com.solronix.open.sales.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solronix.open.sales.R;
import com.solronix.open.sales.app.GlideApp;
import com.solronix.open.sales.contract.OpenUnicomCardContract;
import com.solronix.open.sales.entity.http.resp.UnicomAcceptOrderEntity;

import java.util.List;

/**
 * 联通开卡第四步: the acceptance form's pages, which the customer confirms
 */
public class OpenUnicomCardStepFourFragment extends OpenCardStepFragment {

    public LinearLayout mLayoutPages;
    public Button mButtonConfirm;

    @Override
    public int initContentResId() {
        return R.layout.fragment_open_unicom_card_step_four;
    }

    @Override
    public void bindViews(View root) {
        mLayoutPages = root.findViewById(R.id.linearLayout_open_unicom_card_step_four_pages);
        mButtonConfirm = root.findViewById(R.id.button_open_unicom_card_step_four_confirm);
        mButtonConfirm.setOnClickListener(v -> mPresenter.submit());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.loadAcceptOrder();
    }

    /**
     * One image a page, its address as its description
     */
    @Override
    public void refresh() {
        // The presenter must be an OpenUnicomCardContract.Presenter, or this cast throws
        // ClassCastException.
        List<UnicomAcceptOrderEntity> pages = ((OpenUnicomCardContract.Presenter) mPresenter).getAcceptImages();
        // Old pages are removed first, so repeated refreshes show the current list once instead of
        // appending copies.
        mLayoutPages.removeAllViews();
        if (pages != null) {
            for (UnicomAcceptOrderEntity page : pages) {
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                // The image name serves both as the accessibility description and as what Glide
                // loads.
                image.setContentDescription(page.getImageName());
                mLayoutPages.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                // Glide bound to this fragment stops and clears the load when the fragment's
                // lifecycle ends.
                GlideApp.with(this).load(page.getImageName()).into(image);
            }
        }
        // A null list and an empty list both leave Confirm disabled; a list of two pages, for
        // example, enables it.
        mButtonConfirm.setEnabled(pages != null && !pages.isEmpty());
    }
}
