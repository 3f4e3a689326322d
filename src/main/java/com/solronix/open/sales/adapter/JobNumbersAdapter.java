/*
 * Binds a list of job-number entries to rows built by JobNumbersViewHolder. Each holder also gets
 * the contract view, and at bind time the row position along with the entry. setJobNumbers stores
 * the given list itself rather than a copy, so changes made to that list later show up the next
 * time the adapter rebinds.
 */
package com.solronix.open.sales.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.JobNumbersContract;
import com.solronix.open.sales.entity.http.resp.JobNumbersEntity;
import com.solronix.open.sales.holder.JobNumbersViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JobNumbersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public JobNumbersContract.View view;
    public List<JobNumbersEntity> jobNumbers = new ArrayList<>();

    public JobNumbersAdapter(JobNumbersContract.View view){
        this.view = view;
    }

    public void setJobNumbers(List<JobNumbersEntity> jobNumbers){
        // A null list is ignored and the previous list stays. An empty list shows no rows.
        if (jobNumbers!=null){
            this.jobNumbers = jobNumbers;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout inflater comes from the view's app context each time a holder is created.
        return new JobNumbersViewHolder(LayoutInflater.from(view.getAppContext())
                .inflate(R.layout.layout_item_job_number,parent,false),view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((JobNumbersViewHolder)holder).bindJobNumber(position,jobNumbers.get(position));
    }

    @Override
    public int getItemCount() {
        return jobNumbers.size();
    }
}
