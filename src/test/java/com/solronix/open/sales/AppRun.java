package com.solronix.open.sales;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solronix.open.sales.model.HttpRepository;
import com.solronix.open.sales.view.LaunchActivity;
import com.solronix.open.sales.view.LoginActivity;
import com.solronix.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app (LaunchActivity) against the stand-in server, follows the screens it opens as a
 * phone would, prints the screen it lands on with its texts and saves a screenshot.
 * Run: mvn test -Dtest=AppRun [-Dsales.server=http://127.0.0.1:8089] [-Dapp.phone=13800000001]
 * [-Dapp.shot=target/app.png]. Without sales.server the stand-in server runs in this process; with
 * app.phone the app first logs that merchant in on its login screen (the SMS code read from the
 * in-process server), so the start finds a saved login and goes to Home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        StubServer server = null;
        if (System.getProperty(HttpRepository.KEY_SERVER, "").isEmpty()) {
            server = StubServer.start(0);
            System.setProperty(HttpRepository.KEY_SERVER, server.url());
        }
        try {
            String phone = System.getProperty("app.phone");
            if (phone != null) {
                if (server == null) {
                    throw new IllegalStateException("app.phone: the SMS code is read from the in-process server, leave sales.server unset");
                }
                logIn(server, phone);
            }
            start();
        } finally {
            if (server != null) {
                System.clearProperty(HttpRepository.KEY_SERVER);
                server.stop();
            }
        }
    }

    /** Logs the phone in on the login screen, which saves the login. */
    private static void logIn(StubServer server, String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_login_phone)).setText(phone);
        login.findViewById(R.id.textView_login_get_auth_code).performClick();
        AppTestSupport.await(() -> server.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.editText_login_auth_code)).setText(server.lastSmsCode(phone));
        login.findViewById(R.id.button_login).performClick();
        AppTestSupport.await(login::isFinishing);
        System.out.println("logged in: " + phone);
    }

    private static void start() throws Exception {
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String shot = System.getProperty("app.shot", "target/app.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + shot);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
