package com.solronix.open.sales.holder;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.entity.http.CallLogEntity;

import java.util.List;

/**
 * One row of the call log check: a number the owner calls. What is typed goes into the row's
 * entry of placeholderLogs, the list the check sends.
 */
public class CallLogViewHolder extends RecyclerView.ViewHolder {

    public final TextView mTextViewIndex;
    public final EditText mEditTextPhone;
    public final List<CallLogEntity> mPlaceholderLogs;

    public CallLogViewHolder(final View itemView, List<CallLogEntity> placeholderLogs) {
        super(itemView);
        mPlaceholderLogs = placeholderLogs;
        mTextViewIndex = itemView.findViewById(R.id.textView_item_call_log_index);
        mEditTextPhone = itemView.findViewById(R.id.editText_item_call_log_phone);
        mEditTextPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // the adapter tags the row with its position before binding it
                Object position = itemView.getTag();
                if (position != null) {
                    mPlaceholderLogs.get((Integer) position).setPhone(s.toString().trim());
                }
            }
        });
    }

    public void bind(CallLogEntity entity, int position) {
        mTextViewIndex.setText(String.valueOf(position + 1));
        mEditTextPhone.setText(entity.getPhone());
    }
}
