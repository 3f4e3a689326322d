/*
 * Shows one system message row: title, formatted content, date and an unread marker. bind keeps
 * the message as the item view's tag, and the long-press listener made in the constructor reads it
 * back, so a recycled row acts on the message of its latest bind.
 */
package com.solronix.open.sales.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.MessageContract;
import com.solronix.open.sales.entity.http.MessageEntity;
import com.solronix.open.sales.utils.DateUtil;
import com.solronix.open.sales.utils.TextFormatUtil;

/**
 * 系统消息一行: 标题、内容、时间, 未读时有"新"标记; 长按交给页面
 */
public class SystemMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView mTextViewDate;
    public TextView mTextViewTitle;
    public TextView mTextViewContent;
    public ImageView mImageViewNew;
    public MessageContract.View messageView;

    public SystemMessageViewHolder(View itemView, MessageContract.View view) {
        super(itemView);
        mTextViewDate = itemView.findViewById(R.id.textView_system_message_activity_item_date);
        mTextViewTitle = itemView.findViewById(R.id.textView_system_message_activity_item_title);
        mTextViewContent = itemView.findViewById(R.id.textView_system_message_activity_item_content);
        mImageViewNew = itemView.findViewById(R.id.imageView_system_message_activity_item_new);
        messageView = view;
        itemView.setOnLongClickListener(v -> {
            Object tag = v.getTag();
            // No MessageEntity tag means the row has not been bound yet; false lets the long press
            // go unhandled.
            if (!(tag instanceof MessageEntity)) {
                return false;
            }
            messageView.showLongClickDialog((MessageEntity) tag);
            return true;
        });
    }

    public void bind(MessageEntity messageEntity) {
        // The tag is the only way the long-click listener reaches the message, so it has to be set
        // on each bind.
        itemView.setTag(messageEntity);
        mImageViewNew.setVisibility(messageEntity.isUnread() ? View.VISIBLE : View.GONE);
        String title = messageEntity.getBody() == null ? null : messageEntity.getBody().getTitle();
        mTextViewTitle.setText(title);
        // Visibility follows TextUtils.isEmpty, so a null body or an empty title both hide the
        // title view.
        mTextViewTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        String content = messageEntity.getBody() == null ? null : messageEntity.getBody().getContent();
        TextFormatUtil.setFormattedText(itemView.getContext(), mTextViewContent, messageView.getPresenter().getTag(), content);
        mTextViewDate.setText(DateUtil.formatDate(itemView.getContext(), messageEntity.getCreateTime()));
    }
}
