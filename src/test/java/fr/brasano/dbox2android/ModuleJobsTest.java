/*
 * Drives the app through Robolectric as a user and Android would: Harness attaches USB devices,
 * settles the main looper and reads the screen, while DBoxModule.of gives the module's own side
 * for checks. Each test builds its rows with currentStudy and storedModule, launches
 * DrawerActivity through start, plugNewModule or plugKnownModule, then acts on views, dialogs and
 * menu items and checks the screen, the stored rows and the module. The shared fields are set per
 * test: controller by start, plugged by plugKnownModule and crashes by every RxJava error no one
 * received. The last tests call DeviceCommander, requests, rows and model objects directly,
 * without an activity.
 */
package fr.brasano.dbox2android;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.ftdi.j2xx.D2xxManager;
import com.ftdi.j2xx.FT_Device;

import fr.brasano.dbox2android.core.exception.DatabaseException;
import fr.brasano.dbox2android.core.exception.DeviceException;
import fr.brasano.dbox2android.core.model.BoxDiagnostic;
import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.DeviceState;
import fr.brasano.dbox2android.core.model.PictureDevice;
import fr.brasano.dbox2android.core.model.PictureStudy;
import fr.brasano.dbox2android.core.model.Position;
import fr.brasano.dbox2android.core.model.PositionEnum;
import fr.brasano.dbox2android.core.model.Study;
import fr.brasano.dbox2android.core.model.StudyState;
import fr.brasano.dbox2android.core.model.VehicleType;
import fr.brasano.dbox2android.core.model.VehicleTypeEnum;
import fr.brasano.dbox2android.core.views.BoxDiagnosticView;
import fr.brasano.dbox2android.core.views.DeviceCell;
import fr.brasano.dbox2android.core.views.DeviceStudyContextView;
import fr.brasano.dbox2android.core.views.SensorView;
import fr.brasano.dbox2android.mvp.activity.DrawerActivity;
import fr.brasano.dbox2android.mvp.deviceDetails.ViewDeviceDetails;
import fr.brasano.dbox2android.mvp.picturesManagement.ViewPicturesManagement;
import fr.brasano.device.commands.DeviceCommander;
import fr.brasano.device.commands.RawChannelValue;
import fr.brasano.device.commands.Sensor;
import fr.brasano.device.response.DeviceStateResponse;
import fr.brasano.device.response.SensorDiagnosticResponse;
import fr.brasano.gps.SensorProtos.Channel;
import fr.brasano.gps.SensorProtos.SensorType;
import fr.brasano.request.CodeTwentyOneRequest;
import fr.brasano.stub.DBoxModule;


import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A DBox module plugged in, its details, start, stop, position, unplug and removal, through the app as
 * Android starts it, with the module stand-in; then the start guards, the last-connection text, the list rows and the readings they rest on.
 * A tall window lets the lists lay out every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ModuleJobsTest {

    /**
     * Set only by start; tests that never launch an activity leave it null, which is why
     * closeActivity checks it.
     */
    private ActivityController<DrawerActivity> controller;

    /** The module plugged in by plugKnownModule, as UsbManager lists it. */
    private UsbDevice plugged;

    /** Errors RxJava could deliver to no one: on a phone each one ends the app. */
    private final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());

    /** The database helper and the bus outlive a test (static), so each test starts from empty tables. */
    @Before
    public void emptyDatabase() throws Exception {
        // Installed before anything runs, so an error RxJava cannot deliver lands in crashes and
        // fails the test in closeActivity instead of going to the thread's uncaught-exception
        // handler.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Clears the six model tables, so stored and queryForCurrent see only what this test
        // stores.
        Harness.emptyTables();
    }

    /** Ends the activity, which takes it off the bus, so no later test hears it. */
    @After
    public void closeActivity() {
        if (controller != null) {
            // Pause, stop, destroy: the order Android ends an activity in.
            controller.pause().stop().destroy();
        }
        // Reset before the assertion, so a failing test still leaves the next one with RxJava's
        // default handler until its own @Before installs a new one.
        RxJavaPlugins.reset();
        // Compares against the printed list so that, on failure, the message names every collected
        // error.
        assertEquals("errors that end the app", "[]", crashes.toString());
    }

    // region connect a module over USB ----------------------------------------------------------------------------

    @Test
    public void newModuleJoinsCurrentStudyThenItsDetailsOpen() {
        // DB4N0000 is stored as plugged, so the test can check that plugging another module clears
        // that flag.
        Study study = currentStudy();
        Device other = storedModule(study, "DB4N0000");
        other.setPlugged(true);
        new Device.DeviceDao().update(other);
        DrawerActivity activity = start();
        Harness.settle(1000);

        // plugNewModule settles 2000 ms, short of the 3.2 s after which a new module's details
        // open: at this point the row is listed, details are not yet open, and the module is
        // stored STOPPED.
        plugNewModule("DB4N0001");
        assertTrue(Harness.screen(activity).contains("DB4N0001"));
        assertNull(details(activity));
        assertEquals(DeviceState.STOPPED, stored(study, "DB4N0001").getState());
        assertFalse(stored(study, "DB4N0000").isPlugged());

        // 2000 ms already spent plus 3000 more is 5000 ms, past the 3.2 s delay, so the details
        // are now expected open with the serial as title.
        Harness.settle(3000);
        assertEquals("DB4N0001", activity.getSupportActionBar().getTitle());
        assertNotNull(details(activity));
    }

    /**
     * The module is stored and attached before launch, so the app finds it at start-up; the count
     * of 1 shows no second row was added for it.
     */
    @Test
    public void knownModuleOpensItsDetailsDirectly() {
        Study study = currentStudy();
        storedModule(study, "DB4K0001");
        Harness.attach("DB4K0001");
        DrawerActivity activity = start();
        Harness.settle(2000);

        assertNotNull(details(activity));
        assertEquals("DB4K0001", activity.getSupportActionBar().getTitle());
        assertEquals(1, new Device.DeviceDao().queryForDevicesInStudy(study.getUid()).size());
    }

    /**
     * emptyDatabase left no study at all, so the app starts on the create-study screen with the
     * module already attached.
     */
    @Test
    public void moduleOnCreateStudyScreenOpensItsDetails() {
        Harness.attach("DB4C0001");
        DrawerActivity activity = start();
        Harness.settle(2000);

        assertNotNull(details(activity));
        assertEquals("DB4C0001", activity.getSupportActionBar().getTitle());
    }

    // endregion
    // region module details and diagnostics -----------------------------------------------------------------------

    @Test
    public void detailsShowBoxDiagnosticAndOneRowPerSensor() {
        DrawerActivity activity = plugKnownModule("DB5D0001");
        Harness.settle(3000);
        DBoxModule module = DBoxModule.of("DB5D0001");
        // The three spaces summed give the capacity the free-space percent is taken of.
        long total = module.getFreeSpace() + module.getUsedSpace() + module.getReservedSpace();

        BoxDiagnosticView box = row(activity, BoxDiagnosticView.class).get(0);
        assertEquals(module.getBatteryPercent() + " %", box.mBatteryPercentTextView.getText().toString());
        assertEquals("0", box.mNumAcquisitionFilesTextView.getText().toString());
        // The expected text truncates: free 30 of a total 70 gives (int) 42.85, so "42 %".
        assertEquals((int) (100.0 * module.getFreeSpace() / total) + " %", box.mFreeSpacePercentTextView.getText().toString());
        // number takes the leading number of the text; a Z acceleration near 1.0 is expected,
        // within 0.05.
        assertEquals(1.0, number(box.mImuAcceleroZTextView.getText()), 0.05);

        List<String> rows = new ArrayList<>();
        // Collects each sensor row's type title and checks the readings of whichever layout that
        // row shows.
        for (SensorView sensor : row(activity, SensorView.class)) {
            rows.add(sensor.mTextViewSensorType.getText().toString());
            if (sensor.mViewGroupPressureLayout.getVisibility() == View.VISIBLE) {
                assertEquals(1.0, number(sensor.mTextViewPressureSensorPressureCell.getText()), 0.3);
                // A pressure row whose reading showed must not carry the not-calibrated mark in
                // its serial-number text.
                assertFalse(sensor.mTextViewSensorSerialNumber.getText().toString()
                        .contains(activity.getString(R.string.title_sensor_not_calibrated)));
            }
            if (sensor.mViewGroupGpsLayout.getVisibility() == View.VISIBLE) {
                assertEquals(View.VISIBLE, sensor.mViewGroupGpsHasData.getVisibility());
                assertEquals(48.8, number(sensor.mTextViewGpsSensorLatitude.getText()), 0.1);
            }
        }
        // Exactly three sensor rows: pressure, GPS and temperature, each by its title.
        assertEquals(3, rows.size());
        assertTrue(rows.contains(activity.getString(R.string.title_device_pressure_sensor)));
        assertTrue(rows.contains(activity.getString(R.string.title_device_gps_sensor)));
        assertTrue(rows.contains(activity.getString(R.string.title_device_temperature_sensor)));
    }

    // endregion
    // region start a module's acquisition -------------------------------------------------------------------------

    @Test
    public void startAcquisitionRegistersTheModuleAndStartsTheStudy() throws Exception {
        DrawerActivity activity = plugKnownModule("DB6S0001");
        // Read before the start, so the study's uid and uuid are known to compare against.
        Study study = new Study.StudyDao().queryForCurrent();

        startAcquisition(activity, PositionEnum.FRONT_WHEEL_LEFT);

        DBoxModule module = DBoxModule.of("DB6S0001");
        // After the start the module records this app's id and the current study's uuid, and the
        // stored row takes the chosen position.
        assertTrue(module.isAcquiring());
        assertEquals(appId(), module.getAppId());
        assertEquals(study.getUuid(), module.getStudyId());
        assertEquals(PositionEnum.FRONT_WHEEL_LEFT, stored(study, "DB6S0001").getPosition().getPositionEnum());
        assertTrue(Harness.screen(activity).contains(activity.getString(R.string.device_state_acquiring)));

        // The study's state is checked after a pause/resume cycle and a settle, not right after
        // the start.
        controller.pause().resume();
        Harness.settle(500);
        assertEquals(StudyState.STARTED, new Study.StudyDao().queryForId(study.getUid()).getState());
    }

    // endregion
    // region stop a module, synchronise it ------------------------------------------------------------------------

    @Test
    public void synchroniseThenStopModule() {
        DrawerActivity activity = plugKnownModule("DB7S0001");
        DBoxModule module = DBoxModule.of("DB7S0001");

        // The synch command sends this app's id and the phone clock; the module's clock must then
        // be within 2000 ms of now.
        shadowOf(activity).clickMenuItem(R.id.MenuDeviceDetails_Item_SendSynchCommand);
        Harness.settle(1000);
        assertEquals(appId(), module.getAppId());
        assertEquals(System.currentTimeMillis(), module.getClockMillis(), 2000);
        // Snapshot of the screen; 1500 ms later it must differ, showing sensor values were read
        // again after the synch.
        List<String> sensors = Harness.screen(activity);
        Harness.settle(1500);
        assertNotEquals("sensors polled again after the synch", sensors, Harness.screen(activity));

        startAcquisition(activity, PositionEnum.GPS);
        assertTrue(module.isAcquiring());
        // The same FAB that started the acquisition now stops it; the module, the screen and the
        // stored row must all read stopped.
        fab(activity).performClick();
        Harness.settle(1500);
        assertFalse(module.isAcquiring());
        assertTrue(Harness.screen(activity).contains(activity.getString(R.string.device_state_stopped)));
        assertEquals(DeviceState.STOPPED, new Device.DeviceDao().queryForDeviceInCurrentStudyBySerialNumber("DB7S0001").getState());

        // A stored app id that is no UUID makes the synch request fail.
        preferences().edit().putString("UUID_DEVICE", "none").commit();
        // The synch again, now with the stored id "none"; the latest toast must be the
        // communication error text.
        shadowOf(activity).clickMenuItem(R.id.MenuDeviceDetails_Item_SendSynchCommand);
        Harness.settle(500);
        assertEquals(activity.getString(R.string.communication_with_device_error), ShadowToast.getTextOfLatestToast());
    }

    // endregion
    // region edit a module's position, take its pictures ----------------------------------------------------------

    @Test
    public void editPositionToCustomTitleThenOpenPictures() {
        DrawerActivity activity = plugKnownModule("DB8P0001");
        DeviceStudyContextView context = row(activity, DeviceStudyContextView.class).get(0);

        // The edit button on the context row opens the position dialog; choosing OTHER opens a
        // second dialog for a custom title.
        context.findViewById(R.id.LayoutDeviceStudyContext_ImageButton_EditStudy).performClick();
        choose(PositionEnum.OTHER);
        MaterialDialog custom = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.title_fill_custom_position), custom.getTitleView().getText().toString());
        ((EditText) custom.getCustomView().findViewById(R.id.LayoutCustomPosition_EditText_NameCustomPosition)).setText("Attelage");
        // Validating the custom title; 1500 ms lets the change be stored and shown before it is
        // read back.
        custom.getActionButton(DialogAction.POSITIVE).performClick();
        Harness.settle(1500);

        Position position = stored(new Study.StudyDao().queryForCurrent(), "DB8P0001").getPosition();
        assertEquals(PositionEnum.OTHER, position.getPositionEnum());
        assertEquals("Attelage", position.getTitle());
        assertTrue(Harness.screen(activity).contains("Attelage"));

        // The context row is looked up again after the edit rather than reusing the earlier
        // reference.
        row(activity, DeviceStudyContextView.class).get(0).mTakePicturesButton.performClick();
        Harness.settle(500);
        assertNotNull(fragment(activity, ViewPicturesManagement.class));
        // The pictures screen's title joins the serial and the custom title with " - ".
        assertEquals("DB8P0001 - Attelage", activity.getSupportActionBar().getTitle());
    }

    // endregion
    // region unplug a module --------------------------------------------------------------------------------------

    @Test
    public void unplugMarksModuleUnpluggedAndClosesItsDetails() {
        DrawerActivity activity = plugKnownModule("DB9U0001");
        // Kept before the unplug: once closed, the fragment can no longer be found, yet its
        // subscription field is checked at the end.
        ViewDeviceDetails details = details(activity);
        Study study = new Study.StudyDao().queryForCurrent();
        assertTrue(stored(study, "DB9U0001").isPlugged());

        // Both steps: detach takes the device off UsbManager's list, and the broadcast is what the
        // app's receiver gets.
        Harness.detach(plugged);
        activity.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, plugged));
        Harness.settle(500);

        assertNull(details(activity));
        assertFalse(stored(study, "DB9U0001").isPlugged());
        List<String> screen = Harness.screen(activity);
        assertTrue(screen.contains(activity.getString(R.string.label_last_connection)));
        assertFalse(screen.contains(activity.getString(R.string.label_device_plugged)));
        // Reads the private field subscription by reflection; a disposed value shows sensor
        // polling stopped with the details.
        assertTrue("sensor polling released", ReflectionHelpers.<Disposable>getField(details, "subscription").isDisposed());
    }

    // endregion
    // region remove a module from a study -------------------------------------------------------------------------

    @Test
    public void swipeRemovesModuleUnlessCancelled() {
        Study study = currentStudy();
        storedModule(study, "DB10R001");
        DrawerActivity activity = start();
        Harness.settle(1000);

        // Undo on the snackbar, then a 1 s idle: the module stays stored and listed.
        swipeFirstModule(activity);
        activity.findViewById(R.id.snackbar_action).performClick();
        // idleFor moves the looper's clock forward instead of sleeping, so timed tasks due within
        // that time run at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(stored(study, "DB10R001"));
        assertTrue(Harness.screen(activity).contains("DB10R001"));

        // No undo this time: after 5 s of looper time the row is deleted and the list shows the
        // no-device text.
        swipeFirstModule(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(stored(study, "DB10R001"));
        assertTrue(Harness.screen(activity).contains(activity.getString(R.string.no_device)));
    }

    // endregion
    // region rules ------------------------------------------------------------------------------------------------

    /** The details a new module gets 3.2 s later open on the main thread: a tap on the module meanwhile ends in one details screen. */
    @Test
    public void tapOnNewModuleBeforeItsDetailsOpenLeavesOneDetailsScreen() {
        // The study is stored so the new module joins it; the returned value is not needed.
        currentStudy();
        DrawerActivity activity = start();
        Harness.settle(1000);
        plugNewModule("DB4T0001");

        RecyclerView list = activity.findViewById(R.id.FragmentViewStudyDetails_RecyclerView_Devices);
        ((DeviceCell) list.getChildAt(0)).mCardViewCell.performClick();
        // 2000 ms from plugNewModule plus 3000 here passes the delayed opening, which must not add
        // a second details screen to the one the tap opened.
        Harness.settle(3000);

        int detailsScreens = 0;
        // Counts every ViewDeviceDetails among the fragment manager's fragments, not only the top
        // one.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            detailsScreens += fragment instanceof ViewDeviceDetails ? 1 : 0;
        }
        assertEquals(1, detailsScreens);
        assertEquals("DB4T0001", activity.getSupportActionBar().getTitle());
    }

    /** A new module swiped off the study before its details open 3.2 s later: no details open, nothing crashes. */
    @Test
    public void newModuleRemovedBeforeItsDetailsOpenOpensNoDetails() {
        currentStudy();
        DrawerActivity activity = start();
        Harness.settle(1000);
        plugNewModule("DB4R0001");

        // Swiped during the 3.2 s wait; the 5 s idle lets the removal finish, and 2000 ms more
        // passes the time the delayed opening was due.
        swipeFirstModule(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Harness.settle(2000);
        assertNull(details(activity));
        assertTrue(Harness.screen(activity).contains(activity.getString(R.string.no_device)));
    }

    /** Too many files (max allowed or more) or 10 % free space or less: "can not start", nothing sent. */
    @Test
    public void startGuardsBlockOnFileCountAndFreeSpace() {
        DrawerActivity activity = plugKnownModule("DB6G0001");
        // The Device the details screen holds; assertStartDialog sets its counts directly so the
        // FAB check reads them.
        Device device = details(activity).getMDevice();
        long max = device.getNumberOfMaxAllowedAcquisitionFiles().longValue();

        // Worked bounds: max files blocks and max - 1 lets the position dialog open; 10.0 % free
        // blocks and 10.5 % lets it open.
        assertStartDialog(activity, device, max, 50.0, R.string.title_can_not_start);
        assertStartDialog(activity, device, max - 1, 50.0, R.string.title_choose_position_on_vehicle);
        assertStartDialog(activity, device, 0, 10.0, R.string.title_can_not_start);
        assertStartDialog(activity, device, 0, 10.5, R.string.title_choose_position_on_vehicle);
        // None of the four tries sent a start: the module neither acquires nor holds files.
        assertFalse(DBoxModule.of("DB6G0001").isAcquiring());
        assertTrue(DBoxModule.of("DB6G0001").getFiles().isEmpty());
    }

    /** Within a day the elapsed time (seconds, minutes, hours and minutes), whatever the time zone; older the date. */
    @Test
    public void lastConnectionTextShowsElapsedTimeThenDate() {
        Device device = new Device("DBLC0001", DeviceState.STOPPED, new Position(PositionEnum.UNKNOWN, ""));
        // A device with no last-connection time gives an empty text.
        assertEquals("", device.getLastConnectionToPhoneDateTimeString());
        // The default zone is saved here and set back in finally, so the zones tried here don't
        // leak into later tests.
        DateTimeZone zone = DateTimeZone.getDefault();
        try {
            for (String id : new String[] {"UTC", "Europe/Paris", "Asia/Kolkata"}) {
                DateTimeZone.setDefault(DateTimeZone.forID(id));
                // Each delay has half a second over a whole count, so the few milliseconds between
                // setting and formatting leave the shown count unchanged; every expected text ends
                // with a space.
                assertEquals("30 sec ", lastConnection(device, 30_500));
                // 90_500 ms is 90.5 s, shown as whole minutes: "1 min ".
                assertEquals("1 min ", lastConnection(device, 90_500));
                // (2 * 60 + 5) * 60_000 + 500 is 7_500_500 ms, shown as "2 H 5 min ".
                assertEquals("2 H 5 min ", lastConnection(device, (2 * 60 + 5) * 60_000 + 500));
                DateTime old = new DateTime(2019, 3, 7, 12, 0);
                // A connection older than a day shows as day / month / year without leading zeros.
                device.setLastConnectionDateTime(old);
                assertEquals("7 / 3 / 2019", device.getLastConnectionToPhoneDateTimeString());
            }
        } finally {
            DateTimeZone.setDefault(zone);
        }
    }

    /** A failed command ends its caller with its error and the queue goes on; a request on a closed connection fails. */
    @Test
    public void failedCommandsEndTheirCallersAndTheQueueGoesOn() throws Exception {
        FT_Device connection = open("DBQF0001");
        // The commander talks to the opened connection directly, with no activity running.
        DeviceCommander commander = new DeviceCommander(connection);
        // A sensor of a random UUID; the diagnostics run on a list holding it twice, and the test
        // expects a DeviceException.
        Sensor unknown = new Sensor(UUID.randomUUID(), SensorType.Temperature, null);

        TestObserver<SensorDiagnosticResponse> diagnostics = commander.runSensorDiagnostics(Arrays.asList(unknown, unknown)).test();
        Harness.settle(500);
        diagnostics.assertError(DeviceException.class);
        // The same commander answers a state request afterwards with one value and completes, so
        // the failure did not block its queue.
        TestObserver<DeviceStateResponse> state = commander.getState().test();
        Harness.settle(500);
        state.assertValueCount(1).assertComplete();

        connection.close();
        // After close, a new state request ends with DatabaseException, as asserted.
        TestObserver<DeviceStateResponse> closed = commander.getState().test();
        Harness.settle(500);
        closed.assertError(DatabaseException.class);
    }

    /** A request subscribed again (as a retry does) sends its own command again. */
    @Test
    public void requestSubscribedTwiceGetsItsReplyTwice() throws Exception {
        // One Observable built once; each subscription below must get exactly one reply of its
        // own.
        Observable<?> state = new CodeTwentyOneRequest(open("DBQR0001")).execute();
        for (int i = 0; i < 2; i++) {
            TestObserver<?> reply = state.test();
            Harness.settle(500);
            reply.assertValueCount(1);
        }
    }

    /** Lists reuse rows: a row bound again to another module or sensor shows what the new one has, not the first one's. */
    @Test
    public void reboundRowsShowTheNewItemOnly() {
        Study study = currentStudy();
        Device shot = storedModule(study, "DBRB0002");
        // The picture is added to the module's collection in memory after it was stored.
        shot.getPictureDevices().add(new PictureDevice("/sdcard/DCIM/d.jpg"));
        Device bare = storedModule(study, "DBRB0001");
        DrawerActivity activity = start();
        Harness.settle(1000);
        DeviceCell cell = new DeviceCell(activity);
        // Bound first to the module without pictures, then to the one with one: the count must be
        // visible and read "1".
        cell.bind(bare);
        cell.bind(shot);
        assertEquals(View.VISIBLE, cell.mTextViewNumberPictures.getVisibility());
        assertEquals("1", cell.mTextViewNumberPictures.getText().toString());

        SensorView row = new SensorView(activity);
        // Bound first to a pressure reading, then to a temperature one: the pressure layout must
        // be GONE and the temperature layout VISIBLE.
        row.bind(sensor(SensorType.Pressure, Channel.pressurePressureCellChan));
        row.bind(sensor(SensorType.Temperature, Channel.temperatureCellChan));
        assertEquals(View.GONE, row.mViewGroupPressureLayout.getVisibility());
        assertEquals(View.VISIBLE, row.mViewGroupTemperatureLayout.getVisibility());
    }

    /** What a reading or a row lacks is read as absent: an IMU reading without a channel, a module stored without a study. */
    @Test
    public void missingPartsReadAsAbsent() throws Exception {
        Sensor imu = sensor(SensorType.Imu, Channel.imuAccelerometerZ);
        BoxDiagnostic diagnostic = new BoxDiagnostic();
        diagnostic.setImuDiagnostic(imu);
        // The Z accelerometer getter must return the very converter at index 2 of the sensor's
        // channels; the gyrometer X getter, with no reading bound, gives null.
        assertSame(imu.channels.get(2).converter, diagnostic.getDiagImuAccelerometerZ());
        assertNull(diagnostic.getDiagImuGyrometerX());

        // Stored with a null study; the lookup by serial still finds it, with getStudy null.
        storedModule(null, "DBNS0001");
        Device found = new Device.DeviceDao().queryForSerialNumber("DBNS0001");
        assertEquals("DBNS0001", found.getSerialNumberFtDevice());
        assertNull(found.getStudy());
    }

    // endregion
    // region steps ------------------------------------------------------------------------------------------------

    private DrawerActivity start() {
        // setup takes the activity through create, start and resume to visible; the controller is
        // kept for newIntent and closeActivity.
        controller = Robolectric.buildActivity(DrawerActivity.class).setup();
        return controller.get();
    }

    /** Stores a DUMPER study as the current one, as the create-study screen does. */
    private static Study currentStudy() {
        // The vehicle type is stored first because the study refers to it; DUMPER is the type
        // whose positions choose indexes into.
        VehicleType vehicleType = new VehicleType(VehicleTypeEnum.DUMPER, "");
        new VehicleType.VehicleTypeDao().add(vehicleType);
        Study study = new Study.Builder().setName("Essai").setVehicleType(vehicleType).setIsCurrentStudy(true).build();
        // Marked current, so queryForCurrent returns it.
        new Study.StudyDao().add(study);
        return study;
    }

    /** Stores a module of this serial number in the study, as its first connection left it. */
    private static Device storedModule(Study study, String serial) {
        // The position is stored before the device that refers to it.
        Position position = new Position(PositionEnum.UNKNOWN, "");
        new Position.PositionDao().add(position);
        Device device = new Device(serial, DeviceState.STOPPED, position);
        device.setSerialNumberOfDevice(serial);
        // One hour ago, so the list shows an elapsed time rather than a date.
        device.setLastConnectionDateTime(DateTime.now().minusHours(1));
        device.setStudy(study);
        new Device.DeviceDao().add(device);
        return device;
    }

    /** The module of this serial number as stored in the study, or null. */
    private static Device stored(Study study, String serial) {
        // Matches on the FT device serial among the study's modules; returns null when none match,
        // as after a removal.
        for (Device device : new Device.DeviceDao().queryForDevicesInStudy(study.getUid())) {
            if (device.getSerialNumberFtDevice().equals(serial)) {
                return device;
            }
        }
        return null;
    }

    /** Plugs a module in while the app runs, as Android tells it; its state request is answered. */
    private void plugNewModule(String serial) {
        Harness.attach(serial);
        // The attach intent goes to the running activity as a new intent, as Android delivers it
        // to an app already open.
        controller.newIntent(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        // 2000 ms: long enough for the state reply, short of the 3.2 s after which a new module's
        // details open.
        Harness.settle(2000);
    }

    /** Starts the app with a current study that already holds this module, plugged in: its details open. */
    private DrawerActivity plugKnownModule(String serial) {
        // A fresh current study holding the module, so the app knows it when it starts.
        storedModule(currentStudy(), serial);
        // Kept for tests that unplug this module later.
        plugged = Harness.attach(serial);
        DrawerActivity activity = start();
        Harness.settle(2000);
        assertNotNull(details(activity));
        return activity;
    }

    /** FAB on the stopped module, then the position chosen in the dialog. */
    private void startAcquisition(DrawerActivity activity, PositionEnum position) {
        // The FAB must be visible on a stopped module before it is clicked.
        assertEquals(View.VISIBLE, fab(activity).getVisibility());
        fab(activity).performClick();
        choose(position);
        // 1500 ms lets the start command reach the module and its reply reach the screen.
        Harness.settle(1500);
    }

    /** Chooses the position in the position dialog and validates. */
    private static void choose(PositionEnum position) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The index is taken in DUMPER's position list, the type currentStudy stores; a position
        // missing from that list gives -1.
        dialog.setSelectedIndex(VehicleTypeEnum.DUMPER.getPossiblePositions().indexOf(position));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private void assertStartDialog(DrawerActivity activity, Device device, long files, double percentFree, int title) {
        // Sets the counts the start guard reads, on the details screen's own Device.
        device.setNumFiles(files);
        device.setPercentFreeSpace(percentFree);
        fab(activity).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(title), dialog.getTitleView().getText().toString());
        // Each dialog is dismissed and the looper given 50 ms, so the next call's latest dialog is
        // its own.
        dialog.dismiss();
        Harness.settle(50);
    }

    /** Swipes the first module of the study details list away. */
    private static void swipeFirstModule(DrawerActivity activity) {
        RecyclerView list = activity.findViewById(R.id.FragmentViewStudyDetails_RecyclerView_Devices);
        // Takes the last item decoration as the ItemTouchHelper attached to the list.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(list.getItemDecorationCount() - 1);
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(helper, "mCallback");
        // Calls the helper's callback by reflection with a left swipe on the first row, as a
        // finished gesture would, without simulating touch.
        callback.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // 500 ms of looper time lets the removal and its snackbar appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View fab(DrawerActivity activity) {
        // Looked up in the details view, so it throws if no details screen is open.
        return details(activity).getView().findViewById(R.id.FragmentViewDeviceDetails_FAB_StartOrStopDevice);
    }

    private static ViewDeviceDetails details(DrawerActivity activity) {
        return fragment(activity, ViewDeviceDetails.class);
    }

    private static <T> T fragment(DrawerActivity activity, Class<T> type) {
        // Returns the first fragment of the given type among those added, or null if none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The rows of this kind in the module details list. */
    private static <T> List<T> row(DrawerActivity activity, Class<T> type) {
        // Only rows the RecyclerView has laid out are children; the h2000dp window makes it lay
        // out every row.
        ViewGroup list = details(activity).getView().findViewById(R.id.FragmentViewDeviceDetails_RecyclerView_Sensors);
        List<T> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (type.isInstance(list.getChildAt(i))) {
                rows.add(type.cast(list.getChildAt(i)));
            }
        }
        return rows;
    }

    /** A sensor of this kind whose reading holds this one channel. */
    private static Sensor sensor(SensorType kind, Channel channel) {
        Sensor sensor = new Sensor(UUID.randomUUID(), kind, null);
        // One raw channel value, so the reading holds only this channel.
        sensor.bindValue(new RawChannelValue(channel, 1_000_000));
        return sensor;
    }

    /** The leading number of a displayed value, e.g. 0.99 of "0.99 g". */
    private static double number(CharSequence text) {
        // Splits at the first character that is no digit, minus, dot or comma and keeps the first
        // piece: "0,99 g" gives "0,99", then 0.99.
        return Double.parseDouble(text.toString().trim().split("[^-0-9.,]")[0].replace(',', '.'));
    }

    private static String lastConnection(Device device, long millisAgo) {
        // The time is set relative to now, so the text shows an elapsed time when read straight
        // after.
        device.setLastConnectionDateTime(new DateTime(System.currentTimeMillis() - millisAgo));
        return device.getLastConnectionToPhoneDateTimeString();
    }

    /** Opens the module stand-in of this serial number as UsbConnector does. */
    private static FT_Device open(String serial) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Attaches the device and opens it through D2xxManager, giving a connection with no
        // activity involved.
        return D2xxManager.getInstance(context).openByUsbDevice(context, Harness.attach(serial));
    }

    private static android.content.SharedPreferences preferences() {
        Context context = RuntimeEnvironment.getApplication();
        // The preferences file's name comes from a string resource; the app id is kept under
        // "UUID_DEVICE" in it.
        return context.getSharedPreferences(context.getString(R.string.shared_preferences_key_uuid_of_device), Context.MODE_PRIVATE);
    }

    private static UUID appId() {
        // UUID.fromString throws when the stored value is not a UUID.
        return UUID.fromString(preferences().getString("UUID_DEVICE", ""));
    }

    // endregion
}
