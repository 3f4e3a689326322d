package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;

import com.solronix.open.sales.entity.web.WebMadeCardEntity;

/**
 * 白卡制卡支付: the made-card pay screen on the white-card endpoints; the paid card is written on
 * MadeWhiteCardActivity.
 */
public class MadeWhiteCardPayActivity extends MadeCardPayActivity {

    public static Intent createIntent(Context context, WebMadeCardEntity entity) {
        Intent intent = new Intent(context, MadeWhiteCardPayActivity.class);
        intent.putExtra(INTENT_DATA, entity);
        return intent;
    }

    @Override
    public boolean isWhiteCard() {
        return true;
    }

    @Override
    public Intent createWriteIntent(WebMadeCardEntity entity) {
        return MadeWhiteCardActivity.createIntent(this, entity);
    }
}
