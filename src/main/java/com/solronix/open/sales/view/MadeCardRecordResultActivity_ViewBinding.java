/*
 * Connects MadeCardRecordResultActivity's five display views to its fields and routes the confirm
 * button's clicks to its onClick, then reverses both in unbind. Lookups throw if an id is missing
 * or has the wrong type, and unbind may be called only once.
 */
package com.solronix.open.sales.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solronix.open.sales.R;

public class MadeCardRecordResultActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; that null is what the double-unbind guard checks.
     */
    public MadeCardRecordResultActivity target;

    public View viewResultButton;

    @UiThread
    public MadeCardRecordResultActivity_ViewBinding(MadeCardRecordResultActivity target) {
        // The decor view is searched, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MadeCardRecordResultActivity_ViewBinding(final MadeCardRecordResultActivity target, View source) {
        this.target = target;

        View view;
        target.textViewCardNum = Utils.findRequiredViewAsType(source, R.id.textView_made_card_record_result_num, "field 'textViewCardNum'", TextView.class);
        target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.textView_made_card_record_result_phone, "field 'textViewPhone'", TextView.class);
        target.layoutNotice = Utils.findRequiredViewAsType(source, R.id.layout_made_card_record_result_notice, "field 'layoutNotice'", LinearLayout.class);
        target.textViewReason = Utils.findRequiredViewAsType(source, R.id.textView_made_card_record_result_reason, "field 'textViewReason'", TextView.class);
        target.textViewResult = Utils.findRequiredViewAsType(source, R.id.textView_made_card_record_result, "field 'textViewResult'", TextView.class);
        // The confirm button has no activity field; it is kept in viewResultButton only so unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.button_made_card_record_result, "method 'onClick'");
        viewResultButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MadeCardRecordResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewCardNum = null;
        target.textViewPhone = null;
        target.layoutNotice = null;
        target.textViewReason = null;
        target.textViewResult = null;

        // Removing the listener breaks its captured reference to the activity before the view
        // reference is dropped.
        viewResultButton.setOnClickListener(null);
        viewResultButton = null;
    }
}
