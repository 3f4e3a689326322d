package com.solronix.open.sales.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.MessageContract;
import com.solronix.open.sales.entity.http.MessageEntity;
import com.solronix.open.sales.utils.DateUtil;
import com.solronix.open.sales.utils.TextFormatUtil;
import com.solronix.open.sales.widget.FixTouchTextView;

/**
 * One account message row. bindMessage must run before any long click, because the handler finds
 * its entity only through the container's tag.
 */
public class AccountMessageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textView_account_message_activity_item_date)
    public TextView mTextViewDate;
    @BindView(R.id.textView_account_message_activity_item_content)
    public FixTouchTextView mTextViewContent;
    @BindView(R.id.imageView_account_message_activity_item_new)
    public ImageView mImageViewNew;
    @BindView(R.id.frameLayout_account_message_activity_item_content_container)
    public FrameLayout mFrameLayoutContentContainer;
    public MessageContract.View messageView;

    public AccountMessageViewHolder(View itemView, MessageContract.View view) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.messageView = view;
    }

    public void bindMessage(MessageEntity messageEntity) {
        // Both views get the tag so later handlers can find the bound entity. Rebinding a recycled
        // row overwrites it.
        mTextViewContent.setTag(messageEntity);
        mFrameLayoutContentContainer.setTag(messageEntity);
        // Pinned comes before unread, so a pinned message shows the lock icon even when it is
        // unread.
        if (messageEntity.isStickTop()) {
            mImageViewNew.setVisibility(View.VISIBLE);
            mImageViewNew.setImageResource(R.drawable.centre_ic_user_lock);
        } else if (!messageEntity.isUnread()) {
            mImageViewNew.setVisibility(View.GONE);
        } else {
            mImageViewNew.setVisibility(View.VISIBLE);
            mImageViewNew.setImageResource(R.drawable.message_ic_new_lable);
        }
        String content = messageEntity.getBody().getContent();
        // Formatting runs only for non-empty content; empty content clears the view. The
        // presenter's tag is passed on to the formatter.
        if (!TextUtils.isEmpty(content)) {
            TextFormatUtil.setFormattedText(mImageViewNew.getContext(), mTextViewContent, messageView.getPresenter().getTag(), content);
        } else {
            mTextViewContent.setText("");
        }
        mTextViewDate.setText(DateUtil.formatDate(mImageViewNew.getContext(), messageEntity.getCreateTime()));
    }

    @OnLongClick(R.id.frameLayout_account_message_activity_item_content_container)
    public boolean onLongClick(View view) {
        Object tag = view.getTag();
        // Returning false leaves the long press unconsumed when the container has no bound
        // message.
        if (tag == null || !(tag instanceof MessageEntity)) {
            return false;
        }
        messageView.showLongClickDialog((MessageEntity) tag);
        return true;
    }
}
