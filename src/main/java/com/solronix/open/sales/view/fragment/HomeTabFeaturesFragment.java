/*
 * Shows the feature entries as a four-column grid of text items in the order of FEATURES, under a
 * title bar sized to sit below the status bar. Each item's click passes its string resource id to
 * onFeatureClick. That opens CheckImsiActivity for check_sim and FunctionInBuildingActivity,
 * titled with the entry's text, for every other entry.
 */
package com.solronix.open.sales.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solronix.open.sales.R;
import com.solronix.open.sales.view.CheckImsiActivity;
import com.solronix.open.sales.view.FunctionInBuildingActivity;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.contract.HomeContract;
import com.solronix.open.sales.utils.DensityUtil;

/**
 * 功能: 功能入口列表, 每个入口打开其页面
 */
public class HomeTabFeaturesFragment extends AbsBaseFragment<HomeContract.Presenter> {

    /**
     * 入口标题, 按显示顺序
     */
    public static final int[] FEATURES = {R.string.check_sim, R.string.phone_recharge, R.string.broadband,
            R.string.points_exchange};

    @BindView(R.id.textView_common_title_center)
    public TextView mTextViewTitleCenter;
    @BindView(R.id.frameLayout_common_title_container)
    public FrameLayout mFrameLayoutTitleContainer;
    @BindView(R.id.recyclerView_work_platform_features)
    public RecyclerView mRecyclerViewFeatures;

    public Unbinder mUnBinder;

    @Override
    public int initContentResId() {
        return R.layout.fragment_features;
    }

    @Override
    public void bindViews(View view) {
        mUnBinder = ButterKnife.bind(this, view);
    }

    /**
     * Width -1 is MATCH_PARENT. The params are LinearLayout's, which fits a LinearLayout parent of
     * the container.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTextViewTitleCenter.setText(R.string.features);
        // 标题栏在状态栏之下
        mFrameLayoutTitleContainer.setLayoutParams(new LinearLayout.LayoutParams(-1,
                DensityUtil.getStatusBarHeight(mFrameLayoutTitleContainer.getContext())
                        + getResources().getDimensionPixelOffset(R.dimen.title_height)));
    }

    @Override
    public void initViews() {
        // With four columns the four current entries fill exactly one row; a fifth entry would
        // start a second row.
        mRecyclerViewFeatures.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecyclerViewFeatures.setAdapter(new FeatureAdapter());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnBinder.unbind();
    }

    /**
     * The string resource id doubles as the entry's key. An entry added to FEATURES without its
     * own case here opens FunctionInBuildingActivity with its title.
     */
    public void onFeatureClick(int title) {
        switch (title) {
            case R.string.check_sim:
                startActivity(new Intent(getActivity(), CheckImsiActivity.class));
                break;
            default:
                startActivity(FunctionInBuildingActivity.createIntent(getActivity(), getString(title)));
                break;
        }
    }

    /**
     * 每个入口一个文字项
     */
    private class FeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass. The item layout's root
            // is cast to TextView when bound, so it has to be one.
            return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_home_feature, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final int title = FEATURES[position];
            ((TextView) holder.itemView).setText(title);
            // The listener is set on every bind because holders are reused for other positions;
            // the lambda captures this position's title.
            holder.itemView.setOnClickListener(v -> onFeatureClick(title));
        }

        @Override
        public int getItemCount() {
            // The count is tied to FEATURES, so every bound position is a valid index into it.
            return FEATURES.length;
        }
    }
}
