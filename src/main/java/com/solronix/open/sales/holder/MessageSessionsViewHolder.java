/*
 * Fills one message-session row from a MessageSessionEntity. A pinned session gets a tinted
 * background. The message type code picks the icon and a title that ends with the count in
 * brackets. The row also shows the body, a formatted date and an unread badge. The entity is
 * stored as the container's tag, and the click and long-click handlers read it back from there, so
 * neither handler does anything before the first bind. A click opens MessagesActivity for that
 * message type, and a long click asks the contract view to show the session's action dialog.
 */
package com.solronix.open.sales.holder;

import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.MessageCenterContract;
import com.solronix.open.sales.entity.http.MessageSessionEntity;
import com.solronix.open.sales.utils.DateUtil;
import com.solronix.open.sales.view.MessagesActivity;

public class MessageSessionsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.constraintLayout_messages_fragment_item_container)
    public ConstraintLayout mLayoutContainer;
    @BindView(R.id.imageView_messages_fragment_item_icon)
    public ImageView mImageViewIcon;
    @BindView(R.id.textView_messages_fragment_item_title)
    public TextView mTextViewTitle;
    @BindView(R.id.textView_messages_fragment_item_content)
    public TextView mTextViewContent;
    @BindView(R.id.textView_messages_fragment_item_date)
    public TextView mTextViewDate;
    @BindView(R.id.textView_messages_fragment_item_unread_count)
    public TextView mTextViewUnreadCount;

    public MessageCenterContract.View contractView;

    public MessageSessionsViewHolder(View itemView, MessageCenterContract.View contractView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.contractView = contractView;
    }

    public void bindMessageSession(MessageSessionEntity entity) {
        // The background is set in both branches, so a recycled row does not keep the pinned tint
        // from an earlier session.
        if (entity.isStickTop()) {
            mLayoutContainer.setBackgroundColor(ContextCompat.getColor(mLayoutContainer.getContext(), R.color.alphaDarkSeaGreen));
        } else {
            mLayoutContainer.setBackgroundResource(R.drawable.selector_bg_white);
        }
        // Only the codes "200" to "700" are handled. Any other code leaves the icon and title from
        // whatever the row showed before, and a null code makes the String switch throw
        // NullPointerException. A title is the label plus the count in brackets, for example a
        // count of 3 gives "label(3)".
        switch (entity.getMsgType()) {
            case "200":
                mImageViewIcon.setImageResource(R.drawable.message_ic_operation);
                mTextViewTitle.setText(mTextViewTitle.getContext().getString(R.string.business_message) + "(" + entity.getCount() + ")");
                break;
            case "300":
                mImageViewIcon.setImageResource(R.drawable.message_ic_account);
                mTextViewTitle.setText(mTextViewTitle.getContext().getString(R.string.account_message) + "(" + entity.getCount() + ")");
                break;
            case "400":
                mImageViewIcon.setImageResource(R.drawable.icon_message_recharge);
                mTextViewTitle.setText(mImageViewIcon.getContext().getString(R.string.recharge_message) + "(" + entity.getCount() + ")");
                break;
            case "500":
                mImageViewIcon.setImageResource(R.drawable.icon_message_promotions);
                mTextViewTitle.setText(mImageViewIcon.getContext().getString(R.string.activity_message) + "(" + entity.getCount() + ")");
                break;
            case "600":
                mImageViewIcon.setImageResource(R.drawable.message_ic_system);
                mTextViewTitle.setText(mImageViewIcon.getContext().getString(R.string.system_message) + "(" + entity.getCount() + ")");
                break;
            case "700":
                mImageViewIcon.setImageResource(R.drawable.icon_message_tuiguang);
                mTextViewTitle.setText(mImageViewIcon.getContext().getString(R.string.popularize_message) + "(" + entity.getCount() + ")");
                break;
        }
        mTextViewContent.setText(entity.getBody());
        // The creation time is formatted by DateUtil using the view's context.
        mTextViewDate.setText(DateUtil.formatDate(mImageViewIcon.getContext(), entity.getCreateTime()));
        // The badge appears only for an unread count above zero and shows that number. Zero or a
        // negative count hides it.
        if (entity.getUnread() > 0) {
            mTextViewUnreadCount.setVisibility(View.VISIBLE);
            mTextViewUnreadCount.setText(String.valueOf(entity.getUnread()));
        } else {
            mTextViewUnreadCount.setVisibility(View.GONE);
        }
        // The tag is the only link from a click back to the entity. Each bind replaces it, so
        // handlers always see the session currently shown.
        mLayoutContainer.setTag(entity);
    }

    @OnClick(R.id.constraintLayout_messages_fragment_item_container)
    public void onClick(View view) {
        Object object = view.getTag();
        if (object instanceof MessageSessionEntity) {
            MessageSessionEntity entity = (MessageSessionEntity) object;
            // The intent carries only the session's message type. The third argument is passed as
            // null.
            contractView.getActivity().startActivity(MessagesActivity.createIntent(view.getContext(), entity.getMsgType(), null));
        }
    }

    @OnLongClick(R.id.constraintLayout_messages_fragment_item_container)
    public boolean onLongClick(View view) {
        Object object = view.getTag();
        if (object instanceof MessageSessionEntity) {
            MessageSessionEntity entity = (MessageSessionEntity) object;
            contractView.showMessageSessionActionDialog(entity);
            // Returning true marks the long press as handled. Returning false, when no entity is
            // tagged, leaves the event to default handling.
            return true;
        }
        return false;
    }
}
