// placeholder: the web branch brings the real class
package com.solronix.open.sales.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class CommonWebActivity extends Activity {

    public static Intent createIntent(Context context, String tag, String title, String url, boolean isStatic) {
        return new Intent(context, CommonWebActivity.class);
    }
}
