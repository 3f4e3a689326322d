/*
 * Connects a MessageSessionsViewHolder to its item view. It assigns each annotated view to the
 * holder's field and sends both taps and long presses on the row container to the holder. The
 * container is found once and serves as the field, the click source and the long-click source.
 * unbind runs once: it clears the fields and both listeners, and throws if called again.
 */
package com.solronix.open.sales.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class MessageSessionsViewHolder_ViewBinding implements Unbinder {
    public MessageSessionsViewHolder target;

    /**
     * Kept so that unbind can remove both listeners from the same container view.
     */
    public View containerView;

    @UiThread
    public MessageSessionsViewHolder_ViewBinding(final MessageSessionsViewHolder target, View source) {
        this.target = target;

        View view;
        target.mImageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageView_messages_fragment_item_icon, "field 'mImageViewIcon'", ImageView.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_messages_fragment_item_title, "field 'mTextViewTitle'", TextView.class);
        target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.textView_messages_fragment_item_content, "field 'mTextViewContent'", TextView.class);
        target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.textView_messages_fragment_item_date, "field 'mTextViewDate'", TextView.class);
        target.mTextViewUnreadCount = Utils.findRequiredViewAsType(source, R.id.textView_messages_fragment_item_unread_count, "field 'mTextViewUnreadCount'", TextView.class);
        // The description lists the field and both methods that rely on this one view, so an error
        // for a missing id names all three.
        view = Utils.findRequiredView(source, R.id.constraintLayout_messages_fragment_item_container, "field 'mLayoutContainer', method 'onClick', and method 'onLongClick'");
        // castView checks that the view found is a ConstraintLayout before it is stored in the
        // holder's field.
        target.mLayoutContainer = Utils.castView(view, R.id.constraintLayout_messages_fragment_item_container, "field 'mLayoutContainer'", ConstraintLayout.class);
        containerView = view;
        // The clicked view is passed through because onClick reads the session from that view's
        // tag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Long presses are not debounced, and the handler's boolean result is returned directly to
        // Android.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clicked) {
                return target.onLongClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageSessionsViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageViewIcon = null;
        target.mTextViewTitle = null;
        target.mTextViewContent = null;
        target.mTextViewDate = null;
        target.mTextViewUnreadCount = null;
        target.mLayoutContainer = null;

        // Both listeners are removed, so no anonymous class refers to the holder after unbinding.
        containerView.setOnClickListener(null);
        containerView.setOnLongClickListener(null);
        containerView = null;
    }
}
