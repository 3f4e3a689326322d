/*
 * Runs the Unicom open-card flow on top of OpenCardPresenter, with OpenUnicomCardRepository as the
 * model. Any move to CODE_1 or a later step is held until the model reports the number's service
 * state: unicomState1000 sets mServiceChecked and replays the move, and any other state shows a
 * message from stateText. The customer's contact is only handed to the model by submitContact.
 * loadAcceptOrder keeps the acceptance pages in mAcceptImages for getAcceptImages and then asks
 * the view to redraw the step.
 */
package com.solronix.open.sales.presenter;

import com.solronix.open.sales.R;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.OpenCardContract;
import com.solronix.open.sales.contract.OpenUnicomCardContract;
import com.solronix.open.sales.entity.http.resp.GetUnicomAcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.OpenSearchRespEntity;
import com.solronix.open.sales.entity.http.resp.UnicomAcceptOrderEntity;
import com.solronix.open.sales.entity.web.WebOpenCardDataEntity;
import com.solronix.open.sales.model.OpenUnicomCardRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import static com.solronix.open.sales.contract.OpenCardContract.CODE_1;

/**
 * 联通开卡Presenter: the open-card flow (OpenCardPresenter) once the number is free to open
 * (Constant.UnicomServiceState); the customer's contact goes up with the materials, and the
 * acceptance form is a list of pages.
 */
public class OpenUnicomCardPresenter extends OpenCardPresenter implements OpenUnicomCardContract.Presenter {

    /**
     * The number was found free to open
     */
    private boolean mServiceChecked;
    /**
     * Null until loadAcceptOrder's first answer, so getAcceptImages returns null before then;
     * after that it is never null.
     */
    private List<UnicomAcceptOrderEntity> mAcceptImages;

    @Override
    protected OpenCardContract.Model createModel(WebOpenCardDataEntity webData) {
        // unicom() casts mModel to OpenUnicomCardContract.Model, so the model built here has to
        // implement it.
        return new OpenUnicomCardRepository(webData);
    }

    private OpenUnicomCardContract.Model unicom() {
        return (OpenUnicomCardContract.Model) mModel;
    }

    /**
     * The customer is served only once the number is found free to open
     */
    @Override
    public void goToStep(int step) {
        // Steps below CODE_1 go straight to the parent; nothing in this class clears
        // mServiceChecked, so after one pass every move goes straight through.
        if (step >= CODE_1 && !mServiceChecked) {
            // The step is remembered so the same move can be replayed once the state comes back.
            checkServiceState(step);
            return;
        }
        super.goToStep(step);
    }

    private void checkServiceState(final int step) {
        // The dialog is dismissed in both onError and onNext; onCompleted does nothing.
        mView.showProgressDialog(R.string.open_unicom_card_checking);
        mSubscriptions.add(unicom().observeServiceState().subscribe(new Subscriber<OpenSearchRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                handleThrowable(e);
            }

            @Override
            public void onNext(OpenSearchRespEntity entity) {
                mView.dismissProgressDialog();
                // Comparing from the constant's side means a null state is not taken as free and
                // falls to the else branch.
                if (Constant.UnicomServiceState.unicomState1000.equals(entity.getServiceState())) {
                    // The flag is set before goToStep runs again; without it the replay would
                    // start another check instead of moving.
                    mServiceChecked = true;
                    goToStep(step);
                } else {
                    ((OpenUnicomCardContract.View) mView).showServiceState(stateText(entity));
                }
            }
        }));
    }

    /**
     * The app's text of a state that refuses the number, else the server's
     */
    private String stateText(OpenSearchRespEntity entity) {
        int text;
        // A switch on a null String throws NullPointerException, so a null state is switched as
        // "".
        switch (entity.getServiceState() == null ? "" : entity.getServiceState()) {
            case Constant.UnicomServiceState.unicomState1001:
                text = R.string.open_unicom_card_state_1001;
                break;
            case Constant.UnicomServiceState.unicomState1003:
                text = R.string.open_unicom_card_state_1003;
                break;
            case Constant.UnicomServiceState.unicomState1004:
                text = R.string.open_unicom_card_state_1004;
                break;
            case Constant.UnicomServiceState.unicomState1006:
                text = R.string.open_unicom_card_state_1006;
                break;
            case Constant.UnicomServiceState.unicomState1007:
                text = R.string.open_unicom_card_state_1007;
                break;
            default:
                // Any state without its own app text shows the server's description as it came.
                return entity.getDesc();
        }
        // The chosen resource id is turned into text with the app context.
        return mView.getAppContext().getString(text);
    }

    @Override
    public boolean isAuditPassed() {
        // Returns the inherited mAuditPassed as it stands.
        return mAuditPassed;
    }

    @Override
    public String getUserNoticeFlag() {
        // The user-notice flag is the number level from the web page's open-card data.
        return getWebData().getNumberLevel();
    }

    @Override
    public void submitContact(String phone, String email, String address) {
        // Nothing is sent from here; the three values are only given to the model.
        unicom().setContact(phone, email, address);
    }

    @Override
    public void loadAcceptOrder() {
        mSubscriptions.add(unicom().observeUnicomAcceptOrder().subscribe(new Subscriber<GetUnicomAcceptOrderRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On error mAcceptImages keeps its old value and the step is not redrawn.
                handleThrowable(e);
            }

            @Override
            public void onNext(GetUnicomAcceptOrderRespEntity entity) {
                // A reply without images becomes an empty list, so the view gets no null after a
                // successful load.
                mAcceptImages = entity.getImages() == null ? new ArrayList<>() : entity.getImages();
                mView.refreshStep();
            }
        }));
    }

    @Override
    public List<UnicomAcceptOrderEntity> getAcceptImages() {
        return mAcceptImages;
    }
}
