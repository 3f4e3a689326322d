/*
 * Shows one announcement or message line in the home list, with a type-specific icon on its left
 * and formatted text. bindItem sets the icon and the full text at once. A one-shot layout listener
 * then measures the result and, when it wraps past two lines, replaces it with a shortened
 * two-line version. The item is stored as the text view's tag, so the listener works on whatever
 * item is bound when layout actually happens.
 */
package com.solronix.open.sales.holder;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.HomeContract;
import com.solronix.open.sales.entity.http.AnnouncementEntity;
import com.solronix.open.sales.entity.http.MessageEntity;
import com.solronix.open.sales.entity.view.AnnouncementsItemEntity;
import com.solronix.open.sales.utils.TextFormatUtil;

public class AnnouncementsContentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.textView_announcements_fragment_item_announcement_content)
    public TextView mTextViewContent;
    @BindDimen(R.dimen.view_common_large_padding)
    public int mLargerPadding;
    /**
     * Supplies the application context for drawables and text formatting; set once in the
     * constructor.
     */
    public HomeContract.View homeView;

    public AnnouncementsContentViewHolder(View itemView, HomeContract.View view) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.homeView = view;
    }

    public void bindItem(final AnnouncementsItemEntity item) {
        // The layout listener reads the item back from this tag rather than from the parameter. If
        // the holder is rebound before layout runs, trimming therefore uses the newest item.
        mTextViewContent.setTag(item);
        mTextViewContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = mTextViewContent.getViewTreeObserver();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself on its first call, so trimming runs once per
                    // bind and setting the shortened text does not trigger it again.
                    obs.removeOnGlobalLayoutListener(this);
                } else {
                    obs.removeGlobalOnLayoutListener(this);
                }
                // Cut text longer than two lines down to two lines ending with an ellipsis
                if (mTextViewContent.getLineCount() > 2 && mTextViewContent.getTag() != null && mTextViewContent.getTag() instanceof AnnouncementsItemEntity) {
                    AnnouncementsItemEntity boundItem = (AnnouncementsItemEntity) mTextViewContent.getTag();
                    // Three characters are reserved for the ellipsis, and message items reserve
                    // five more for the view-detail suffix. For a normal item whose second line
                    // ends at index 50, the text becomes characters 0 to 46 plus an ellipsis. An
                    // end index of 4 or less is kept without shortening.
                    int symbolAndDetailSize = 3;
                    String content;
                    if (boundItem.getItemType() == AnnouncementsItemEntity.TYPE_ANNOUNCEMENT_NORMAL) {
                        int endIndex = mTextViewContent.getLayout().getLineEnd(1);
                        if (endIndex > 4) {
                            endIndex -= symbolAndDetailSize;
                        }
                        content = mTextViewContent.getText().subSequence(0, endIndex) + "…";
                    } else {
                        symbolAndDetailSize += 5;
                        MessageEntity message = boundItem.getMessage();
                        // For a message item whose second line ends at index 50, the raw body
                        // content is cut to 42 characters before the ellipsis and suffix are
                        // added. When the end is 8 or less, Math.min keeps the cut within the
                        // content's length.
                        int endIndex = mTextViewContent.getLayout().getLineEnd(1);
                        if (endIndex > symbolAndDetailSize) {
                            content = message.getBody().getContent().subSequence(0, endIndex - symbolAndDetailSize) + "…" + mTextViewContent.getContext().getString(R.string.view_detail);
                        } else {
                            content = message.getBody().getContent().subSequence(0, Math.min(endIndex, message.getBody().getContent().length())) + "…" + mTextViewContent.getContext().getString(R.string.view_detail);
                        }
                    }
                    TextFormatUtil.setFormattedText(getHomeView(AnnouncementsContentViewHolder.this).getAppContext(), mTextViewContent, null, content);
                }
            }
        });
        // Announcement type codes 1 to 4 each get their own icon; any other code falls to the
        // default icon.
        if (item.getItemType() == AnnouncementsItemEntity.TYPE_ANNOUNCEMENT_NORMAL) {
            AnnouncementEntity announcement = item.getAnnouncement();
            switch (announcement.getType()) {
                case "1":
                    mTextViewContent.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(homeView.getAppContext(), R.drawable.icon_announcement_kaika),
                            null, null, null);
                    break;
                case "2":
                    mTextViewContent.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(homeView.getAppContext(), R.drawable.icon_announcement_jifen),
                            null, null, null);
                    break;
                case "3":
                    mTextViewContent.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(homeView.getAppContext(), R.drawable.icon_announcement_daicong),
                            null, null, null);
                    break;
                case "4":
                    mTextViewContent.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(homeView.getAppContext(), R.drawable.icon_announcement_jili),
                            null, null, null);
                    break;
                default:
                    mTextViewContent.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(homeView.getAppContext(), R.drawable.icon_announcement_jiameng),
                            null, null, null);
                    break;
            }
            TextFormatUtil.setFormattedText(homeView.getAppContext(), mTextViewContent, null, announcement.getMessage());
        } else {
            MessageEntity message = item.getMessage();
            // Messages whose body type is 502 get the promotions icon, and every other type gets
            // the general message icon.
            if (TextUtils.equals("502", message.getBody().getType())) {
                mTextViewContent.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(homeView.getAppContext(), R.drawable.notice_icon_promotions),
                        null, null, null);
            } else {
                mTextViewContent.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(homeView.getAppContext(), R.drawable.icon_announcement_xiaoxi),
                        null, null, null);
            }
            // The view-detail string is appended to the full content here. This is why the
            // trimming above reserves room for it only on message items.
            TextFormatUtil.setFormattedText(homeView.getAppContext(), mTextViewContent, null, message.getBody().getContent() + mTextViewContent.getContext().getString(R.string.view_detail));
        }
    }

    /**
     * Static accessor used inside the anonymous listener; it returns the same homeView field that
     * the instance reads directly.
     */
    public static HomeContract.View getHomeView(AnnouncementsContentViewHolder instance) {
        return instance.homeView;
    }

}
