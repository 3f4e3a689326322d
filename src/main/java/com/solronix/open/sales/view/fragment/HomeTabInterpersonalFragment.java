/*
 * Shows two rows of five counts plus a link to a web detail page, filled from data the home
 * presenter loads. initData sizes the title bar, creates a handler that holds the fragment weakly,
 * binds it to the presenter and asks for the data; when the presenter sends MSG_WHAT_INTERPERSONAL
 * to that handler, updateData copies the presenter's stored result into the views. Each time the
 * fragment is shown again it rebinds the handler and reloads. onDestroyView drops pending
 * messages, clears the weak reference and unbinds the views, so a late message does nothing.
 */
package com.solronix.open.sales.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseFragment;
import com.solronix.open.sales.contract.HomeContract;
import com.solronix.open.sales.entity.http.resp.InterpersonalInfoRespEntity;
import com.solronix.open.sales.utils.DensityUtil;
import com.solronix.open.sales.view.CommonWebActivity;

import java.lang.ref.WeakReference;

public class HomeTabInterpersonalFragment extends AbsBaseFragment<HomeContract.Presenter> {

    @BindView(R.id.textView_common_title_center)
    public TextView mTextViewTitleCenter;
    @BindView(R.id.frameLayout_common_title_container)
    public FrameLayout mFrameLayoutTitleContainer;
    @BindView(R.id.textView_interpersonal_item_one_guest_count)
    public TextView mTextViewItemOneGuestCount;
    @BindView(R.id.textView_interpersonal_item_one_business_account_count)
    public TextView mTextViewItemOneBusinessAccountCount;
    @BindView(R.id.textView_interpersonal_item_one_popularize_count)
    public TextView mTextViewItemOnePopularizeCount;
    @BindView(R.id.textView_interpersonal_item_one_cooperation_count)
    public TextView mTextViewItemOneCooperationCount;
    @BindView(R.id.textView_interpersonal_item_one_strategic_cooperation_count)
    public TextView mTextViewItemOneStrategicCooperationCount;
    @BindView(R.id.textView_interpersonal_item_two_guest_count)
    public TextView mTextViewItemTwoGuestCount;
    @BindView(R.id.textView_interpersonal_item_two_business_account_count)
    public TextView mTextViewItemTwoBusinessAccountCount;
    @BindView(R.id.textView_interpersonal_item_two_popularize_count)
    public TextView mTextViewItemTwoPopularizeCount;
    @BindView(R.id.textView_interpersonal_item_two_cooperation_count)
    public TextView mTextViewItemTwoCooperationCount;
    @BindView(R.id.textView_interpersonal_item_two_strategic_cooperation_count)
    public TextView mTextViewItemTwoStrategicCooperationCount;
    @BindView(R.id.textView_interpersonal_see_detail)
    public TextView mTextViewSeeDetail;
    @OnClick(R.id.textView_interpersonal_see_detail)
    public void onViewClicked() {
        // Opens the shared web screen with the presenter's tag, the subordinate title string and a
        // fixed page address; clicks reach here only through the listener the generated binding
        // installs.
        startActivity(
                CommonWebActivity.createIntent(
                        mAppContext,
                        mPresenter.getTag(),
                        getString(R.string.subordinate),
                        "https://sales.example:443/kmweb/2019092600/pages/app/account/directPushList.app.html",
                        false));
    }

    public Unbinder mUnBinder;
    /**
     * Created in initData and handed to the presenter as the channel its load results come back
     * on.
     */
    public SafeLifeCycleHandler mHandler;

    @Override
    public void bindViews(View view) {
        mUnBinder = ButterKnife.bind(this, view);
    }

    @Override
    public int initContentResId() {
        return R.layout.fragment_interpersonal;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTextViewTitleCenter.setText(R.string.interpersonal);
        // -1 is MATCH_PARENT for the width; the height adds the status bar height to the title
        // height so the title sits below the status bar, e.g. 24 px + 48 px gives a 72 px
        // container.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, DensityUtil.getStatusBarHeight(
                mFrameLayoutTitleContainer.getContext())
                + mFrameLayoutTitleContainer.getResources()
                .getDimensionPixelOffset(R.dimen.title_height));
        mFrameLayoutTitleContainer.setLayoutParams(titleParams);
        // The handler must exist and be bound before loadInterpersonal runs, since the result
        // arrives as a message to it.
        mHandler = new SafeLifeCycleHandler(this);
        mPresenter.bindHandler(mHandler);
        mPresenter.loadInterpersonal();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter = null;
        // Passing null removes every pending message and callback, so no queued result runs
        // updateData on views that are about to be unbound.
        mHandler.removeCallbacksAndMessages(null);
        // Clearing the weak reference makes any message still delivered return early in
        // handleMessage.
        mHandler.clearFragment();
        mUnBinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible: the handler is bound again before loading so the result is
        // delivered to this fragment's handler.
        if (!hidden) {
            mPresenter.bindHandler(mHandler);
            mPresenter.loadInterpersonal();
        }
    }

    /**
     * 更新数据
     */
    private void updateData() {
        // Reads the presenter's stored result rather than anything carried in the message.
        InterpersonalInfoRespEntity entity = mPresenter.getInterpersonalInfo();
        // A null result leaves every count as it was, but the detail link visibility below is
        // still set.
        if(entity != null) {
            if(entity.getDirect() != null) {
                InterpersonalInfoRespEntity.DirectBean direct = entity.getDirect();
                // TextUtils.isEmpty is true for null or "", so a missing count shows "0"; e.g.
                // memOne "12" shows 12 and memOne null shows 0. The team block applies the same
                // rule to the second row.
                mTextViewItemOneGuestCount.setText(TextUtils
                        .isEmpty(direct.getMemOne()) ? "0" : direct.getMemOne());
                mTextViewItemOneBusinessAccountCount.setText(TextUtils
                        .isEmpty(direct.getMemTwo()) ? "0" : direct.getMemTwo());
                mTextViewItemOnePopularizeCount.setText(TextUtils
                        .isEmpty(direct.getMemThr()) ? "0" : direct.getMemThr());
                mTextViewItemOneCooperationCount.setText(TextUtils
                        .isEmpty(direct.getMemFou()) ? "0" : direct.getMemFou());
                mTextViewItemOneStrategicCooperationCount.setText(TextUtils
                        .isEmpty(direct.getMemFiv()) ? "0" : direct.getMemFiv());
            }
            // Each block is checked on its own, so a response with only team data still fills the
            // second row.
            if(entity.getTeam() != null) {
                InterpersonalInfoRespEntity.TeamBean team = entity.getTeam();
                mTextViewItemTwoGuestCount.setText(TextUtils
                        .isEmpty(team.getMemOne()) ? "0" : team.getMemOne());
                mTextViewItemTwoBusinessAccountCount.setText(TextUtils
                        .isEmpty(team.getMemTwo()) ? "0" : team.getMemTwo());
                mTextViewItemTwoPopularizeCount.setText(TextUtils
                        .isEmpty(team.getMemThr()) ? "0" : team.getMemThr());
                mTextViewItemTwoCooperationCount.setText(TextUtils
                        .isEmpty(team.getMemFou()) ? "0" : team.getMemFou());
                mTextViewItemTwoStrategicCooperationCount.setText(TextUtils
                        .isEmpty(team.getMemFiv()) ? "0" : team.getMemFiv());
            }
            if (entity.getCard()!=null) {
                InterpersonalInfoRespEntity.CardBean card = entity.getCard();

                String msg = TextUtils.isEmpty(card.getValid()) ? "0" : card.getValid();
                msg += "/" + (TextUtils.isEmpty(card.getLevelCount()) ? "0" : card.getLevelCount());
            }
        }
        // The detail link is hidden only when the user type is exactly "1". getUserEntity() must be
        // non-null here; its user type may be null (the login answer carries none).
        mTextViewSeeDetail.setVisibility("1".equals(mPresenter.getUserEntity()
                .getUserType())?View.GONE:View.VISIBLE);
    }

    @Override
    public void preparePresenter() {
        super.preparePresenter();
        // Binds whatever handler this fragment currently holds each time the base class prepares
        // the presenter.
        mPresenter.bindHandler(mHandler);
    }

    /**
     * Static so it holds no implicit reference to the fragment; the fragment is reached only
     * through a weak reference, so a queued message does not keep a destroyed fragment alive.
     */
    private static class SafeLifeCycleHandler extends Handler {

        public WeakReference<HomeTabInterpersonalFragment> fragmentRef;

        public SafeLifeCycleHandler(HomeTabInterpersonalFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public void clearFragment() {
            fragmentRef.clear();
        }

        @Override
        public void handleMessage(Message msg) {
            // Null after clearFragment or once the fragment has been collected; the message is
            // then dropped.
            HomeTabInterpersonalFragment mFragment = fragmentRef.get();
            if(mFragment == null) {
                return;
            }
            switch (msg.what) {
                // interpersonal data loaded
                case HomeContract.MSG_WHAT_INTERPERSONAL:
                    mFragment.updateData();
                    break;
                // Any other message code sent to this handler is ignored.
                default:
                    break;
            }
        }
    }
}
