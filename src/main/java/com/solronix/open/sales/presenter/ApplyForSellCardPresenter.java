package com.solronix.open.sales.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.contract.ApplyForSellCardContract;
import com.solronix.open.sales.entity.http.resp.ApplyForSellCardRespEntity;
import com.solronix.open.sales.entity.http.resp.HttpRespEntity;
import com.solronix.open.sales.model.ApplyForSellCardRepository;
import com.solronix.open.sales.view.ApplyForSellCardActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Subscriber;

/**
 * 申请售卡Presenter: an application names the cards a month to sell; it carries the agreement
 * signed on this screen, or goes on the one signed before.
 */
public class ApplyForSellCardPresenter extends AbsPresenter<ApplyForSellCardContract.View, ApplyForSellCardContract.Model>
        implements ApplyForSellCardContract.Presenter {

    /**
     * The number of cards a month has at most this many digits.
     */
    public static final int MAX_AMOUNT_DIGITS = 5;

    public File mSignatureFile;

    @Override
    public void attachView(ApplyForSellCardContract.View view, @Nullable Bundle savedInstanceState) {
        super.attachView(view, savedInstanceState);
        Intent intent = view.getActivity().getIntent();
        mModel = new ApplyForSellCardRepository(intent.getStringExtra(ApplyForSellCardActivity.INTENT_CARD_TYPE),
                intent.getStringExtra(ApplyForSellCardActivity.INTENT_SCOPE_ID));
        mModel.init(view.getAppContext());
        // a signature left from an earlier screen is not this application's
        mSignatureFile = new File(view.getAppContext().getCacheDir(), "sell_agreement_signature.jpg");
        if (savedInstanceState == null) {
            mSignatureFile.delete();
        }
    }

    @Override
    public void loadImage(ImageView imageView) {
        Bitmap signature = signature();
        if (signature != null) {
            imageView.setImageBitmap(signature);
        }
    }

    @Override
    public void apply(String amount) {
        if (checkAmount(amount)) {
            send(mModel.applyForSell(amount));
        }
    }

    /**
     * With a signature drawn on this screen it goes with the application; without, the
     * application stands on the agreement signed before.
     */
    @Override
    public void submitApply(String operator, String amount) {
        Bitmap signature = signature();
        if (signature == null) {
            apply(amount);
        } else if (checkAmount(amount)) {
            send(mModel.uploadSignature(signature, operator, amount));
        }
    }

    @Override
    public File getSignatureFile() {
        return mSignatureFile;
    }

    /**
     * The signature drawn on this screen, or null.
     */
    private Bitmap signature() {
        if (!mSignatureFile.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(mSignatureFile)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A whole number of cards, 1 and up.
     */
    private boolean checkAmount(String amount) {
        boolean valid = !TextUtils.isEmpty(amount) && amount.length() <= MAX_AMOUNT_DIGITS
                && TextUtils.isDigitsOnly(amount) && Integer.parseInt(amount) > 0;
        if (!valid) {
            mView.showToast(R.string.apply_for_sell_amount_error);
        }
        return valid;
    }

    private void send(Observable<HttpRespEntity> application) {
        mView.showProgressDialog(R.string.applying_for_sell);
        mSubscriptions.add(application.subscribe(new Subscriber<HttpRespEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissProgressDialog();
                if (!handleThrowable(e)) {
                    mView.showToast(R.string.request_fail);
                }
            }

            @Override
            public void onNext(HttpRespEntity entity) {
                mView.dismissProgressDialog();
                // a refusal (no agreement signed yet, an area applied for already) shows its message
                if (entity == null || checkCondition(entity.getCode(), entity.getMsg(), true)) {
                    return;
                }
                ApplyForSellCardRespEntity result = (ApplyForSellCardRespEntity) entity.getData();
                if (result != null) {
                    mView.showApplyForSuccessDialog(result.getMaxAmount(), result.getName());
                }
            }
        }));
    }
}
