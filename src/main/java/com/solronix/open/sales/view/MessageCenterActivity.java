/*
 * Shows the message sessions kept by MessageCenterPresenter, one per message type, and lets the
 * user refresh, clear all, pin a session or delete it. The presenter reports through a main-looper
 * Handler registered in initCreate. MESSAGE_TYPE_1 redraws the list from getSessionList.
 * MESSAGE_TYPE_2 stops the spinner and asks for a re-read. The sessions are re-read again on every
 * onResume.
 */
package com.solronix.open.sales.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.adapter.MessageSessionsAdapter;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.MessageCenterContract;
import com.solronix.open.sales.entity.http.MessageSessionEntity;
import com.solronix.open.sales.presenter.MessageCenterPresenter;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 消息中心: 按消息类型分组的会话; 下拉从服务器拉取, 长按置顶或删除, 点击打开该类消息
 */
public class MessageCenterActivity extends AbsBaseActivity<MessageCenterContract.Presenter> implements MessageCenterContract.View {

    public SwipeRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public TextView mTextViewEmpty;
    public MessageSessionsAdapter mAdapter;
    public AlertDialog mDialogAction;
    /**
     * 控制器的结果: MESSAGE_TYPE_1 会话已重读, MESSAGE_TYPE_2 拉取或清空结束
     */
    public Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MessageCenterContract.MESSAGE_TYPE_1) {
            showSessions();
        } else if (msg.what == MessageCenterContract.MESSAGE_TYPE_2) {
            mRefreshLayout.setRefreshing(false);
            // Stopping the spinner alone would leave the old list on screen; the re-read brings
            // the list up to date.
            mPresenter.refreshSessions();
        }
        return true;
    });

    @Override
    public int initContentResId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mPresenter = new MessageCenterPresenter();
        mPresenter.attachView(this, savedInstanceState);
        // The handler is registered here, so the presenter has somewhere to report before the
        // first load in initViews.
        mPresenter.registerHandler(mHandler);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, v -> finish())
                .setTitle(0, R.string.message_center)
                .setRightButton(0, R.string.clear, v -> new AlertDialog.Builder(this)
                        .setMessage(R.string.sure_to_clear_messages)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.done, (dialog, which) -> mPresenter.clearSessions())
                        .show());
    }

    @Override
    public void initViews() {
        mRefreshLayout = findViewById(R.id.swipeRefreshLayout_message_center);
        mRecyclerView = findViewById(R.id.recyclerView_message_center);
        mTextViewEmpty = findViewById(R.id.textView_message_center_empty);
        mAdapter = new MessageSessionsAdapter(mInflater, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh starts the same call as the first load.
        mRefreshLayout.setOnRefreshListener(() -> mPresenter.toggleNotify(false));
        // 先显示本地的, 再从服务器拉取
        mRefreshLayout.setRefreshing(true);
        mPresenter.toggleNotify(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从某类消息返回时未读数已变
        mPresenter.refreshSessions();
    }

    private void showSessions() {
        mAdapter.setSessions(mPresenter.getSessionList());
        // The empty text shows only when the adapter ends up with zero rows, for example after
        // clearing all sessions.
        mTextViewEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessageSessionActionDialog(final MessageSessionEntity entity) {
        // The first item toggles the current state. A pinned session (isStickTop true) gives top =
        // false, the label cancel_stick_top and the call setSessionTop(type, false). Sessions are
        // addressed by message type.
        final boolean top = !entity.isStickTop();
        mDialogAction = new AlertDialog.Builder(this)
                .setItems(new String[]{getString(top ? R.string.stick_top : R.string.cancel_stick_top), getString(R.string.delete)},
                        (dialog, which) -> {
                            if (which == 0) {
                                mPresenter.setSessionTop(entity.getMsgType(), top);
                            } else {
                                mPresenter.deleteSession(entity.getMsgType());
                            }
                        })
                .show();
    }

    @Override
    public void onDestroy() {
        // Dropping queued messages before the activity dies stops a late presenter result from
        // touching views after onDestroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
