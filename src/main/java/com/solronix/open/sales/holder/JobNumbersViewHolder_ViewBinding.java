/*
 * Connects a JobNumbersViewHolder to its item view. It looks up each annotated view by id, assigns
 * it to the holder's field, and sends delete-button clicks to the holder's onClick. unbind
 * reverses all of this once, clearing the fields and the click listener. It keeps the holder and
 * the delete button so that unbind can reach them later.
 */
package com.solronix.open.sales.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.solronix.open.sales.R;

public class JobNumbersViewHolder_ViewBinding implements Unbinder {
    public JobNumbersViewHolder target;

    /**
     * Kept only so that unbind can remove the listener it attached.
     */
    public View deleteButton;

    @UiThread
    public JobNumbersViewHolder_ViewBinding(final JobNumbersViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup checks that the id exists and that the view has the expected type. The
        // quoted text names the member in the error raised when either check fails.
        target.mTextViewCount = Utils.findRequiredViewAsType(source, R.id.textView_item_job_number_count, "field 'mTextViewCount'", TextView.class);
        target.mTextViewCreateTime = Utils.findRequiredViewAsType(source, R.id.textView_item_job_number_create_time, "field 'mTextViewCreateTime'", TextView.class);
        target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textView_item_job_number_name, "field 'mTextViewName'", TextView.class);
        target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.textView_item_job_number_phone_num, "field 'mTextViewPhone'", TextView.class);
        target.mImageViewAccount = Utils.findRequiredViewAsType(source, R.id.imageView_item_job_number_account, "field 'mImageViewAccount'", ImageView.class);
        target.mImageViewLock = Utils.findRequiredViewAsType(source, R.id.imageView_item_job_number_lock, "field 'mImageViewLock'", ImageView.class);
        target.mSwipMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe_item_job_number, "field 'mSwipMenuLayout'", SwipeMenuLayout.class);
        view = Utils.findRequiredView(source, R.id.button_item_job_number_delete, "method 'onClick'");
        deleteButton = view;
        // Butter Knife's debouncing listener drops a repeat click that arrives before the first
        // one has been handled, so one quick double tap opens a single delete dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JobNumbersViewHolder target = this.target;
        // unbind works only once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the method stays marked as used even if a later step
        // throws.
        this.target = null;

        target.mTextViewCount = null;
        target.mTextViewCreateTime = null;
        target.mTextViewName = null;
        target.mTextViewPhone = null;
        target.mImageViewAccount = null;
        target.mImageViewLock = null;
        target.mSwipMenuLayout = null;

        // Removing the listener drops the anonymous class that refers to the holder, so the button
        // no longer keeps the holder alive.
        deleteButton.setOnClickListener(null);
        deleteButton = null;
    }
}
