/*
 * Lists the messages of one type, that is one session. The type and an optional message id arrive
 * in the intent built by createIntent, and MessagePresenter reads that intent in initCreate. The
 * type then picks both the title and the adapter. The presenter delivers pages through updateData,
 * which replaces the list, or appendData, which adds to it, and refreshComplete stops the spinner.
 * Pull-to-refresh reloads, reaching the bottom asks for the next page, and a long press offers
 * mark read/unread or delete.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.adapter.AbsMessageAdapter;
import com.solronix.open.sales.adapter.AccountMessageAdapter;
import com.solronix.open.sales.adapter.BusinessMessageAdapter;
import com.solronix.open.sales.adapter.RechargeMessageAdapter;
import com.solronix.open.sales.adapter.SystemMessageAdapter;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.MessageContract;
import com.solronix.open.sales.entity.http.MessageEntity;
import com.solronix.open.sales.presenter.MessagePresenter;
import com.solronix.open.sales.utils.TitleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一类消息(一个会话)的列表: 下拉从服务器拉取, 滑到底加载下一页, 长按标记或删除
 */
public class MessagesActivity extends AbsBaseActivity<MessageContract.Presenter> implements MessageContract.View {

    public SwipeRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public TextView mTextViewEmpty;
    public AbsMessageAdapter<?> mAdapter;
    /**
     * 已显示的消息
     */
    public List<MessageEntity> mMessages = new ArrayList<>();
    public AlertDialog mDialogAction;

    /**
     * @param msgType 消息类型(会话)
     * @param msgId   要显示的消息, 可为 null
     */
    public static Intent createIntent(Context context, String msgType, String msgId) {
        Intent intent = new Intent(context, MessagesActivity.class);
        intent.putExtra(MessageContract.EXTRA_MSG_TYPE, msgType);
        intent.putExtra(MessageContract.EXTRA_MSG_ID, msgId);
        return intent;
    }

    /**
     * 消息类型的名称, 同消息中心的会话
     */
    @StringRes
    public static int titleOf(String msgType) {
        // Null is mapped to "" because a switch on a null String throws NullPointerException. Null
        // and any unlisted type both fall back to the message-center title.
        switch (msgType == null ? "" : msgType) {
            case "200":
                return R.string.business_message;
            case "300":
                return R.string.account_message;
            case "400":
                return R.string.recharge_message;
            case "500":
                return R.string.activity_message;
            case "600":
                return R.string.system_message;
            case "700":
                return R.string.popularize_message;
            default:
                return R.string.message_center;
        }
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_messages;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        mPresenter = new MessagePresenter();
        mPresenter.attachView(this, savedInstanceState);
        // initTitle and initViews read the type through getMessageType, and that type comes from
        // this intent.
        mPresenter.handleIntent(getIntent());
    }

    @Override
    public void initTitle() {
        new TitleUtil(this)
                .setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, v -> finish())
                .setTitle(0, titleOf(mPresenter.getMessageType()))
                .setRightButton(0, R.string.clear, v -> new AlertDialog.Builder(this)
                        .setMessage(R.string.sure_to_clear_messages)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.done, (dialog, which) -> mPresenter.clearMessages())
                        .show());
    }

    @Override
    public void initViews() {
        mRefreshLayout = findViewById(R.id.swipeRefreshLayout_messages);
        mRecyclerView = findViewById(R.id.recyclerView_messages);
        mTextViewEmpty = findViewById(R.id.textView_messages_empty);
        mAdapter = createAdapter(mPresenter.getMessageType());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑到底: 下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    mPresenter.loadMoreMessages();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(() -> mPresenter.reloadMessages());
        // The spinner is shown before the first reload so the user sees loading; refreshComplete
        // hides it.
        mRefreshLayout.setRefreshing(true);
        mPresenter.reloadMessages();
    }

    private AbsMessageAdapter<?> createAdapter(String msgType) {
        // Uses the same null guard as titleOf. "200", "500" and "700" share one adapter. "600",
        // null and any unknown type get the system adapter.
        switch (msgType == null ? "" : msgType) {
            case "200":
            case "500":
            case "700":
                return new BusinessMessageAdapter(mInflater, this);
            case "300":
                return new AccountMessageAdapter(mInflater, this);
            case "400":
                return new RechargeMessageAdapter(mInflater, this);
            default:
                return new SystemMessageAdapter(mInflater, this);
        }
    }

    @Override
    public void updateData(List<MessageEntity> list) {
        // A replace is a clear followed by the normal append path, so the adapter and the empty
        // text update the same way.
        mMessages.clear();
        appendData(list);
    }

    @Override
    public void appendData(List<MessageEntity> list) {
        // A null page adds nothing, but the list is still redrawn and the empty text checked
        // again.
        if (list != null) {
            mMessages.addAll(list);
        }
        mAdapter.setMessages(mMessages);
        mTextViewEmpty.setVisibility(mMessages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshComplete() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLongClickDialog(final MessageEntity entity) {
        // read is true when the message is unread now, so the first item is "mark read". Choosing
        // it sends setMessageRead(id, true), flips the local flag to read and redraws the list
        // here, without reloading.
        final boolean read = entity.isUnread();
        mDialogAction = new AlertDialog.Builder(this)
                .setItems(new String[]{getString(read ? R.string.mark_read : R.string.mark_unread), getString(R.string.delete)},
                        (dialog, which) -> {
                            if (which == 0) {
                                mPresenter.setMessageRead(entity.getMsgId(), read);
                                entity.setUnread(!read);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Deleting changes nothing on screen here; the list only changes
                                // when the presenter next delivers data.
                                mPresenter.deleteMessage(entity.getMsgId());
                            }
                        })
                .show();
    }

    @Override
    public void viewDetail(String url, String title) {
        // Opens the detail page in CommonWebActivity under the presenter's tag.
        startActivity(CommonWebActivity.createIntent(this, mPresenter.getTag(), title, url, false));
    }
}
