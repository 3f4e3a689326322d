/*
 * Runs the YM card variant of card activation on top of CardActivationActivity, with an
 * OpenYMCardPresenter from createPresenter. createPage replaces the identity and acceptance pages
 * with YM fragments that share that presenter. refreshStep redraws the acceptance page when it is
 * the page on screen. onBackPressed asks the presenter whether an order is under way before
 * letting the user leave. The give-up dialog is built on first need, reused afterwards and closed
 * in onDestroy.
 */
package com.solronix.open.sales.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.solronix.open.sales.R;
import com.solronix.open.sales.contract.CardActivationContract;
import com.solronix.open.sales.contract.OpenYMCardContract;
import com.solronix.open.sales.entity.web.WebOpenCardDataEntity;
import com.solronix.open.sales.presenter.OpenYMCardPresenter;
import com.solronix.open.sales.utils.DialogUtil;
import com.solronix.open.sales.utils.TitleUtil;
import com.solronix.open.sales.view.fragment.OpenYMCardStepThreeFragment;
import com.solronix.open.sales.view.fragment.OpenYMCardStepTwoFragment;

/**
 * 远盟卡激活: card activation's screen (CardActivationActivity) with the YM customer's page and the
 * server's acceptance form; leaving with an order under way gives it up.
 */
public class OpenYMCardActivity extends CardActivationActivity implements OpenYMCardContract.View {

    public Dialog mDialogGiveUp;

    /**
     * @param from the opener's presenter tag
     * @param url  the card's package page, which hands over the card's order
     * @param data the order, if the opener has it
     */
    public static Intent createIntent(Context context, String from, String url, WebOpenCardDataEntity data) {
        Intent intent = new Intent(context, OpenYMCardActivity.class);
        intent.putExtra(OpenYMCardContract.EXTRA_FROM_TAG, from);
        intent.putExtra(OpenYMCardContract.EXTRA_KEY_URL, url);
        intent.putExtra(OpenYMCardContract.EXTRA_KEY_ENTITY, data);
        return intent;
    }

    @Override
    protected CardActivationContract.Presenter createPresenter() {
        return new OpenYMCardPresenter();
    }

    private OpenYMCardContract.Presenter ym() {
        // Casts the inherited presenter to the YM contract; this throws ClassCastException if
        // mPresenter is not an OpenYMCardContract.Presenter.
        return (OpenYMCardContract.Presenter) mPresenter;
    }

    @Override
    public void initTitle() {
        // The title helper is kept in the inherited mTitleUtil field, and the title's back button
        // goes through onBackPressed, so it also asks before an order under way is given up.
        mTitleUtil = new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back,
                v -> onBackPressed()).setTitle(0, R.string.open_ym_card_title);
    }

    @Override
    protected Fragment createPage(int step) {
        if (step == CardActivationContract.STEP_IDENTITY) {
            OpenYMCardStepTwoFragment page = new OpenYMCardStepTwoFragment();
            page.setPresenter(ym());
            return page;
        }
        if (step == CardActivationContract.STEP_ACCEPTANCE) {
            OpenYMCardStepThreeFragment page = new OpenYMCardStepThreeFragment();
            page.setPresenter(ym());
            return page;
        }
        // The remaining steps keep the pages that CardActivationActivity builds.
        return super.createPage(step);
    }

    @Override
    public void refreshStep() {
        // Looks up whichever page currently fills the content container; the result is null when
        // no page has been added yet.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.relativeLayout_card_activation_content);
        // Only the acceptance page is refreshed, and only while its view exists, since getView
        // returns null before the view is created and after it is destroyed; any other page is
        // left as it is.
        if (page instanceof OpenYMCardStepThreeFragment && page.getView() != null) {
            ((OpenYMCardStepThreeFragment) page).refresh();
        }
    }

    /**
     * With an order under way, leaving asks first and gives the order up.
     */
    @Override
    public void onBackPressed() {
        // With no order under way the default back handling runs and no dialog appears.
        if (!ym().isUnderWay()) {
            super.onBackPressed();
            return;
        }
        // The dialog is created on the first back press with an order under way and reused on
        // later presses.
        if (mDialogGiveUp == null) {
            mDialogGiveUp = DialogUtil.createAlertDialog(this, R.layout.layout_dialog_give_up_open_card,
                    getString(R.string.open_ym_card_give_up), v -> {
                        // The dialog is closed first and then the presenter gives up the order;
                        // what follows the give-up is left to the presenter.
                        mDialogGiveUp.dismiss();
                        ym().giveUp();
                    });
        }
        mDialogGiveUp.show();
    }

    @Override
    public void onDestroy() {
        // A showing dialog is dismissed before destruction so its window is not leaked.
        if (mDialogGiveUp != null && mDialogGiveUp.isShowing()) {
            mDialogGiveUp.dismiss();
        }
        super.onDestroy();
    }
}
