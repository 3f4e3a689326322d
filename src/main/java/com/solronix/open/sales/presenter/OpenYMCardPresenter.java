/*
 * Runs card activation from CardActivationPresenter on a YM order, with OpenYMCardRepository as
 * the model. The first page action that carries an order with a system order id becomes mData and
 * moves to the identity step; every other action goes to the parent. A move past STEP_IDENTITY
 * while mMaterialsUploaded is false uploads the identity and photos first, and only a reply with
 * all three image flags set to "1" sets the flag and replays the move. Reading the ID card or
 * taking a new photo clears the flag. giveUp asks the server to drop the order only while it is
 * under way.
 */
package com.solronix.open.sales.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.reflect.TypeToken;
import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.CardActivationContract;
import com.solronix.open.sales.contract.OpenYMCardContract;
import com.solronix.open.sales.entity.http.resp.AcceptOrderRespEntity;
import com.solronix.open.sales.entity.http.resp.UploadDataRespEntity;
import com.solronix.open.sales.entity.web.WebOpenCardDataEntity;
import com.solronix.open.sales.entity.web.WebPageActionEntity;
import com.solronix.open.sales.model.OpenYMCardRepository;

import rx.Subscriber;

/**
 * 远盟卡激活: card activation's steps (CardActivationPresenter) on a YM made card's order. The
 * package page's order is taken on this screen; the customer's materials go up when the customer's
 * step is left, and again after a new read or photo; leaving before the submission gives the
 * order up.
 */
public class OpenYMCardPresenter extends CardActivationPresenter implements OpenYMCardContract.Presenter {

    /**
     * False after any new ID read or photo; only an upload reply with all three flags "1" makes it
     * true.
     */
    public boolean mMaterialsUploaded;
    /**
     * Null until loadAcceptOrder's first answer.
     */
    public String mAcceptContent;

    @Override
    protected CardActivationContract.Model createModel() {
        // ym() casts mModel to OpenYMCardContract.Model, so the model built here has to implement
        // it.
        return new OpenYMCardRepository();
    }

    private OpenYMCardContract.Model ym() {
        return (OpenYMCardContract.Model) mModel;
    }

    /**
     * The package page's action with the card's order goes on here, at the customer's step; any
     * other action is a page's as ever.
     */
    @Override
    public void handlePageActionCall(final String data, final CallBackFunction callBackFunction) {
        // The model parses the page's data as a WebPageActionEntity holding WebOpenCardDataEntity;
        // on a parse error only handleThrowable runs and the parent handler is not reached.
        mSubscriptions.add(mModel.requestWebAction(data, new TypeToken<WebPageActionEntity<WebOpenCardDataEntity>>() {
        }.getType()).subscribe(new Subscriber<WebPageActionEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
            }

            @Override
            public void onNext(WebPageActionEntity entity) {
                Object order = entity == null ? null : entity.getData();
                // An order is taken only once: mData must still be null, and TextUtils.isEmpty
                // turns away both a null and an empty sysOrderId.
                if (mData == null && order instanceof WebOpenCardDataEntity
                        && !TextUtils.isEmpty(((WebOpenCardDataEntity) order).getSysOrderId())) {
                    mData = (WebOpenCardDataEntity) order;
                    // This goes through this class's changeStep, and since STEP_IDENTITY is not
                    // past itself, no upload starts here.
                    changeStep(CardActivationContract.STEP_IDENTITY);
                } else {
                    // The qualified super call reaches the parent's handler from inside the
                    // anonymous subscriber; once mData is set, later orders land here too.
                    OpenYMCardPresenter.super.handlePageActionCall(data, callBackFunction);
                }
            }
        }));
    }

    @Override
    public void readIdCard(boolean again) {
        // Cleared before the read so the new identity is uploaded again on the next forward move.
        mMaterialsUploaded = false;
        super.readIdCard(again);
    }

    @Override
    public void uploadPhoto(int type, Bitmap photo) {
        // Same as readIdCard: a new photo has to go up before the customer's step is left.
        mMaterialsUploaded = false;
        super.uploadPhoto(type, photo);
    }

    /**
     * Past the customer's step only with the materials on the server.
     */
    @Override
    public void changeStep(int step) {
        // For example, moving from STEP_IDENTITY to the next step with the flag false starts an
        // upload and returns; moves back or to STEP_IDENTITY itself go straight through.
        if (step > CardActivationContract.STEP_IDENTITY && !mMaterialsUploaded) {
            uploadMaterials(step);
            return;
        }
        super.changeStep(step);
    }

    private void uploadMaterials(final int step) {
        mView.showProgressDialog(R.string.open_ym_card_uploading);
        // Sends the order id together with the inherited mIdentity.
        mSubscriptions.add(ym().observeUploadData(getOrderId(), mIdentity).subscribe(new Subscriber<UploadDataRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                // When handleThrowable returns false a generic failure toast is shown; the step
                // stays where it is.
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
            }

            @Override
            public void onNext(UploadDataRespEntity entity) {
                mView.dismissProgressDialog();
                // All three flags must be "1": with imageFlag "1", backImageFlag "1" and
                // handImageFlag "0" only the toast shows. A null flag also fails, since the
                // comparison starts from "1".
                if ("1".equals(entity.getImageFlag()) && "1".equals(entity.getBackImageFlag()) && "1".equals(entity.getHandImageFlag())) {
                    // Set before changeStep so the replayed move passes the guard instead of
                    // uploading again.
                    mMaterialsUploaded = true;
                    changeStep(step);
                } else {
                    mView.showToast(R.string.open_ym_card_materials_incomplete);
                }
            }
        }));
    }

    @Override
    public void loadAcceptOrder() {
        mSubscriptions.add(ym().observeAcceptOrder(getOrderId()).subscribe(new Subscriber<AcceptOrderRespEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleThrowable(e);
            }

            @Override
            public void onNext(AcceptOrderRespEntity entity) {
                // Each answer replaces the previous content before the view redraws the step.
                mAcceptContent = entity.getContent();
                ((OpenYMCardContract.View) mView).refreshStep();
            }
        }));
    }

    @Override
    public String getAcceptContent() {
        return mAcceptContent;
    }

    @Override
    public void giveUp() {
        // With no order taken, or one already submitted, the view just closes without asking the
        // server.
        if (!isUnderWay()) {
            mView.finish();
            return;
        }
        // Any reply closes the view; on error handleThrowable runs and the view stays open.
        mSubscriptions.add(ym().observeGiveUp(getOrderId()).subscribe(entity -> mView.finish(), this::handleThrowable));
    }

    @Override
    public boolean isUnderWay() {
        // Under way means an order was taken from the page and the inherited mSubmitted is still
        // false.
        return mData != null && !mSubmitted;
    }
}
