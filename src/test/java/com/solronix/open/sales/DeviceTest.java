/*
 * Exercises the Bluetooth card reader through the device manager screen and the DeviceManager
 * singleton under Robolectric. Before each test a SamServer is started and its address put in a
 * system property; afterwards the singleton is disconnected and the property cleared, so no
 * connection or address carries into the next test. connectReader switches Bluetooth on, waits for
 * the reader's row and taps its action to connect; the other tests build on it to check the row's
 * labels, an ID card read delivered as an event, and the SIM check screen. Expected values come
 * from the seed JSON of StubReader.seed().
 */
package com.solronix.open.sales;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrelio.sdk.IDCardItem;
import com.google.gson.JsonObject;
import com.solronix.open.sales.base.AbsPresenter;
import com.solronix.open.sales.constant.Constant;
import com.solronix.open.sales.contract.DeviceManagerContract;
import com.solronix.open.sales.device.DeviceManager;
import com.solronix.open.sales.view.CheckImsiActivity;
import com.solronix.open.sales.view.DeviceManagerActivity;
import com.solronix.stub.reader.SamServer;
import com.solronix.stub.reader.StubReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in Bluetooth reader found, connected and disconnected on the device manager;
 * an ID card read through TransactionThread and the SAM server stand-in; the SIM check.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends AppTestSupport {

    /**
     * Seed data the checks compare against: the reader's name, the ID card fields and the SIM
     * numbers.
     */
    private final JsonObject mSeed = StubReader.seed();
    /**
     * Name used to pick the reader's row out of the device list.
     */
    private final String mReaderName = mSeed.getAsJsonObject("reader").get("name").getAsString();
    private SamServer mSam;

    @Before
    public void startSam() throws Exception {
        mSam = SamServer.start(0);
        // The address goes under DeviceManager.KEY_SAM_SERVER before any activity is built.
        System.setProperty(DeviceManager.KEY_SAM_SERVER, mSam.address());
        // Location permissions are granted up front, which Android requires for a Bluetooth scan
        // to return devices.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopSam() {
        // DeviceManager is a singleton shared by all tests, so its connection is dropped here, and
        // the property is cleared before the server stops.
        DeviceManager.getInstance().disconnect();
        System.clearProperty(DeviceManager.KEY_SAM_SERVER);
        mSam.stop();
    }

    /** The reader's row in the device list, laid out as shown. */
    private View row(DeviceManagerActivity manager) {
        RecyclerView list = manager.mRecyclerViewDevices;
        // RecyclerView only creates its child views during layout, so the list is measured and
        // laid out at a fixed 480x800 before its children are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Returns the first child whose name text matches the reader's name, or null while no such
        // row is laid out; the await calls poll on that null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.textView_item_device_manager_name);
            if (name != null && mReaderName.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private String state(DeviceManagerActivity manager) {
        // The row's state text, or null while the row is absent.
        View row = row(manager);
        return row == null ? null : ((TextView) row.findViewById(R.id.textView_item_device_manager_state)).getText().toString();
    }

    /** Turns Bluetooth on in the device manager, which scans; connects the reader found. */
    private DeviceManagerActivity connectReader() throws Exception {
        DeviceManagerActivity manager = Robolectric.buildActivity(DeviceManagerActivity.class).setup().get();
        manager.findViewById(R.id.switch_device_manager_bluetooth).performClick();
        // The switch click starts the scan; once the reader's row appears, the tap on its action
        // connects it.
        await(() -> row(manager) != null);
        row(manager).findViewById(R.id.textView_item_device_manager_action).performClick();
        await(() -> manager.getString(R.string.device_state_connected).equals(state(manager)));
        return manager;
    }

    @Test
    public void scanFindsTheReaderAndConnectAndDisconnectShowOnTheList() throws Exception {
        DeviceManagerActivity manager = connectReader();
        // While connected the action reads as disconnect; tapping it again leaves the row marked
        // as last used with the connect action back.
        assertEquals(manager.getString(R.string.device_action_disconnect),
                ((TextView) row(manager).findViewById(R.id.textView_item_device_manager_action)).getText().toString());

        row(manager).findViewById(R.id.textView_item_device_manager_action).performClick();
        await(() -> manager.getString(R.string.device_state_last_used).equals(state(manager)));
        assertEquals(manager.getString(R.string.device_action_connect),
                ((TextView) row(manager).findViewById(R.id.textView_item_device_manager_action)).getText().toString());
    }

    @Test
    public void readDeliversTheCardOnTheReaderThroughTheSamServer() throws Exception {
        DeviceManagerActivity manager = connectReader();
        final List<Object> read = new ArrayList<>();
        // a screen that reads the card, as the card screens do
        AbsPresenter<DeviceManagerContract.View, DeviceManagerContract.Model> screen =
                new AbsPresenter<DeviceManagerContract.View, DeviceManagerContract.Model>() {
                    @Override
                    public void handleEvent(int eventCode, Object data) {
                        // An anonymous presenter that keeps the data of each event with code
                        // Constant.DeviceCode.deviceCode769 and ignores any other event.
                        if (eventCode == Constant.DeviceCode.deviceCode769) {
                            read.add(data);
                        }
                    }
                };
        // Attached to the connected device manager screen before the read is started.
        screen.attachView(manager, null);

        DeviceManager.getInstance().readIdentity();
        await(() -> !read.isEmpty());
        // The first kept event's data is an IDCardItem whose fields must match the seed; the
        // seed's validity is compared with period.
        IDCardItem card = (IDCardItem) read.get(0);
        JsonObject expected = mSeed.getAsJsonObject("idCard");
        assertEquals(expected.get("name").getAsString(), card.name);
        assertEquals(expected.get("number").getAsString(), card.number);
        assertEquals(expected.get("address").getAsString(), card.address);
        assertEquals(expected.get("validity").getAsString(), card.period);
        // The seed holds the photo in Base64, decoded here and compared byte for byte with
        // photoData.
        assertArrayEquals(Base64.getDecoder().decode(expected.get("photo").getAsString()), card.photoData);
    }

    @Test
    public void readWithNoReaderConnectedShowsItsMessage() throws Exception {
        // No reader is connected in this test, since the @After step disconnected any earlier one,
        // so the read ends in the not-connected toast shown over the SIM check screen.
        CheckImsiActivity check = Robolectric.buildActivity(CheckImsiActivity.class).setup().get();
        DeviceManager.getInstance().readIdentity();
        String message = check.getString(R.string.device_read_not_connected);
        await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checkImsiShowsTheSimOnTheReader() throws Exception {
        connectReader();
        CheckImsiActivity check = Robolectric.buildActivity(CheckImsiActivity.class).setup().get();
        check.findViewById(R.id.button_check_imsi_check).performClick();
        // The result text is filled once the check finishes; while it is empty the check has not
        // answered.
        await(() -> check.mTextViewResult.getText().length() > 0);

        JsonObject sim = mSeed.getAsJsonObject("sim");
        String imsi = sim.get("imsi").getAsString();
        // The IMSI is shown masked: characters 0 to 4 kept, characters 5 to 10 replaced by six
        // asterisks, the rest kept, so a 15-digit IMSI shows its first 5 and last 4 digits.
        assertEquals(imsi.substring(0, 5) + "******" + imsi.substring(11), check.mTextViewImsi.getText().toString());
        assertEquals(sim.get("iccid").getAsString(), check.mTextViewIccid.getText().toString());
        assertEquals(check.getString(R.string.check_imsi_result_ok), check.mTextViewResult.getText().toString());
    }
}
