/*
 * Reuses the made-card write screen as it is, with a WebMadeCardEntity from the intent; the only
 * change is that isWhiteCard answers true to the parent's checks.
 */
package com.solronix.open.sales.view;

import android.content.Context;
import android.content.Intent;

import com.solronix.open.sales.entity.web.WebMadeCardEntity;

/**
 * 白卡写卡: the made-card write screen on the white-card endpoints.
 */
public class MadeWhiteCardActivity extends MadeCardActivity {

    /**
     * The entity is stored under the parent's INTENT_DATA key, which is where the parent screen
     * reads its data from.
     */
    public static Intent createIntent(Context context, WebMadeCardEntity entity) {
        Intent intent = new Intent(context, MadeWhiteCardActivity.class);
        intent.putExtra(INTENT_DATA, entity);
        return intent;
    }

    @Override
    public boolean isWhiteCard() {
        return true;
    }
}
