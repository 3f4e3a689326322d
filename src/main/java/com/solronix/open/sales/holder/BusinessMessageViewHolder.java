/*
 * Shows one business message in a list: a date, an unread or pinned badge, the formatted content,
 * an optional detail link, and either a title or a picture with a subtitle. bindMessage sets every
 * visibility on each call because holders are reused, and it stores the message as a tag on the
 * container and on the detail link. The click and long-click handlers read those tags back and
 * hand the message to the MessageContract.View, which opens the detail page or shows the
 * long-click dialog.
 */
package com.solronix.open.sales.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.MessageContract;
import com.solronix.open.sales.entity.http.MessageEntity;
import com.solronix.open.sales.entity.http.MultiMediaEntity;
import com.solronix.open.sales.utils.DateUtil;
import com.solronix.open.sales.utils.TextFormatUtil;
import com.solronix.open.sales.widget.BannerImageView;
import com.solronix.open.sales.widget.FixTouchTextView;

import java.util.List;

public class BusinessMessageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textView_business_message_activity_item_date)
    public TextView mTextViewDate;
    @BindView(R.id.textView_business_message_activity_item_title)
    public TextView mTextViewTitle;
    @BindView(R.id.textView_business_message_activity_item_detail)
    public TextView mTextViewDetail;
    @BindView(R.id.view_business_message_activity_item_title_divider)
    public View mViewTitleDivider;
    @BindView(R.id.view_business_message_activity_item_content_divider)
    public View mViewContentDivider;
    @BindView(R.id.imageView_business_message_activity_item_brand)
    public ImageView mImageViewBrand;
    @BindView(R.id.linearLayout_business_message_activity_item_container)
    public LinearLayout mLinearLayoutContainer;
    @BindView(R.id.textView_business_message_activity_item_content)
    public FixTouchTextView mTextViewContent;
    @BindView(R.id.imageView_business_message_activity_item_new)
    public ImageView mImageViewNew;
    @BindView(R.id.frameLayout_business_message_activity_item_pic_container)
    public FrameLayout mFrameLayoutPicContainer;
    @BindView(R.id.textView_business_message_activity_item_sub_title)
    public TextView mTextViewSubTitle;
    @BindView(R.id.bannerImageView_business_message_activity_item_pic)
    public BannerImageView mBannerImageViewPic;
    /**
     * Provides the presenter tag used when formatting text, the activity used to load pictures,
     * and the callbacks for the detail and long-click actions.
     */
    public MessageContract.View messageView;

    public BusinessMessageViewHolder(View itemView, MessageContract.View view) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.messageView = view;
    }

    public void bindMessage(MessageEntity messageEntity) {
        mLinearLayoutContainer.setTag(messageEntity);
        mTextViewDetail.setTag(messageEntity);
        // A pinned message shows the lock icon even when unread. The new-message icon appears only
        // for unpinned unread messages.
        if (messageEntity.isStickTop()) {
            mImageViewNew.setVisibility(View.VISIBLE);
            mImageViewNew.setImageResource(R.drawable.centre_ic_user_lock);
        } else if (!messageEntity.isUnread()) {
            mImageViewNew.setVisibility(View.GONE);
        } else {
            mImageViewNew.setVisibility(View.VISIBLE);
            mImageViewNew.setImageResource(R.drawable.message_ic_new_lable);
        }
        // The detail link and its divider appear only when the body has a redirect URL. This
        // matches onClick, which ignores a click without one.
        if (TextUtils.isEmpty(messageEntity.getBody().getRedirectUrl())) {
            mTextViewDetail.setVisibility(View.GONE);
            mViewContentDivider.setVisibility(View.GONE);
        } else {
            mTextViewDetail.setVisibility(View.VISIBLE);
            mViewContentDivider.setVisibility(View.VISIBLE);
        }
        String content = messageEntity.getBody().getContent();
        if (!TextUtils.isEmpty(content)) {
            TextFormatUtil.setFormattedText(mImageViewNew.getContext(), mTextViewContent, messageView.getPresenter().getTag(), content);
        } else {
            // Clears text left over from a previous message this reused holder may have shown.
            mTextViewContent.setText("");
        }
        mTextViewDate.setText(DateUtil.formatDate(mImageViewNew.getContext(), messageEntity.getCreateTime()));
        List<MultiMediaEntity> annex = messageEntity.getBody().getAnnex();
        // Only the first attachment is checked. The picture layout is used when its type is 1 and
        // its file URL is non-empty; otherwise the method falls through to the text-title layout
        // below.
        if (annex != null && annex.size() > 0) {
            String imageUrl = annex.get(0).getFileUrl();
            if (TextUtils.equals(annex.get(0).getType(), "1") && !TextUtils.isEmpty(imageUrl)) {
                // Loads the image with Glide tied to the activity's lifecycle, centre-cropped, and
                // caches both the original and the transformed image on disk.
                Glide.with(messageView.getActivity()).load(imageUrl).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).into(mBannerImageViewPic);
                mFrameLayoutPicContainer.setVisibility(View.VISIBLE);
                mBannerImageViewPic.setVisibility(View.VISIBLE);
                // Show the container as pressed while the picture is being touched
                mBannerImageViewPic.setOnTouchListener(new View.OnTouchListener() {
                    // Returning false leaves the event unconsumed, so the picture's own long-click
                    // handling still runs while the container mirrors the pressed state.
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                mLinearLayoutContainer.requestFocus();
                                mLinearLayoutContainer.requestFocusFromTouch();
                                mLinearLayoutContainer.setPressed(true);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                mLinearLayoutContainer.clearFocus();
                                mLinearLayoutContainer.setPressed(false);
                                break;
                        }
                        return false;
                    }
                });
                // In the picture layout the title moves to the subtitle under the picture, so the
                // top title and its divider are hidden.
                mTextViewTitle.setVisibility(View.GONE);
                mViewTitleDivider.setVisibility(View.GONE);
                String subTitle = messageEntity.getBody().getTitle();
                if (TextUtils.isEmpty(subTitle)) {
                    mTextViewSubTitle.setVisibility(View.GONE);
                } else {
                    mTextViewSubTitle.setText(subTitle);
                    mTextViewSubTitle.setVisibility(View.VISIBLE);
                }
                // Returns early so the hiding of picture views below does not undo this layout.
                return;
            }
        }
        String title = messageEntity.getBody().getTitle();
        if (TextUtils.isEmpty(title)) {
            mTextViewTitle.setVisibility(View.GONE);
            mViewTitleDivider.setVisibility(View.GONE);
        } else {
            mTextViewTitle.setText(title);
            mTextViewTitle.setVisibility(View.VISIBLE);
            mViewTitleDivider.setVisibility(View.VISIBLE);
        }
        // Hides the picture parts a recycled holder may have shown for an earlier picture message.
        mFrameLayoutPicContainer.setVisibility(View.GONE);
        mTextViewSubTitle.setVisibility(View.GONE);
        mBannerImageViewPic.setVisibility(View.GONE);
    }

    /**
     * The view is the detail link, whose tag was set in bindMessage. A missing redirect URL ends
     * the click without any action.
     */
    @OnClick({R.id.textView_business_message_activity_item_detail})
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag != null && tag instanceof MessageEntity) {
            MessageEntity messageEntity = (MessageEntity) tag;
            String redirectUrl = messageEntity.getBody().getRedirectUrl();
            if (TextUtils.isEmpty(redirectUrl)) {
                return;
            }
            String title = messageEntity.getBody().getTitle();
            if (TextUtils.isEmpty(title)) {
                // Falls back to a generic detail title when the message has none.
                title = view.getContext().getString(R.string.detail);
            }
            messageView.viewDetail(redirectUrl, title);
        }
    }

    @OnLongClick({R.id.bannerImageView_business_message_activity_item_pic, R.id.linearLayout_business_message_activity_item_container})
    public boolean onLongClick(View view) {
        // Reads the container's tag even when the picture was long-pressed, because only the
        // container and the detail link carry the message.
        Object tag = mLinearLayoutContainer.getTag();
        if (tag == null || !(tag instanceof MessageEntity)) {
            // Returning false leaves the long click unconsumed when no message is bound.
            return false;
        }
        messageView.showLongClickDialog((MessageEntity) tag);
        return true;
    }
}
