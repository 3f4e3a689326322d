/*
 * Card-writing screen for an order passed in the Intent as a WebMadeCardEntity. initCreate binds
 * the views, reads the entity and creates MadeCardPresenter with the isWhiteCard flag. initViews
 * then shows the phone and order id and asks the presenter to load the card info. The connect
 * button toggles the Bluetooth reader through the presenter, which reports progress back through
 * setIccid, setImsiAndSmsp, bleStateChanged and the two write results. mWritten records a
 * completed write and turns the write button into a finish button that goes Home.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solronix.open.sales.R;
import com.solronix.open.sales.base.AbsBaseActivity;
import com.solronix.open.sales.contract.MadeCardContract;
import com.solronix.open.sales.entity.web.WebMadeCardEntity;
import com.solronix.open.sales.presenter.MadeCardPresenter;
import com.solronix.open.sales.utils.TitleUtil;

/**
 * 成卡写卡: 连接读卡器, 读白卡ICCID, 取IMSI, 写卡. MadeWhiteCardActivity is the same screen for white
 * cards.
 */
public class MadeCardActivity extends AbsBaseActivity<MadeCardContract.Presenter> implements MadeCardContract.View {

    /**
     * Extra key shared with createIntent; initCreate reads the Parcelable back under it.
     */
    public static final String INTENT_DATA = "extra_intent_data";

    @BindView(R.id.textView_made_card_write_phone)
    public TextView mTextViewPhone;
    @BindView(R.id.textView_made_card_write_order_id)
    public TextView mTextViewOrderId;
    @BindView(R.id.textView_made_card_write_device)
    public TextView mTextViewDevice;
    @BindView(R.id.button_made_card_write_connect)
    public Button mButtonConnect;
    @BindView(R.id.textView_made_card_write_iccid)
    public TextView mTextViewIccid;
    @BindView(R.id.textView_made_card_write_imsi)
    public TextView mTextViewImsi;
    @BindView(R.id.textView_made_card_write_smsp)
    public TextView mTextViewSmsp;
    @BindView(R.id.textView_made_card_write_result)
    public TextView mTextViewResult;
    @BindView(R.id.button_made_card_write_write)
    public Button mButtonWrite;

    public WebMadeCardEntity mEntity;
    /**
     * Set by writeCardSuccess and never cleared. It changes what the write button does and keeps
     * the button enabled across reader disconnects.
     */
    public boolean mWritten;

    public static Intent createIntent(Context context, WebMadeCardEntity entity) {
        Intent intent = new Intent(context, MadeCardActivity.class);
        intent.putExtra(INTENT_DATA, entity);
        return intent;
    }

    /**
     * White cards get their IMSI and report the write through the white-card endpoints.
     */
    public boolean isWhiteCard() {
        // Always false here. The presenter and the title both branch on it, so a subclass that
        // overrides it switches the endpoints and the title together.
        return false;
    }

    @Override
    public int initContentResId() {
        return R.layout.activity_made_card;
    }

    @Override
    public void initCreate(Bundle savedInstanceState) {
        // Views must be bound before any presenter callback can touch them.
        ButterKnife.bind(this);
        // initViews dereferences mEntity, so the activity must be started with an Intent built by
        // createIntent.
        mEntity = getIntent().getParcelableExtra(INTENT_DATA);
        mPresenter = new MadeCardPresenter(isWhiteCard());
        mPresenter.attachView(this, savedInstanceState);
    }

    @Override
    public void initTitle() {
        new TitleUtil(this).setLeftButton(0, R.string.back, R.drawable.selector_bg_title_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setTitle(0, isWhiteCard() ? R.string.made_white_card : R.string.made_public_card);
    }

    @Override
    public void initViews() {
        mTextViewPhone.setText(getString(R.string.made_card_write_phone, mEntity.getPhoneNumber()));
        mTextViewOrderId.setText(getString(R.string.made_card_write_order_id, mEntity.getSysOrderId()));
        mPresenter.loadMadeCardInfo(mEntity);
    }

    @OnClick({R.id.button_made_card_write_connect, R.id.button_made_card_write_write})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_made_card_write_connect:
                // The same button connects or disconnects, depending on the presenter's current
                // link state.
                if (mPresenter.isBleConnected()) {
                    mPresenter.disconnectBle();
                } else {
                    mPresenter.connectBle();
                }
                break;
            case R.id.button_made_card_write_write:
                // After a successful write the button reads "done" and leaves for Home instead of
                // writing again.
                if (mWritten) {
                    startView(new Intent(this, HomeActivity.class));
                    finish();
                } else {
                    mPresenter.writeCard();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setIccid(String iccid) {
        mTextViewIccid.setText(iccid);
        // A new ICCID invalidates anything read for a previous card. The imsi, smsp and result
        // views and the write button are reset until setImsiAndSmsp arrives.
        mTextViewImsi.setText("");
        mTextViewSmsp.setText("");
        mTextViewResult.setText("");
        mButtonWrite.setEnabled(false);
    }

    @Override
    public void setImsiAndSmsp(String iccid, String imsi, String smsp) {
        mTextViewIccid.setText(iccid);
        mTextViewImsi.setText(imsi);
        mTextViewSmsp.setText(smsp);
        // Writing is allowed only once both the imsi and the smsp are known.
        mButtonWrite.setEnabled(true);
    }

    @Override
    public void bleStateChanged(boolean success) {
        mTextViewDevice.setText(success ? R.string.made_card_write_device_connected : R.string.made_card_write_device_disconnected);
        mButtonConnect.setText(success ? R.string.made_card_write_disconnect : R.string.made_card_write_connect);
        // Losing the reader disables writing, but not after a write: the button then means "done"
        // and must stay usable.
        if (!success && !mWritten) {
            mButtonWrite.setEnabled(false);
        }
    }

    @Override
    public void writeCardSuccess() {
        mWritten = true;
        mTextViewResult.setText(R.string.made_card_write_success);
        mButtonWrite.setText(R.string.made_card_write_done);
        mButtonWrite.setEnabled(true);
    }

    @Override
    public void writeCardFail(String msg) {
        // A failure only shows the message. mWritten stays false, so the button still calls
        // writeCard again.
        mTextViewResult.setText(getString(R.string.made_card_write_fail, msg));
    }
}
