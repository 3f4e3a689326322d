/*
 * Shows the recharge history as a paged list. initViews starts with an empty adapter, adds a
 * scroll listener that asks for the next page at the bottom, and loads the first page. Full
 * reloads arrive at onQuerySucceed or onReQuerySucceed, which replace the rows and reset the count
 * to one page. Extra pages arrive at onGetTelephoneHistorySuccess, which appends them. mPage and
 * mLoadingPage link those callbacks to the scroll listener, and onRestart reloads when the user
 * comes back to the screen.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.adapter.FlowRechargeHistoryAdapter;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.FlowRechargeHistoryContract;
import com.solronix.open.sales.entity.view.FlowRechargesItemEntity;
import com.solronix.open.sales.entity.view.HistoryItemEntity;
import com.solronix.open.sales.model.FlowRechargeHistoryRepository;
import com.solronix.open.sales.presenter.FlowRechargeHistoryPresenter;
import com.solronix.open.sales.utils.TitleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量充值记录: the first page on opening, again when coming back; further pages as the list is
 * scrolled to its end.
 */
public class FlowRechargeHistoryActivity extends AbsBaseActivity<FlowRechargeHistoryContract.Presenter> implements FlowRechargeHistoryContract.View {

    public RecyclerView mRecyclerView;
    public TextView mTextViewEmpty;
    public FlowRechargeHistoryAdapter mAdapter;
    /**
     * Pages loaded so far; mLoadingPage is true while the next one is asked for.
     */
    public int mPage;
    /**
     * Cleared in onGetTelephoneHistorySuccess whether the page arrived or failed. This stops the
     * scroll events that keep coming at the bottom from sending more requests while one is still
     * pending.
     */
    public boolean mLoadingPage;

    public static Intent createIntent(Context context) {
        return new Intent(context, FlowRechargeHistoryActivity.class);
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_flow_recharge_history;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mPresenter = new FlowRechargeHistoryPresenter();
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, v -> finish())
                .setTitle(0, R.string.flow_recharge_history);
    }

    @Override
    public void initViews() {
        mRecyclerView = findViewById(R.id.recyclerView_flow_recharge_history);
        mTextViewEmpty = findViewById(R.id.textView_flow_recharge_history_empty);
        mAdapter = new FlowRechargeHistoryAdapter(this, new ArrayList<FlowRechargesItemEntity>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the list is at its end. Example: with mPage 2 and no request pending, page
                // 3 is asked for with PAGE_SIZE rows, as long as the presenter reports more.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !mLoadingPage && mPresenter.hasMore()) {
                    mLoadingPage = true;
                    mPresenter.loadPage(mPage + 1, FlowRechargeHistoryRepository.PAGE_SIZE);
                }
            }
        });
        // Asks for the first page. The answer comes back through onQuerySucceed or onQueryFail.
        mPresenter.loadRechargeList();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the history each time the user comes back to this screen from another one.
        mPresenter.loadHistory();
    }

    private void showRows(List<FlowRechargesItemEntity> entityList) {
        // A fresh list counts as one page, so the next scroll to the bottom asks for page 2.
        mPage = 1;
        mAdapter.setNewData(entityList);
        mTextViewEmpty.setVisibility(entityList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onQuerySucceed(List<FlowRechargesItemEntity> entityList) {
        showRows(entityList);
    }

    @Override
    public void onReQuerySucceed(List<FlowRechargesItemEntity> entityList) {
        showRows(entityList);
    }

    @Override
    public void onQueryFail() {
        // A failed query keeps the rows already shown. The empty text appears only when nothing is
        // listed.
        mTextViewEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReQueryFail() {
        onQueryFail();
    }

    /**
     * A further page: each item holds its row; null when the page failed.
     */
    @Override
    public void onGetTelephoneHistorySuccess(List<HistoryItemEntity> entityList) {
        mLoadingPage = false;
        // When the page failed, mPage is not advanced, so the next scroll to the bottom asks for
        // the same page again.
        if (entityList == null) {
            return;
        }
        List<FlowRechargesItemEntity> rows = new ArrayList<>();
        for (HistoryItemEntity item : entityList) {
            // Each item's data is cast to FlowRechargesItemEntity, so any other type there throws
            // ClassCastException.
            rows.add((FlowRechargesItemEntity) item.getData());
        }
        mAdapter.addData(rows);
        // Counted only after the rows are added, so mPage + 1 always names the next page not yet
        // loaded.
        mPage++;
    }
}
