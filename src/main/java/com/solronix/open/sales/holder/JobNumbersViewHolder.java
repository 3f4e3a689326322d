/*
 * Fills one job-number list row: its 1-based index, a formatted user-and-city line, the creation
 * time, a grouped phone number, and, for a main account, the account and lock icons with swiping
 * turned off. The contract view supplies both the app context used for the format string and the
 * delete dialog. bindJobNumber stores the row's entity, and the delete button hands that stored
 * entity to the contract view, so a row must be bound before its button is pressed.
 */
package com.solronix.open.sales.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.JobNumbersContract;
import com.solronix.open.sales.entity.http.resp.JobNumbersEntity;

public class JobNumbersViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textView_item_job_number_count)
    public TextView mTextViewCount;
    @BindView(R.id.textView_item_job_number_create_time)
    public TextView mTextViewCreateTime;
    @BindView(R.id.textView_item_job_number_name)
    public TextView mTextViewName;
    @BindView(R.id.textView_item_job_number_phone_num)
    public TextView mTextViewPhone;
    @BindView(R.id.imageView_item_job_number_account)
    public ImageView mImageViewAccount;
    @BindView(R.id.imageView_item_job_number_lock)
    public ImageView mImageViewLock;
    @BindView(R.id.swipe_item_job_number)
    public SwipeMenuLayout mSwipMenuLayout;

    public JobNumbersContract.View contractView;
    /**
     * Set by bindJobNumber so a delete click acts on the row currently shown. It is null until the
     * first bind.
     */
    public JobNumbersEntity entity;

    public JobNumbersViewHolder(View itemView, JobNumbersContract.View contractView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.contractView = contractView;
    }

    @OnClick(R.id.button_item_job_number_delete)
    public void onClick() {
        contractView.showDeleteDialog(entity);
    }

    public void bindJobNumber(int position, JobNumbersEntity entity) {
        this.entity = entity;
        // The position is shown one higher, so position 0 shows "1" and position 4 shows "5".
        mTextViewCount.setText(String.valueOf(position + 1));
        // The user_and_city format takes two arguments, with the user name first and the city name
        // second.
        String userNameAndCity = String.format(contractView.getAppContext().getString(R.string.user_and_city), entity.getUserName(), entity.getCityName());
        mTextViewName.setText(userNameAndCity);
        mTextViewCreateTime.setText(entity.getCreateTime());
        // Only phones longer than 10 characters are grouped as 3-4-rest, e.g. "13812345678"
        // becomes "138 1234 5678". Null or shorter values are shown as they are, null as empty.
        if (entity.getPhone() != null && entity.getPhone().length() > 10) {
            String phoneNumber = entity.getPhone().substring(0, 3) + " " + entity.getPhone().substring(3, 7) + " " +
                    entity.getPhone().substring(7);
            mTextViewPhone.setText(phoneNumber);
        } else {
            mTextViewPhone.setText(entity.getPhone());
        }

        // Only the exact string "1" counts as a main account, so null or any other value takes the
        // else branch. Both branches set all four properties, so a recycled row never keeps icons
        // or swipe settings from an entity it showed before.
        if ("1".equals(entity.getMainAccount())) {
            mImageViewAccount.setVisibility(View.VISIBLE);
            mImageViewLock.setVisibility(View.VISIBLE);
            mSwipMenuLayout.setIos(false);
            mSwipMenuLayout.setSwipeEnable(false);
        } else {
            mImageViewAccount.setVisibility(View.GONE);
            mImageViewLock.setVisibility(View.GONE);
            mSwipMenuLayout.setIos(true);
            mSwipMenuLayout.setSwipeEnable(true);
        }

    }
}
