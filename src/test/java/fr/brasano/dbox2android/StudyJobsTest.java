/*
 * Starts DrawerActivity under Robolectric and checks studies end to end: the first screen with and
 * without a current study, creating one through the form, the details screen, stopping, the
 * history of finished studies, duplication and drawer navigation. The rest checks the rules behind
 * them: name validation, duplication through the DAO, leaving the event bus and the storage
 * permission. Each test starts from tables emptied in emptyDatabase and seeds rows with the same
 * DAOs the app uses. Activities are started through start, which records each controller so that
 * closeActivities can destroy whichever ones a test left alive. Interactions go through helpers
 * that click or navigate and then call Harness.settle before the next check reads views, dialogs
 * or the database.
 */
package fr.brasano.dbox2android;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import fr.brasano.dbox2android.core.bus.EventBus;
import fr.brasano.dbox2android.core.event.EventNone;
import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.DeviceState;
import fr.brasano.dbox2android.core.model.Position;
import fr.brasano.dbox2android.core.model.PositionEnum;
import fr.brasano.dbox2android.core.model.Study;
import fr.brasano.dbox2android.core.model.StudyState;
import fr.brasano.dbox2android.core.model.VehicleType;
import fr.brasano.dbox2android.core.model.VehicleTypeEnum;
import fr.brasano.dbox2android.mvp.activity.DrawerActivity;
import fr.brasano.dbox2android.mvp.createStudy.ViewCreateStudy;
import fr.brasano.dbox2android.mvp.studiesHistory.ViewStudiesHistory;
import fr.brasano.dbox2android.mvp.studyDetail.ViewStudyDetails;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Studies and navigation from the app's start, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StudyJobsTest {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used as a study's age to order study dates.
     */
    private static final long DAY = 86400000L;

    /**
     * Filled by start in launch order, so controllers.get(0) is the test's first activity.
     */
    private final List<ActivityController<DrawerActivity>> controllers = new ArrayList<>();

    /** The database helper is a static singleton that outlives each test's application, so its tables are emptied here. */
    @Before
    public void emptyDatabase() throws Exception {
        Harness.emptyTables();
    }

    /** Destroyed activities take their fragments off the static event bus, so they can't act in later tests. */
    @After
    public void closeActivities() {
        // Some tests destroy a controller themselves, so only those not already destroyed are torn
        // down here.
        for (ActivityController<DrawerActivity> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    // ------------------------------------------------------------------- studies and navigation

    @Test
    public void startShowsCreateStudyThenCurrentStudyDetails() {
        // With empty tables there is no current study, so the app opens on the create-study form,
        // with the current-study drawer item checked and the drawer unlocked.
        DrawerActivity activity = start();
        assertTrue(content(activity) instanceof ViewCreateStudy);
        assertEquals(text(R.string.title_create_study), Harness.screen(activity).get(0));
        Menu menu = activity.mNavigationView.getMenu();
        assertEquals(text(R.string.drawer_current_study), menu.getItem(0).getTitle().toString());
        assertEquals(text(R.string.drawer_studies), menu.getItem(1).getTitle().toString());
        assertTrue(menu.findItem(R.id.DrawerMenuMain_item_CurrentStudy).isChecked());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.mDrawerLayout.getDrawerLockMode(activity.mNavigationView));
        // Destroyed here so that the second start below is the only live activity; closeActivities
        // later skips it as already destroyed.
        controllers.get(0).pause().stop().destroy();

        // A current study now exists, so the same start opens its details: the title is the name
        // in capitals and, with no device, the no-device text shows.
        seedStudy("Essai01", StudyState.PREPARING, true, 0);
        activity = start();
        List<String> screen = Harness.screen(activity);
        assertTrue(content(activity) instanceof ViewStudyDetails);
        assertEquals("ESSAI01", screen.get(0));
        assertTrue(screen.contains(text(R.string.no_device)));
    }

    @Test
    public void createStudyThroughTheForm() {
        DrawerActivity activity = start();
        // The name holds a space, while the stored name asserted below is "Essai02", so the form
        // drops the space before saving.
        this.<EditText>view(activity, R.id.FragmentCreateStudy_EditText_StudyName).setText("Essai 02");
        click(view(activity, R.id.FragmentCreateStudy_LinearLayout_ChooseVehicle));
        MaterialDialog vehicles = latestDialog();
        // Selecting by ordinal relies on the dialog listing vehicle types in VehicleTypeEnum
        // order; the vehicle-name assertion below confirms the choice.
        vehicles.setSelectedIndex(VehicleTypeEnum.REACH_STACKER.ordinal());
        click(vehicles.getActionButton(DialogAction.POSITIVE));
        assertEquals("REACH_STACKER", this.<TextView>view(activity, R.id.FragmentCreateStudy_TextView_VehicleName).getText().toString());
        ImageView schema = view(activity, R.id.FragmentCreateStudy_ImageView_schema);
        // Picking a vehicle also shows its schema image, with a drawable set.
        assertEquals(View.VISIBLE, schema.getVisibility());
        assertNotNull(schema.getDrawable());
        this.<EditText>view(activity, R.id.FragmentCreateStudy_EditText_Description).setText("Pneus avant");
        click(view(activity, R.id.FragmentCreateStudy_Button_validate));

        // Validation stores the study as current in PREPARING state and switches the content to
        // its details.
        Study study = new Study.StudyDao().queryForCurrent();
        assertEquals("Essai02", study.getName());
        assertEquals(VehicleTypeEnum.REACH_STACKER, study.getVehicleType().getVehicleTypeEnum());
        assertEquals("Pneus avant", study.getDescription());
        assertEquals(StudyState.PREPARING, study.getState());
        assertTrue(content(activity) instanceof ViewStudyDetails);
        assertEquals("ESSAI02", Harness.screen(activity).get(0));
    }

    @Test
    public void studyDetailsShowTitleHeaderAndDevicesNewestFirst() {
        // Ages set the order: the study is dated two days back, and the devices were last
        // connected 30 and 5 minutes ago, so S03-NEW must be listed before S03-OLD.
        Study study = seedStudy("Essai03", StudyState.STARTED, true, 2 * DAY);
        seedDevice(study, "S03-OLD", DeviceState.STOPPED, 30);
        seedDevice(study, "S03-NEW", DeviceState.ACQUIRING, 5);
        DrawerActivity activity = start();

        List<String> screen = Harness.screen(activity);
        assertEquals("ESSAI03", screen.get(0));
        // The subtitle joins the created-at label, the study's date as its toString gives it, a
        // dash and the state label.
        assertEquals(text(R.string.subtitle_created_at) + " " + study.getDate() + " - "
                + text(R.string.study_state_started), screen.get(1));
        // started_devices formatted with 1 and 2: one acquiring device out of the two seeded.
        assertTrue(screen.contains(RuntimeEnvironment.getApplication().getString(R.string.started_devices, 1, 2)));
        assertFalse(screen.contains(text(R.string.no_device)));
        assertTrue(screen.indexOf("S03-NEW") >= 0 && screen.indexOf("S03-NEW") < screen.indexOf("S03-OLD"));
        assertTrue(screen.contains(text(R.string.device_state_acquiring)));
    }

    @Test
    public void stopStudyFinishesItAndOpensCreateStudy() throws Exception {
        Study study = seedStudy("Essai11", StudyState.PREPARING, true, 0);
        Device device = seedDevice(study, "S11", DeviceState.STOPPED, 1);
        DrawerActivity activity = start();
        // Marked plugged after the screen is up; stopping the study must clear the flag, as the
        // device assertion below checks.
        new Device.DeviceDao().updateToPlugged(device);

        // The stop item opens a confirmation dialog; its positive button finishes the study.
        shadowOf(activity).clickMenuItem(R.id.FragmentStudyDetails_MenuItem_StopStudy);
        MaterialDialog confirm = latestDialog();
        assertEquals(text(R.string.hint_ask_confirm_stop_study), confirm.getContentView().getText().toString());
        click(confirm.getActionButton(DialogAction.POSITIVE));

        Study stored = new Study.StudyDao().queryForId(study.getUid());
        assertEquals(StudyState.FINISHED, stored.getState());
        assertFalse(stored.isCurrentStudy());
        // After stopping there is no current study at all, and the content goes back to the
        // create-study form.
        assertNull(new Study.StudyDao().queryForCurrent());
        assertFalse(new Device.DeviceDao().queryForDevicesInStudy(study.getUid()).get(0).isPlugged());
        assertTrue(content(activity) instanceof ViewCreateStudy);
        assertEquals(text(R.string.title_create_study), Harness.screen(activity).get(0));
    }

    @Test
    public void historyListsFinishedStudiesNewestFirstAndOpensOne() {
        // Two finished studies, three days and one day old, plus a current one that the history
        // must leave out.
        seedStudy("Ancienne12", StudyState.FINISHED, false, 3 * DAY);
        seedStudy("Recente12", StudyState.FINISHED, false, DAY);
        seedStudy("Courante12", StudyState.PREPARING, true, 0);
        DrawerActivity activity = start();
        navigate(activity, R.id.DrawerMenuMain_item_Studies);

        List<String> screen = Harness.screen(activity);
        assertEquals(text(R.string.title_completed_studies), screen.get(0));
        assertTrue(screen.indexOf("RECENTE12") >= 0 && screen.indexOf("RECENTE12") < screen.indexOf("ANCIENNE12"));
        assertFalse(screen.contains("COURANTE12"));

        // Position 1 is the older study, since the history lists the newest first.
        click(cell(activity, 1));
        assertTrue(content(activity) instanceof ViewStudyDetails);
        assertEquals("ANCIENNE12", Harness.screen(activity).get(0));
    }

    @Test
    public void duplicateFinishedStudyWarnsThenCopiesIt() {
        Study source = seedStudy("Source13", StudyState.FINISHED, false, DAY);
        seedDevice(source, "S13A", DeviceState.ACQUIRING, 10);
        seedDevice(source, "S13B", DeviceState.STOPPED, 20);
        Study current = seedStudy("Courante13", StudyState.PREPARING, true, 0);
        DrawerActivity activity = start();
        navigate(activity, R.id.DrawerMenuMain_item_Studies);

        // First attempt while Courante13 is still current: the app warns instead of asking to
        // duplicate.
        duplicate(activity);
        MaterialDialog warning = latestDialog();
        assertEquals(text(R.string.content_user_already_have_current_study), warning.getContentView().getText().toString());
        warning.dismiss();

        // Finishes the current study directly in the database, so the second attempt gets past the
        // warning.
        current.setCurrentStudy(false);
        current.setState(StudyState.FINISHED);
        new Study.StudyDao().update(current);
        duplicate(activity);
        MaterialDialog confirm = latestDialog();
        assertEquals(text(R.string.content_ask_confirmation_duplicate_study), confirm.getContentView().getText().toString());
        click(confirm.getActionButton(DialogAction.POSITIVE));
        // After the confirmation, a second dialog asks for the new name in its custom view.
        MaterialDialog title = latestDialog();
        ((EditText) title.getCustomView().findViewById(R.id.LayoutDuplicateStudyTitle_EditText_NameStudy)).setText("Copie13");
        click(title.getActionButton(DialogAction.POSITIVE));

        List<String> screen = Harness.screen(activity);
        assertEquals("COPIE13", screen.get(0));
        assertTrue(screen.containsAll(Arrays.asList("S13A", "S13B")));
        // Both copied devices show the unknown state label, whatever state they had in the source
        // study.
        assertEquals(2, screen.stream().filter(text(R.string.device_state_unknown)::equals).count());
        assertEquals("Copie13", new Study.StudyDao().queryForCurrent().getName());
    }

    @Test
    public void navigationDrawerBackStackAndTitles() {
        seedStudy("Courante16", StudyState.PREPARING, true, 0);
        seedStudy("Finie16", StudyState.FINISHED, false, DAY);
        DrawerActivity activity = start();
        assertEquals("COURANTE16", Harness.screen(activity).get(0));

        navigate(activity, R.id.DrawerMenuMain_item_Studies);
        assertEquals(text(R.string.title_completed_studies), Harness.screen(activity).get(0));
        assertTrue(activity.mNavigationView.getMenu().findItem(R.id.DrawerMenuMain_item_Studies).isChecked());

        // Opening a study from the history pushes one back-stack entry and locks the drawer
        // closed.
        click(cell(activity, 0));
        assertEquals("FINIE16", Harness.screen(activity).get(0));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.mDrawerLayout.getDrawerLockMode(activity.mNavigationView));

        // The home (up) item pops that entry, unlocks the drawer and returns to the history.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Harness.settle(300);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.mDrawerLayout.getDrawerLockMode(activity.mNavigationView));
        assertTrue(content(activity) instanceof ViewStudiesHistory);

        navigate(activity, R.id.DrawerMenuMain_item_CurrentStudy);
        assertEquals("COURANTE16", Harness.screen(activity).get(0));
        assertTrue(content(activity) instanceof ViewStudyDetails);
    }

    // ------------------------------------------------------------------------------------- rules

    @Test
    public void emptyStudyNameIsRefusedWithAToast() {
        // Validating the empty form shows the fill-all-fields toast, stores nothing and keeps the
        // form on screen.
        DrawerActivity activity = start();
        click(view(activity, R.id.FragmentCreateStudy_Button_validate));
        assertEquals(text(R.string.hint_fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertTrue(new Study.StudyDao().queryForAll().isEmpty());
        assertTrue(content(activity) instanceof ViewCreateStudy);
    }

    @Test
    public void forbiddenCharacterInStudyNameFlagsTheField() {
        DrawerActivity activity = start();
        EditText name = view(activity, R.id.FragmentCreateStudy_EditText_StudyName);
        TextInputLayout field = view(activity, R.id.FragmentCreateStudy_TextInputLayout_StudyName);
        // "#" is rejected and the error goes on the TextInputLayout; "Essai_1-b 2" below shows
        // that underscore, hyphen, space and digits pass.
        name.setText("Essai#1");
        click(view(activity, R.id.FragmentCreateStudy_Button_validate));
        assertEquals(text(R.string.incorrect_study_name_special_char), String.valueOf(field.getError()));
        assertTrue(new Study.StudyDao().queryForAll().isEmpty());

        // The error clears on a text change alone, without pressing validate again.
        name.setText("Essai_1-b 2");
        assertNull(field.getError());
    }

    @Test
    public void duplicateCopiesDevicesAsUnknownIntoANewCurrentStudy() throws Exception {
        Study source = seedStudy("Source", StudyState.FINISHED, false, DAY);
        seedDevice(source, "D1", DeviceState.ACQUIRING, 10);
        seedDevice(source, "D2", DeviceState.STOPPED, 20);

        // Calls the DAO directly, with no screen involved, on a freshly read source study.
        new Study.StudyDao().duplicate(new Study.StudyDao().queryForId(source.getUid()), "Copie");

        Study copy = new Study.StudyDao().queryForCurrent();
        assertEquals("Copie", copy.getName());
        assertEquals(StudyState.PREPARING, copy.getState());
        assertNotEquals(source.getUid(), copy.getUid());
        List<String> copied = new ArrayList<>();
        for (Device device : new Device.DeviceDao().queryForDevicesInStudy(copy.getUid())) {
            assertEquals(DeviceState.UNKNOWN, device.getState());
            // Every copy is UNKNOWN and at the GPS position; the sources were seeded at GPS too.
            assertEquals(PositionEnum.GPS, device.getPosition().getPositionEnum());
            copied.add(device.getSerialNumberOfDevice());
        }
        // Sorted so the check does not depend on the order the query returns.
        copied.sort(null);
        assertEquals(Arrays.asList("D1", "D2"), copied);
        // The source study is no longer current and still holds both of its devices.
        Study kept = new Study.StudyDao().queryForId(source.getUid());
        assertFalse(kept.isCurrentStudy());
        List<Device> sourceDevices = new Device.DeviceDao().queryForDevicesInStudy(source.getUid());
        assertEquals(2, sourceDevices.size());
        assertEquals(DeviceState.STOPPED, sourceDevices.get(0).getState());
    }

    /** A destroyed activity leaves the event bus: an event posted afterwards reaches no dead screen. */
    @Test
    public void destroyedActivityLeavesTheEventBus() {
        start();
        controllers.get(0).pause().stop().destroy();
        // With the only activity destroyed, the test takes the absence of any toast as the sign
        // that no screen handled the event.
        EventBus.INSTANCE.post(new EventNone());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Storage permission denied with "never ask again": it is not asked for again. */
    @Test
    public void storagePermissionDeniedForGoodIsNotAskedAgain() {
        // Clears Dexter's static instance field, so that this test's start works with a new one.
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
        start();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The first started activity carries Dexter's permission screen; once it is set up, it
        // starts the platform permission request that is asserted next.
        DexterActivity ask = Robolectric.buildActivity(DexterActivity.class, app.getNextStartedActivity()).setup().get();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", app.getNextStartedActivity().getAction());
        // Answers WRITE_EXTERNAL_STORAGE as denied, directly on that activity.
        ask.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        Harness.settle(300);
        // Nothing is started after the denial, so no second request follows.
        assertNull(app.getNextStartedActivity());
    }

    // ----------------------------------------------------------------------------------- helpers

    private DrawerActivity start() {
        // Each controller is recorded for closeActivities; the settle after a start is longer than
        // after a click (1000 against 300).
        ActivityController<DrawerActivity> controller = Robolectric.buildActivity(DrawerActivity.class).setup();
        controllers.add(controller);
        Harness.settle(1000);
        return controller.get();
    }

    /** Stores a study (and its vehicle type first) dated this many milliseconds ago. */
    private static Study seedStudy(String name, StudyState state, boolean current, long age) {
        VehicleType type = new VehicleType(VehicleTypeEnum.DUMPER, "");
        new VehicleType.VehicleTypeDao().add(type);
        Study study = new Study.Builder().setName(name).setVehicleType(type).setState(state)
                .setIsCurrentStudy(current).setDate(new Date(System.currentTimeMillis() - age)).build();
        new Study.StudyDao().add(study);
        return study;
    }

    /** Stores a device of the study, at the GPS position, last connected this many minutes ago. */
    private static Device seedDevice(Study study, String serial, DeviceState state, int minutesAgo) {
        Position position = new Position(PositionEnum.GPS, "");
        new Position.PositionDao().add(position);
        Device device = new Device(serial, state, position);
        device.setSerialNumberOfDevice(serial);
        device.setStudy(study);
        device.setLastConnectionDateTime(DateTime.now().minusMinutes(minutesAgo));
        new Device.DeviceDao().add(device);
        // Returns the object that was just stored, not a copy read back.
        return device;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void click(View view) {
        // Fails the test when no click listener ran, since performClick then returns false.
        assertTrue(view.performClick());
        Harness.settle(300);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T view(DrawerActivity activity, int id) {
        // Unchecked cast: T is taken from the caller's expected type, so a wrong id or view type
        // fails with ClassCastException at the call site.
        return (T) activity.findViewById(id);
    }

    private static MaterialDialog latestDialog() {
        // Fails when the latest dialog is not a MaterialDialog, or is not showing.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The fragment shown last in the content frame. */
    private static Fragment content(DrawerActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Throws when the fragment manager holds no fragment.
        return fragments.get(fragments.size() - 1);
    }

    private static void navigate(DrawerActivity activity, int itemId) {
        // Runs the drawer item's action as if it were selected (flag 0) without opening the
        // drawer.
        activity.mNavigationView.getMenu().performIdentifierAction(itemId, 0);
        Harness.settle(300);
    }

    /** The tappable container of the study cell at this position of the history list. */
    private static View cell(DrawerActivity activity, int position) {
        RecyclerView list = view(activity, R.id.FragmentStudiesManagement_List_Studies);
        // Only laid-out children can be found this way; position counts cells from the top of the
        // visible list.
        return list.getChildAt(position).findViewById(R.id.LayoutCellView_CardView_Study);
    }

    /** Long-presses the first study of the history, then taps "duplicate" in the action mode bar. */
    private static void duplicate(DrawerActivity activity) {
        // The long press must be consumed, since it is what opens the action mode bar.
        assertTrue(cell(activity, 0).performLongClick());
        Harness.settle(300);
        // Searches the whole window, because the action mode bar lies outside the list.
        View item = find(activity.getWindow().getDecorView(), text(R.string.menu_duplicate));
        assertNotNull(item);
        click(item);
    }

    private static View find(View view, String label) {
        // Depth-first: the first TextView whose text equals the label wins; contentEquals also
        // compares styled CharSequence text, and null comes back when nothing matches.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
