/*
 * When the device is plugged into power, exports every study from the database as a
 * GpsMessages.Studies protobuf message. The file is written to dump.db in a Download/<app name>
 * folder on external storage. buildStudies walks each study, its pictures, its devices and their
 * pictures into nested messages. exportDatabase writes the result, then asks the media scanner to
 * index the file. All of this runs synchronously inside onReceive, and an EventNone is posted once
 * the export returns.
 */
package fr.brasano.dbox2android.core.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.orhanobut.logger.Logger;
import com.j256.ormlite.dao.ForeignCollection;

import fr.brasano.dbox2android.R;
import fr.brasano.dbox2android.core.DBox2Android;
import fr.brasano.dbox2android.core.bus.EventBus;
import fr.brasano.dbox2android.core.event.EventNone;
import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.PictureDevice;
import fr.brasano.dbox2android.core.model.PictureStudy;
import fr.brasano.dbox2android.core.model.Study;
import fr.brasano.gps.GpsMessages;
import fr.brasano.uuid.UuidConverter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public final class PowerReceiver extends BroadcastReceiver {
    /**
     * Exporte les données
     */
    private final void exportDatabase() {
        // One catch covers the query, the directory creation, the write and the scan, so any
        // failure ends the export but not onReceive.
        try {

            // Construction d'un objet protocol buffer, avec les données de la base
            final GpsMessages.Studies studies = buildStudies();

            final File loFileDir = new File(getDumpDirectory());

            // The result of mkdirs is ignored; if the directory still cannot be created, the
            // FileOutputStream constructor throws and the export stops in the catch below.
            if (!loFileDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                loFileDir.mkdirs();
            }

            // Opening the stream truncates any existing dump.db, so each power connection replaces
            // the previous export. try-with-resources closes the file even when writeTo throws.
            try (final FileOutputStream fos = new FileOutputStream(getDumpPath())) {

                // Ecriture du fichier
                studies.writeTo(fos);
                fos.flush();
            }

            //Notification au média
            scanMedia(new File(getDumpPath()));


        } catch (Exception e) {
            // Only the exception text is logged at debug level, and nothing is rethrown.
            Logger.d(e.toString());
        }
    }

    /**
     * Notification des médias
     */
    private void scanMedia(File theFile) {
        final Uri lUri = Uri.fromFile(theFile);
        // The media scanner broadcast makes the new file visible to gallery and USB file browsers
        // without a reboot.
        final Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        i.setData(lUri);
        DBox2Android.Companion.getInstance().getApplicationContext().sendBroadcast(i);
    }

    private GpsMessages.Studies buildStudies() {
        final GpsMessages.Studies.Builder loStudiesBuilder = GpsMessages.Studies.newBuilder();

        // Loads every study into memory. An empty table still produces an empty Studies message,
        // which is written as a dump file.
        final List<Study> loStudies = new Study.StudyDao().queryForAll();

        for (Study loStudy :
                loStudies) {

            // The date is exported as epoch milliseconds. Generated protobuf setters throw
            // NullPointerException on null strings, so a study with a null name or description
            // aborts the whole export.
            final GpsMessages.StudyMessage.Builder loStudyBuilder = GpsMessages.StudyMessage.newBuilder().setName(loStudy.getName()).setDate(loStudy.getDate().getTime()).setState(loStudy.getState().getToProtobuf()).setUuid(UuidConverter.toProto(loStudy.getUuid())).setVehicleType(loStudy.getVehicleType().getVehicleTypeEnum().getToProtoBuf()).setDescription(loStudy.getDescription());

            // Only each picture's path is exported, not its content.
            if (loStudy.getPictures() != null) {
                final ForeignCollection<PictureStudy> lePicturesStudy = loStudy.getPictures();

                for (PictureStudy loPictureStudy :
                        lePicturesStudy) {
                    loStudyBuilder.addPictures(GpsMessages.PictureMessage.newBuilder().setPath(loPictureStudy.getPath()).build());
                }

            }


            for (Device loDevice :
                    loStudy.getDevices()) {
                // The device position goes through its PositionEnum mapping, just as the vehicle
                // type uses getToProtoBuf.
                final GpsMessages.DeviceMessage.Builder loDeviceBuilder = GpsMessages.DeviceMessage.newBuilder().setState(loDevice.getState().getToProtobuf()).setSerialNumber(loDevice.getSerialNumberOfDevice()).setPosition(loDevice.getPosition().getPositionEnum().getToProtobuf());

                if (loDevice.getPictureDevices() != null) {
                    final ForeignCollection<PictureDevice> lePicturesDevice = loDevice.getPictureDevices();

                    for (PictureDevice loPictureDevice :
                            lePicturesDevice) {
                        loDeviceBuilder.addPictures(GpsMessages.PictureMessage.newBuilder().setPath(loPictureDevice.getPath()).build());
                    }
                }

                loStudyBuilder.addDevices(loDeviceBuilder.build());
            }
            loStudiesBuilder.addStudies(loStudyBuilder.build());
        }

        return loStudiesBuilder.build();
    }

    /**
     * Retourne le répertoire d'export de la base
     */
    private String getDumpDirectory() {
        final File loDirectory = Environment.getExternalStorageDirectory();

        // Example: "/storage/emulated/0/Download/<app_name>/". The trailing slash matters because
        // getDumpPath appends the file name directly.
        return loDirectory.getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + DBox2Android.Companion.getInstance().getApplicationContext().getString(R.string.app_name) + "/";
    }

    /**
     * Retourne le chemin de récupération de la base
     */
    private String getDumpPath() {
        final String lsPath = getDumpDirectory() + "dump.db";
        Logger.d(lsPath);
        return lsPath;
    }


    @Override
    public void onReceive(Context context, Intent poIntent) {
        // getAction() is the argument of equals, so a null action simply matches neither branch.
        // Only the power-connected broadcast triggers an export.
        if (Intent.ACTION_POWER_CONNECTED.equals(poIntent.getAction())) {
            exportDatabase();
            // Posted after exportDatabase returns, whether the export succeeded or not.
            EventBus.INSTANCE.post(new EventNone());
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(poIntent.getAction())) {
            // Do nothing
        }
    }
}
