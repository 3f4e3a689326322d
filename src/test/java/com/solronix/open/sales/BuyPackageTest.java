/*
 * Drives the package purchase screen, opened from Home's activation dialog, through the in-process
 * StubServer and checks both the screen and the server's state. Each test logs a seeded merchant
 * in with logInToHome and reaches BuyPackageActivity by confirming that dialog. The tests then
 * pay, edit the form, or hit the repeat-purchase prompt. The merchant's balance is read from
 * server.state() before and after, which shows whether any money moved.
 */
package com.solronix.open.sales;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.solronix.open.sales.entity.http.resp.BuyPackageResultRespEntity;
import com.solronix.open.sales.entity.http.resp.PayForModelRespEntity;
import com.solronix.open.sales.model.BuyPackageRepository;
import com.solronix.open.sales.presenter.BuyPackagePresenter;
import com.solronix.open.sales.view.BuyPackageActivity;
import com.solronix.open.sales.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying the merchant package, opened from Home's "no permission" dialog, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyPackageTest extends AppTestSupport {

    /** Home's "no permission" dialog and its button, which opens the purchase screen. */
    private BuyPackageActivity openFromNoPermissionDialog(HomeActivity home) throws Exception {
        // Idling the main looper after asking for the dialog lets anything it posted run before
        // isShowing is checked.
        home.showActivationDialog(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.mDialogActivation.isShowing());
        // The taps made during login leave the shared click gates set, and without this reset the
        // confirm click could be dropped as a repeat.
        forgetLastClick();
        home.mDialogActivation.findViewById(R.id.button_dialog_confirm).performClick();
        assertFalse(home.mDialogActivation.isShowing());
        // This is the intent the confirm button started. Its class is checked before building, so
        // a wrong target fails here rather than at setup.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BuyPackageActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BuyPackageActivity.class, next).setup().get();
    }

    /**
     * Read live from the server on each call. Callers compare it with compareTo, because
     * BigDecimal.equals would also compare scale, so 199.0 and 199.00 would differ.
     */
    private BigDecimal balance() {
        return server.state().userByPhone(PHONE).balance;
    }

    @Test
    public void alipayLeftUnpaidClosesTheOrderAndStaysOnTheScreen() throws Exception {
        // Taken before the screen opens, so the last assertion can show the closed order charged
        // nothing.
        BigDecimal before = balance();
        BuyPackageActivity buy = openFromNoPermissionDialog(logInToHome(PHONE));
        // seed: Chongqing (023) has no package of its own, so the one for every city: 199.00, was 299.00
        await(() -> "￥199.00".equals(buy.mTextViewPayAmount.getText().toString()));
        assertEquals("￥299.00", buy.mTextViewOriginalAmount.getText().toString());
        assertEquals(View.VISIBLE, buy.mTextViewOriginalAmount.getVisibility());
        // signed already: no merchant details asked; the phone is the merchant's own
        assertEquals(View.GONE, buy.mLayoutMerchantInfo.getVisibility());
        // The merchant's own number, shown grouped 3-4-4.
        assertEquals("138 0000 0001", buy.mEditTextUserPhone.getText().toString());

        ((EditText) buy.findViewById(R.id.editText_new_buy_package_user_name)).setText("张三");
        ((EditText) buy.findViewById(R.id.editText_new_buy_package_user_address)).setText("重庆市渝中区民权路28号");
        assertTrue(buy.mTextViewPay.isEnabled());
        forgetLastClick();
        buy.mTextViewPay.performClick();

        // the Alipay stand-in never pays: the order is closed on the server, the screen stays
        await(() -> buy.getString(R.string.order_closed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(buy.isFinishing());
        // Reaches through the presenter to its model to ask the server for the order again, so the
        // closed status can be read from the server's answer.
        BuyPackageRepository model = (BuyPackageRepository) ((BuyPackagePresenter) buy.getPresenter()).mModel;
        AtomicReference<BuyPackageResultRespEntity> result = new AtomicReference<>();
        // The request answers on an Rx io thread. The AtomicReference carries the result across
        // threads, and await keeps the main looper running until it arrives.
        model.createOrder().subscribe(result::set);
        await(() -> result.get() != null);
        assertEquals("4", result.get().getStatus());
        assertEquals(0, before.compareTo(balance()));
    }

    @Test
    public void unsignedMerchantSwitchingToEnterpriseMustFillItsFields() throws Exception {
        // A second seeded phone, an unsigned merchant, so the merchant-details block is shown and
        // must be filled.
        BuyPackageActivity buy = openFromNoPermissionDialog(logInToHome("13800000002"));
        assertEquals(View.VISIBLE, buy.mLayoutMerchantInfo.getVisibility());
        buy.mEditTextUserName.setText("李四");
        buy.mEditTextUserAddress.setText("北京市朝阳区建国路88号");
        buy.mEditTextMerchantName.setText("李四");
        buy.mEditTextIdNumber.setText("110105199001011234");
        // With every field filled and the box ticked, pay is enabled; this is the baseline the
        // spinner change must undo.
        buy.mCheckBox.setChecked(true);
        assertTrue(buy.mTextViewPay.isEnabled());

        // Spinner delivers its selection callback through a post, so the idle is needed before the
        // pay button's state reflects the new entry's empty fields.
        buy.mSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(buy.mTextViewPay.isEnabled());
    }

    @Test
    public void merchantWhoHasBoughtThePackageIsNotOfferedItAgain() throws Exception {
        HomeActivity home = logInToHome(PHONE);
        BigDecimal before = balance();
        // bought earlier from the balance (pay type "1")
        BuyPackageRepository repository = new BuyPackageRepository();
        repository.init(home);
        AtomicReference<PayForModelRespEntity> order = new AtomicReference<>();
        // Buys straight through the repository with pay type "1" and the remaining arguments left
        // empty or null, so the merchant has a purchase on record before the screen opens.
        repository.buyPackage("张三", "重庆市渝中区民权路28号", PHONE, "", "1", "", "", "", "", null).subscribe(order::set);
        await(() -> order.get() != null);
        // The balance fell by exactly the package price, which confirms the earlier purchase took
        // effect on the server.
        assertEquals(0, before.subtract(new BigDecimal("199.00")).compareTo(balance()));

        BuyPackageActivity buy = openFromNoPermissionDialog(home);
        // The dialog is created only after the screen hears back from the server, so the null
        // check keeps the wait from throwing before then.
        await(() -> buy.mTwoButtonDialog != null && buy.mTwoButtonDialog.isShowing());
        assertEquals(buy.getString(R.string.are_you_sure_you_want_to_buy_again),
                ((android.widget.TextView) buy.mTwoButtonDialog.findViewById(R.id.textView_dialog_message)).getText().toString());
        buy.mTwoButtonDialog.findViewById(R.id.button_dialog_confirm).performClick();
        assertTrue(buy.isFinishing());
    }
}
