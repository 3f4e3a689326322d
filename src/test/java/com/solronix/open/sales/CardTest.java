package com.solronix.open.sales;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.solronix.open.sales.view.CaptureActivity;
import com.solronix.open.sales.view.CardActivity;
import com.solronix.open.sales.view.CardQueryActivity;
import com.solronix.open.sales.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J26 card query and my activated cards: a card number scanned on the card, the server's data of
 * the card and the screen its status leads to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardTest extends AppTestSupport {

    /** A made card (status 4) held by PHONE, as seeded. */
    private static final String MADE_CARD = "8986011900000000001";

    /** Logs PHONE in and taps this entry of Home's WorkPlatform tab; the screen it opens. */
    private <T extends Activity> T openFromWorkPlatform(int entryId, Class<T> screen) throws Exception {
        logIn(PHONE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.linearLayout_home_tabs)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(entryId).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The text as a CODE 128 bar code, as printed on the cards. */
    private static Bitmap barCode(String text) throws Exception {
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 400, 120);
        Bitmap picture = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return picture;
    }

    /** Scans the code on the scanner the screen opened and hands the scanner's answer back to it. */
    private static void scan(Activity screen, String code) throws Exception {
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, opened).setup().get();
        scanner.mCaptureView.setPicture(barCode(code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(screen).receiveResult(opened, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void scannedNumberShowsTheServersCard() throws Exception {
        CardQueryActivity query = openFromWorkPlatform(R.id.textView_home_tab_discover_fragment_my_card, CardQueryActivity.class);
        query.findViewById(R.id.textView_card_query_scan).performClick();
        scan(query, MADE_CARD);
        await(() -> query.mButtonActivity.getVisibility() == View.VISIBLE);

        assertEquals(MADE_CARD, query.mTextViewCardNum.getText().toString());
        assertEquals("成卡", query.mTextViewStatus.getText().toString());
        assertEquals("远特通信", query.mTextViewOperator.getText().toString());
        assertEquals("170 0000 0101", query.mTextViewPhone.getText().toString());
        assertEquals("重庆", query.mTextViewCity.getText().toString());
        assertEquals("50.00元", query.mTextViewFaceValue.getText().toString());
        assertEquals("2024-05-01 09:30:00", query.mTextViewMadeCardTime.getText().toString());
        assertEquals("畅享19元套餐（月租19元，含国内流量10GB）", query.mTextViewSetMeal.getText().toString());
        assertEquals("1GB定向流量包;来电显示", query.mTextViewPackage.getText().toString());
    }

    @Test
    public void numberNotOf19DigitsIsRefused() throws Exception {
        // my activated cards: the scanner opens at once
        CardActivity card = openFromWorkPlatform(R.id.textView_home_tab_discover_fragment_my_activate_card, CardActivity.class);
        scan(card, "898601190000000000A");
        await(() -> card.getString(R.string.please_scan_right_code).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", card.mTextViewNumber.getText().toString());
    }
}
