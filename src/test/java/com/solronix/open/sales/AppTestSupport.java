package com.solronix.open.sales;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.solronix.open.sales.db.AppDbSource;
import com.solronix.open.sales.db.CommDbSource;
import com.solronix.open.sales.db.UserDbSource;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.model.HttpRepository;
import com.solronix.open.sales.service.PushIntentService;
import com.solronix.open.sales.utils.FilterOnClickEvent;
import com.solronix.open.sales.utils.ViewClickFilter;
import com.solronix.open.sales.view.CameraActivity;
import com.solronix.open.sales.view.DeviceManagerActivity;
import com.solronix.open.sales.view.HomeActivity;
import com.solronix.open.sales.view.LoginActivity;
import com.solronix.open.sales.widget.SignatureView;
import com.solronix.stub.server.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server in-process and points the app at it; helps wait for the app's
 * background requests.
 */
public abstract class AppTestSupport {

    public static final String PHONE = "13800000001";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // each test has a new app and new database files: drop the databases the last one opened
        CommDbSource.instance = null;
        AppDbSource.instance = null;
        UserDbSource.instance = null;
        server = StubServer.start(0);
        System.setProperty(HttpRepository.KEY_SERVER, server.url());
    }

    @After
    public void stopServer() throws Exception {
        // requests still under way answer in this test, not on the next test's main looper
        settle(300);
        System.clearProperty(HttpRepository.KEY_SERVER);
        server.stop();
        settle(100);
    }

    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Logs in through the login screen with the SMS code the server sent.
     */
    public void logIn(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_login_phone)).setText(phone);
        login.findViewById(R.id.textView_login_get_auth_code).performClick();
        await(() -> server.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.editText_login_auth_code)).setText(server.lastSmsCode(phone));
        login.findViewById(R.id.button_login).performClick();
        await(login::isFinishing);
    }

    /**
     * Runs the main looper until the condition holds (requests run on Rx's io threads).
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** Logs the phone in on the login screen and opens the Home it starts. */
    public HomeActivity logInToHome(String phone) throws Exception {
        forgetLastClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_login_phone)).setText(phone);
        login.findViewById(R.id.textView_login_get_auth_code).performClick();
        await(() -> server.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.editText_login_auth_code)).setText(server.lastSmsCode(phone));
        login.findViewById(R.id.button_login).performClick();
        await(login::isFinishing);
        Intent home = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    /** Runs the message pulls the app started (PushIntentService), as the system would. */
    public static void runStartedPulls() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent = app.getNextStartedService(); intent != null; intent = app.getNextStartedService()) {
            if (PushIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildIntentService(PushIntentService.class, intent).create().handleIntent();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the next click through the app's shared click gates, whatever an earlier test left in
     * them: FilterOnClickEvent's last click time (an earlier test's clock) and ButterKnife's
     * debounce flag (set again by a post that an earlier test's finished screen never ran).
     */
    public static void forgetLastClick() throws Exception {
        FilterOnClickEvent.setLastClickTime(Long.MIN_VALUE / 2);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Past the click filters (the shared 500 ms one, ButterKnife's one-per-frame), and what it posts run. */
    public static void clickThrough(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Past both click filters without moving the clock, after what is queued has run. */
    public static void clickPastFilters(View view) {
        ViewClickFilter.reset();
        FilterOnClickEvent.setLastClickTime(SystemClock.elapsedRealtime() - 10_000);
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The stand-in reader connected on the device screen: Bluetooth on, its row's connect tapped. */
    public static void connectOnDeviceScreen(DeviceManagerActivity manager) throws Exception {
        clickPastFilters(manager.findViewById(R.id.switch_device_manager_bluetooth));
        RecyclerView list = manager.mRecyclerViewDevices;
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            for (int i = 0; i < list.getChildCount(); i++) {
                View action = list.getChildAt(i).findViewById(R.id.textView_item_device_manager_action);
                if (action != null) {
                    clickPastFilters(action);
                    return true;
                }
            }
            return false;
        });
        await(() -> DeviceManager.getInstance().isConnected() && manager.isFinishing());
    }

    /** A stroke on a signature pad. */
    public static void draw(SignatureView pad) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 30, 0));
    }

    /** The camera the view opens takes its picture, which comes back to the screen. */
    public static void takePhoto(Activity screen, View trigger) throws Exception {
        clickPastFilters(trigger);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request.intent).setup().get();
        camera.mButtonTake.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        await(() -> camera.mButtonDone.getVisibility() == View.VISIBLE);
        clickPastFilters(camera.mButtonDone);
        await(camera::isFinishing);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    /** The next activity of this type started (others started before it are passed over), built and shown. */
    public static <T extends Activity> ActivityController<T> next(Class<T> type) throws Exception {
        Intent[] started = new Intent[1];
        await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) {
                    started[0] = i;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(type, started[0]).setup();
    }
}
