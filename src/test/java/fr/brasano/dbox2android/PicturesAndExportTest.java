/*
 * Drives DrawerActivity under Robolectric through two flows: taking, previewing and deleting a
 * study's pictures, and exporting every stored study to a protobuf file when a power-connected
 * broadcast arrives. Each test empties the tables through Harness, seeds studies and devices with
 * the same DAOs the app uses, builds the activity and calls Harness.settle after each action
 * before it checks the screen, the database or the written file. The nested MediaImages provider
 * is registered under the MediaStore authority, so the gallery reads the images that addImage
 * inserted. The app field holds the running activity so that closeApp can tear it down after each
 * test.
 */
package fr.brasano.dbox2android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.DeviceState;
import fr.brasano.dbox2android.core.model.Picture;
import fr.brasano.dbox2android.core.model.PictureDevice;
import fr.brasano.dbox2android.core.model.PictureStudy;
import fr.brasano.dbox2android.core.model.Position;
import fr.brasano.dbox2android.core.model.PositionEnum;
import fr.brasano.dbox2android.core.model.Study;
import fr.brasano.dbox2android.core.model.StudyState;
import fr.brasano.dbox2android.core.model.VehicleType;
import fr.brasano.dbox2android.core.model.VehicleTypeEnum;
import fr.brasano.dbox2android.mvp.activity.DrawerActivity;
import fr.brasano.gps.DboxProtocol;
import fr.brasano.gps.GpsMessages;
import fr.brasano.uuid.UuidConverter;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pictures of a study, and the export of every study when power is connected. */
@RunWith(RobolectricTestRunner.class)
public class PicturesAndExportTest {

    /**
     * Assigned by each test when it builds the activity; closeApp takes it through pause, stop and
     * destroy.
     */
    private ActivityController<DrawerActivity> app;

    /** Closes the app, so that its fragments leave the (static) bus before the next test. */
    @After
    public void closeApp() {
        app.pause().stop().destroy();
        Harness.settle(100);
    }

    @Test
    public void studyGalleryTakesShowsAndDeletesPictures() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Harness.emptyTables();
        // Registers MediaImages under MediaStore.AUTHORITY, so resolver calls on MediaStore URIs
        // in this test, from addImage and from the app, reach one in-memory path list.
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
        // Already in MediaStore before the camera opens; the stored pictures asserted below are
        // only a.jpg and b.jpg, so the gallery must not pick up old.jpg.
        addImage("/sdcard/DCIM/old.jpg");
        // Registers an activity that answers the still-image camera intent, so that intent
        // resolves on the shadow package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA), camera);
        // The current study, in preparation, whose gallery the menu item opens.
        study("Galerie", StudyState.PREPARING, true);

        app = Robolectric.buildActivity(DrawerActivity.class).setup();
        DrawerActivity activity = app.get();
        Harness.settle(300);
        shadowOf(activity).clickMenuItem(R.id.FragmentStudyDetails_MenuItem_GalleryStudy);
        Harness.settle(300);

        // No picture yet: the camera permission, then the storage one, are asked before the camera opens.
        grant(activity, Manifest.permission.CAMERA);
        // Each grant consumes the next permission request in start order and asserts its single
        // name, so a storage request ahead of the camera one would fail the first grant.
        grant(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Skips any other started intents up to the camera one and keeps its intent, so the result
        // can be handed back to it.
        Intent cameraIntent = startedForResult(activity, MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        // The two photos go into MediaStore after the camera opens and before its result returns,
        // as a camera app saves them.
        addImage("/sdcard/DCIM/a.jpg");
        addImage("/sdcard/DCIM/b.jpg");
        // The result carries no data intent, so the photo paths asserted below do not come from
        // the result; here they come from the MediaImages rows.
        shadowOf(activity).receiveResult(cameraIntent, Activity.RESULT_OK, null);
        Harness.settle(300);

        // The first two screen texts are the study name in capitals and the gallery subtitle.
        assertEquals(Arrays.asList("GALERIE", "Galerie photos"), Harness.screen(activity).subList(0, 2));
        RecyclerView grid = activity.findViewById(R.id.FragmentViewDevicePicturesManagement_RV_Pictures);
        // Two laid-out cells, one per new photo; old.jpg gives none.
        assertEquals(2, grid.getChildCount());
        // Read back from the database through the current study, in the order the photos were
        // added.
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg"), storedStudyPictures());

        // Tapping a cell's image opens a preview dialog that holds the picture view.
        grid.getChildAt(0).findViewById(R.id.CellPicture_ImageView_Picture).performClick();
        Harness.settle(100);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertTrue(preview.findViewById(R.id.LayoutPicture_ImageView_Picture).isShown());
        preview.dismiss();

        // Deleting the first cell removes a.jpg: the adapter, the laid-out children and the stored
        // study pictures each drop to b.jpg alone.
        grid.getChildAt(0).findViewById(R.id.CellPicture_ImageButton_DeletePicture).performClick();
        Harness.settle(500);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(1, grid.getChildCount());
        assertEquals(Arrays.asList("/sdcard/DCIM/b.jpg"), storedStudyPictures());
    }

    /**
     * Seeds a finished study with two study pictures and two devices, one of them with a picture,
     * plus a current study with one device. It then checks that one power-connected broadcast
     * writes all of them to dump.db under Download/DBox2Android, sends one media-scan broadcast
     * for that file and shows a toast.
     */
    @Test
    public void powerConnectedExportsEveryStudyAsProtobuf() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Harness.emptyTables();
        Study finished = study("Ancienne", StudyState.FINISHED, false);
        finished.getPictures().add(new PictureStudy("/sdcard/DCIM/s1.jpg"));
        finished.getPictures().add(new PictureStudy("/sdcard/DCIM/s2.jpg"));
        // DB2A1501 gets one device picture; DB2A1502 gets none, which the export keeps as an empty
        // picture list.
        device(finished, "DB2A1501", DeviceState.STOPPED, PositionEnum.OTHER).getPictureDevices().add(new PictureDevice("/sdcard/DCIM/d1.jpg"));
        device(finished, "DB2A1502", DeviceState.ACQUIRING, PositionEnum.UNKNOWN);
        Study current = study("Courante", StudyState.STARTED, true);
        device(current, "DB2A1503", DeviceState.UNKNOWN, PositionEnum.UNKNOWN);
        // The running app shows the toast.
        app = Robolectric.buildActivity(DrawerActivity.class).setup();
        Harness.settle(300);

        // Only the broadcast is sent here; the export that follows is done by whatever in the
        // running app listens for ACTION_POWER_CONNECTED.
        application.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        Harness.settle(300);

        // The path is the external storage directory, then Environment.DIRECTORY_DOWNLOADS, then
        // DBox2Android; the file inside is dump.db.
        File directory = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/DBox2Android");
        // The whole file is parsed as a single GpsMessages.Studies message.
        GpsMessages.Studies studies = GpsMessages.Studies.parseFrom(Files.readAllBytes(new File(directory, "dump.db").toPath()));
        assertEquals(2, studies.getStudiesCount());
        GpsMessages.StudyMessage first = studies.getStudies(0);
        assertEquals("Ancienne", first.getName());
        // UUIDs are carried in a protobuf form; UuidConverter.fromProto turns one back so it can
        // be compared with the stored study's UUID.
        assertEquals(finished.getUuid(), UuidConverter.fromProto(first.getUuid()));
        assertEquals(DboxProtocol.StudyStateValue.Finished, first.getState());
        assertEquals(Arrays.asList("/sdcard/DCIM/s1.jpg", "/sdcard/DCIM/s2.jpg"), paths(first.getPicturesList()));
        assertEquals(2, first.getDevicesCount());
        GpsMessages.DeviceMessage stopped = first.getDevices(0);
        assertEquals("DB2A1501", stopped.getSerialNumber());
        assertEquals(DboxProtocol.DeviceStateValue.Stopped, stopped.getState());
        // The expected position comes from PositionEnum's own protobuf mapping, not from a fixed
        // value.
        assertEquals(PositionEnum.OTHER.getToProtobuf(), stopped.getPosition());
        assertEquals(Arrays.asList("/sdcard/DCIM/d1.jpg"), paths(stopped.getPicturesList()));
        assertEquals(DboxProtocol.DeviceStateValue.Acquiring, first.getDevices(1).getState());
        assertEquals(0, first.getDevices(1).getPicturesCount());
        // The current study, stored second, is exported second.
        assertEquals("Courante", studies.getStudies(1).getName());
        assertEquals(current.getUuid(), UuidConverter.fromProto(studies.getStudies(1).getUuid()));
        assertEquals(1, studies.getStudies(1).getDevicesCount());
        assertEquals("DB2A1503", studies.getStudies(1).getDevices(0).getSerialNumber());
        assertEquals(DboxProtocol.DeviceStateValue.Unknown, studies.getStudies(1).getDevices(0).getState());

        // Keeps only the media-scan broadcasts among all the intents the application sent.
        List<Intent> scans = shadowOf(application).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).collect(Collectors.toList());
        assertEquals(1, scans.size());
        assertEquals(Uri.fromFile(new File(directory, "dump.db")), scans.get(0).getData());
        assertEquals("connecté à un pc", ShadowToast.getTextOfLatestToast());
    }

    /** Stores a study as the create-study screen does, and reads it back as the app does (with its collections). */
    private static Study study(String name, StudyState state, boolean current) throws Exception {
        VehicleType type = new VehicleType(VehicleTypeEnum.DUMPER, "");
        new VehicleType.VehicleTypeDao().add(type);
        Study study = new Study.Builder().setName(name).setVehicleType(type).setState(state).setIsCurrentStudy(current).build();
        new Study.StudyDao().add(study);
        return new Study.StudyDao().queryForId(study.getUid());
    }

    private static Device device(Study study, String serial, DeviceState state, PositionEnum where) throws Exception {
        Position position = new Position(where, "Aile");
        new Position.PositionDao().add(position);
        Device device = new Device(serial, state, position);
        device.setSerialNumberOfDevice(serial);
        device.setStudy(study);
        new Device.DeviceDao().add(device);
        return Device.DeviceDao.Companion.getDao().queryForId(device.getId());
    }

    /**
     * Re-queries the current study on each call, so the paths reflect a deletion made in between.
     */
    private static List<String> storedStudyPictures() {
        List<String> paths = new ArrayList<>();
        for (Picture picture : new Study.StudyDao().queryForCurrent().getPictures()) {
            paths.add(picture.getPath());
        }
        return paths;
    }

    /**
     * Paths of exported picture messages, in message order.
     */
    private static List<String> paths(List<GpsMessages.PictureMessage> pictures) {
        return pictures.stream().map(GpsMessages.PictureMessage::getPath).collect(Collectors.toList());
    }

    /** The user grants the permission the app asks for; Android hands the answer back as the permission request's result. */
    private static void grant(Activity activity, String permission) {
        // Permission requests show up as activities started for a result with this action; the
        // extra asserted next must name exactly this one permission.
        Intent request = startedForResult(activity, "android.content.pm.action.REQUEST_PERMISSIONS");
        assertArrayEquals(new String[] {permission}, request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // Also grants it on the shadow application, so later permission checks see it granted and
        // not only the returned result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // The answer goes back through the activity's result path with the names and grant codes,
        // in the extras the platform's permission activity returns.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_GRANTED}));
        Harness.settle(100);
    }

    /** The intent of the next activity started for a result with this action (permission requests are started that way too). */
    private static Intent startedForResult(Activity activity, String action) {
        // Consumes started intents one by one and drops those with other actions, so a skipped
        // intent is gone for later calls; running out fails with the action's name.
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull(action + " not started", started);
        } while (!action.equals(started.intent.getAction()));
        return started.intent;
    }

    /** Adds an image to MediaStore, as the camera app does when it saves a photo. */
    private static void addImage(String path) {
        // Only DATA is stored; MediaImages gives the new row an id of 1, 2 and so on in insertion
        // order.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** MediaStore's image table as far as the pictures screen reads it: DATA and _ID, oldest first. */
    public static final class MediaImages extends ContentProvider {
        /**
         * Paths in insertion order; a row's _ID is its list index plus one.
         */
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Columns follow the caller's projection; selection, arguments and sort order are
            // ignored, so every query returns every inserted image, oldest first.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // DATA gets the path and any other column gets the row's id; with paths
                    // [old.jpg, a.jpg, b.jpg] and projection {_ID, DATA}, the second row is {2,
                    // a.jpg}.
                    row[c] = MediaStore.Images.Media.DATA.equals(projection[c]) ? paths.get(i) : (Object) (i + 1);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The returned URI ends with the new list size, the same id that query later gives
            // that row.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Deletes nothing and reports zero rows; the deletion test checks the study's stored
            // pictures, not MediaStore.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
