/*
 * Lists job numbers and removes one. fetchJobNumbers answers the list response, and the view's
 * refreshData shows its entities. showDeleteDialog presents one entity for removal, and
 * deleteJobNumber pairs with the model's removeJobNumber.
 */
package com.solronix.open.sales.contract;

import com.solronix.open.sales.IModel;
import com.solronix.open.sales.IPresenter;
import com.solronix.open.sales.IView;
import com.solronix.open.sales.entity.http.resp.GetJobNumbersRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.entity.http.resp.JobNumbersEntity;

import java.util.List;

import rx.Observable;

public interface JobNumbersContract {
    interface Model extends IModel {

        Observable<GetJobNumbersRespEntity> fetchJobNumbers();

        /**
         * This answers the bare HttpRespEntity with no body type, so success can only be judged
         * from the wrapper.
         */
        Observable<HttpRespEntity> removeJobNumber(String jobNum);
    }

    interface View extends IView<Presenter> {

        void refreshData(List<JobNumbersEntity> entityList);

        void showDeleteDialog(JobNumbersEntity entity);
    }

    interface Presenter extends IPresenter<View, Model> {

        void loadJobNumbers();

        void deleteJobNumber(String cardNo);
    }
}
