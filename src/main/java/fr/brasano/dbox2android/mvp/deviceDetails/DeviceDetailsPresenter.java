/*
 * Drives the device details screen by chaining reactive device requests. Each request is
 * subscribed on the io scheduler and its result is observed on the Android main thread, where the
 * presenter updates the Device model, the shared BoxDiagnostic and the view. Sensor checks and
 * device info run their requests in sequence, each one starting from the previous completion or
 * reply. Start, stop and refresh read the stored device UUID from shared preferences and send
 * nothing when it is empty. Every view call sits behind a null and attachment check, so replies
 * that arrive after detachment are dropped.
 */
package fr.brasano.dbox2android.mvp.deviceDetails;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import fr.brasano.dbox2android.R;
import fr.brasano.dbox2android.core.model.BoxDiagnostic;
import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.Study;
import fr.brasano.device.commands.DeviceCommander;
import fr.brasano.device.commands.Sensor;
import fr.brasano.device.response.DeviceSpaceResponse;
import fr.brasano.device.response.FsInfoResponse;
import fr.brasano.device.response.SensorDiagnosticResponse;
import fr.brasano.device.response.RegisterResponse;
import fr.brasano.device.response.DeviceResponse;
import fr.brasano.device.response.PairResponse;
import fr.brasano.gps.SensorProtos.SensorType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class DeviceDetailsPresenter extends MvpBasePresenter<DeviceDetailsContract.DeviceDetailsView> implements
        DeviceDetailsContract.DeviceDetailsActions {


    /**
     * Used to read the shared preferences that hold the device UUID, and passed on to startStudy.
     */
    private Context context;
    /**
     * One diagnostic object lives as long as the presenter. Sensor checks fill its IMU part and
     * loadDeviceInfo fills its battery, file and space parts, so each showBoxDiagnostic call shows
     * the latest values from both.
     */
    private final BoxDiagnostic boxDiagnostic;

    /**
     * The diagnostic starts empty and is filled only as replies arrive.
     */
    public DeviceDetailsPresenter(Context context)
    {
        this.context = context;

        boxDiagnostic = new BoxDiagnostic();
    }


    @Override
    public void checkSensors(final DeviceCommander poDeviceModel) {
        // A mutable holder lets SensorsFilterConsumer replace the list and lets the completion
        // action below read the replacement; a plain local could not be reassigned from inside the
        // consumer.
        final Ref.ObjectRef<ArrayList<Sensor>> sensorsRef = new Ref.ObjectRef<>();

        // Starts empty, so a sensor info stream that completes without any reply still diagnoses
        // an empty list.
        sensorsRef.element = new ArrayList<>();
        // Requests run on the io scheduler and replies arrive on the main thread, where the view
        // calls are made.
        poDeviceModel.getSensorsInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SensorsFilterConsumer(sensorsRef), new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        // A failed sensor listing shows an error and skips the diagnostics,
                        // because the completion action does not run after an error.
                        if(DeviceDetailsPresenter.this.getView()!=null
                                && DeviceDetailsPresenter.this.isViewAttached()) {
                            DeviceDetailsPresenter.this.getView().showError();
                        }
                    }
                }, new Action() {
                    @Override
                    public final void run() {
                        // Runs only once the sensor list completes, using the filtered list that
                        // the consumer left in the holder.
                        poDeviceModel.runSensorDiagnostics
                                (sensorsRef.element)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Consumer<SensorDiagnosticResponse>() {
                                    @Override
                                    public final void accept(SensorDiagnosticResponse
                                                                poSensorDiagResponse) {
                                        if(DeviceDetailsPresenter
                                                .this.getView()!=null && DeviceDetailsPresenter
                                                .this.isViewAttached()) {
                                            List<Sensor> sensors = poSensorDiagResponse
                                                    .sensors;
                                            // the only sensor reporting a channel value, null when none or several do
                                            Sensor match = null;
                                            boolean found = false;
                                            Sensor diagnosedSensor;
                                            // Trace: for sensors A without a value, B with one and
                                            // C without, found becomes true at B and the loop ends
                                            // with B. If C also has a value, that second hit
                                            // breaks out with null.
                                            Iterator<Sensor> iterator = sensors.iterator();
                                            while (true) {
                                                if (!iterator.hasNext()) {
                                                    diagnosedSensor = found ? match : null;
                                                    break;
                                                }
                                                Sensor candidate = iterator.next();
                                                if (candidate.hasChannelValue()) {
                                                    if (found) {
                                                        diagnosedSensor = null;
                                                        break;
                                                    }
                                                    found = true;
                                                    match = candidate;
                                                }
                                            }

                                            // A reply with no single sensor reporting a value shows
                                            // nothing.
                                            if (diagnosedSensor == null) {
                                                return;
                                            }

                                            // IMU results update the shared box diagnostic and
                                            // show it whole, instead of going to
                                            // showSensorDiagnostic.
                                            if ((SensorType.Imu).equals
                                                    (diagnosedSensor.kind))
                                            {
                                                DeviceDetailsPresenter
                                                        .getBoxDiagnostic
                                                                (DeviceDetailsPresenter.this).setImuDiagnostic
                                                        (diagnosedSensor);

                                                if(DeviceDetailsPresenter.this.getView()!=null
                                                        && DeviceDetailsPresenter
                                                        .this.isViewAttached()) {
                                                    DeviceDetailsPresenter.this.getView().showBoxDiagnostic
                                                            (DeviceDetailsPresenter
                                                                    .getBoxDiagnostic
                                                                            (DeviceDetailsPresenter.this));
                                                }
                                                return;
                                            }

                                            // Any other kind is shown on its own; the attachment
                                            // check made above still covers this call.
                                            DeviceDetailsPresenter.this.getView().showSensorDiagnostic
                                                    (diagnosedSensor);
                                        }

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public final void accept(Throwable throwable) {
                                        if(DeviceDetailsPresenter
                                                .this.getView()!=null && DeviceDetailsPresenter.this.isViewAttached()) {
                                            DeviceDetailsPresenter.this.getView().showError();
                                        }
                                    }
                                }, new Action() {
                                    // Nothing to do when the diagnostics stream completes, because
                                    // results were already shown reply by reply.
                                    @Override
                                    public final void run() {
                                    }
                                });
                    }
                });
    }

    /**
     * Loads the state, then the file system space, then the acquisition file info. Each request
     * starts from the previous one's completion or reply, so the device and the box diagnostic are
     * shown only after all three have answered.
     */
    @Override
    public void loadDeviceInfo(final DeviceCommander poDeviceModel, final Device poDevice) {
        poDeviceModel.getState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DeviceStateUpdateConsumer(poDevice), new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        if(DeviceDetailsPresenter.this.getView()!=null && DeviceDetailsPresenter.this
                                .isViewAttached()) {
                            DeviceDetailsPresenter.this.getView().showError();
                        }
                    }
                }, new Action() {
                    // The space request starts only once the state stream completes, so
                    // DeviceStateUpdateConsumer has already updated and saved the device.
                    @Override
                    public final void run() {
                        poDeviceModel.getFileSystemInfo().
                                observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe((new Consumer<DeviceSpaceResponse>() {
                                    @Override
                                    public final void accept(DeviceSpaceResponse
                                                                poDeviceSpaceResponse) {
                                        poDevice.setFreeSpace(poDeviceSpaceResponse.freeSpace);
                                        poDevice.setUsedSpace(poDeviceSpaceResponse.usedSpace);
                                        // The total is free plus used plus reserved, for example
                                        // 600 + 300 + 100 = 1000.
                                        poDevice.setTotalSpace(poDeviceSpaceResponse.freeSpace + poDeviceSpaceResponse.usedSpace + poDeviceSpaceResponse.reservedSpace);
                                        // Reserved space counts as not free: with the numbers
                                        // above, 100 - (300 + 100) / 1000 * 100 = 60 percent. The
                                        // total is read back from the device, and when all three
                                        // parts are zero the division gives NaN.
                                        poDevice.setPercentFreeSpace
                                                (100.0D - ((double) poDeviceSpaceResponse.usedSpace + (double) poDeviceSpaceResponse.reservedSpace) /
                                                        (double) poDevice.getTotalSpace() * 100.0D);
                                        // Nested in the space reply, so the file count is added
                                        // after the space values are set.
                                        poDeviceModel.getAcquisitionFilesInfo()
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeOn(Schedulers.io()).
                                                subscribe(new Consumer<FsInfoResponse>() {
                                                    @Override
                                                    public final void accept(FsInfoResponse
                                                                                poFsInfoResponse) {
                                                        // The file count is the size of the acquisition file
                                                        // list in the reply.
                                                        poDevice.setNumFiles(poFsInfoResponse
                                                                .acquisitionFileInfo.getFilesList().size());
                                                        // Copies the device values into the shared
                                                        // diagnostic. The int casts truncate, so 59.9
                                                        // percent free becomes 59 and a NaN percent becomes
                                                        // 0.
                                                        DeviceDetailsPresenter.getBoxDiagnostic
                                                                (DeviceDetailsPresenter.this).setBatteryPercent(poDevice.getBatteryPercent());
                                                        DeviceDetailsPresenter.getBoxDiagnostic
                                                                (DeviceDetailsPresenter.this).setMaxAllowedFiles(poDevice.getNumberOfMaxAllowedAcquisitionFiles().intValue());
                                                        DeviceDetailsPresenter.getBoxDiagnostic
                                                                (DeviceDetailsPresenter.this).setNumAcquisitionFiles((int) poDevice.getNumFiles());
                                                        DeviceDetailsPresenter.getBoxDiagnostic
                                                                (DeviceDetailsPresenter.this).setPercentFreeSpace((int) poDevice.getPercentFreeSpace());

                                                        // The device is shown before the diagnostic built
                                                        // from its values.
                                                        if(DeviceDetailsPresenter.this.getView()!=null
                                                                && DeviceDetailsPresenter.this.isViewAttached()) {
                                                            DeviceDetailsPresenter.this.getView().showDevice(poDevice);
                                                            DeviceDetailsPresenter.this.getView().showBoxDiagnostic(DeviceDetailsPresenter.getBoxDiagnostic(DeviceDetailsPresenter.this));
                                                        }
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public final void accept(Throwable throwable) {
                                                        if(DeviceDetailsPresenter.this.getView()!=null
                                                                && DeviceDetailsPresenter.this.isViewAttached()) {
                                                            DeviceDetailsPresenter.this.getView().showError();
                                                        }
                                                    }
                                                });
                                    }
                                }), (new Consumer<Throwable>() {
                                    // A failed space request is reported like a failed state request.
                                    @Override
                                    public final void accept(Throwable throwable) {
                                        if(DeviceDetailsPresenter.this.getView()!=null && DeviceDetailsPresenter.this
                                                .isViewAttached()) {
                                            DeviceDetailsPresenter.this.getView().showError();
                                        }
                                    }
                                }), (new Action() {
                                    // The space stream's completion needs no work, because the
                                    // nested request handles the rest.
                                    @Override
                                    public final void run() {
                                    }
                                }));
                    }
                });
    }

    /**
     * Shows the starting state at once, then sends a start study request with the stored device
     * UUID and the study's name, UUID and date.
     */
    @Override
    public void startAcquisition(final DeviceCommander poDeviceModel,
                                 final Device poDevice,
                                 Study poStudy) {
            if(DeviceDetailsPresenter.this.getView()!=null
                    && DeviceDetailsPresenter.this.isViewAttached()) {
                DeviceDetailsPresenter.this.getView().showDeviceStarting(poDevice);
            }


        // The preferences file name comes from a string resource, and the UUID is stored under
        // UUID_DEVICE, reading as an empty string when none is saved.
        String uuidOfDeviceAsString = this.context
                .getSharedPreferences(context.getString(R.string.shared_preferences_key_uuid_of_device), Context.MODE_PRIVATE)
                .getString("UUID_DEVICE", "");
        // With no stored UUID, nothing is sent and no further view call follows the starting
        // state.
        if (!uuidOfDeviceAsString.equals(""))
        {


            // UUID.fromString throws IllegalArgumentException when the stored value is not in UUID
            // form.
            UUID uuidDeviceId = UUID.fromString(uuidOfDeviceAsString);
            poDeviceModel.startStudy
                    (context, uuidDeviceId, poStudy.getName(), poStudy.getUuid(),
                            poStudy.getDate())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<RegisterResponse>() {
                        // Success only switches the view to started; the response fields are not
                        // read.
                        @Override
                        public final void accept(RegisterResponse
                                                    poStartStudyResponse) {

                            if(DeviceDetailsPresenter.this.getView()!=null
                                    && DeviceDetailsPresenter
                                    .this.isViewAttached()) {
                                DeviceDetailsPresenter.this.getView().showDeviceStarted();
                            }
                        }
                    }, (new Consumer<Throwable>() {
                        // A failure is reported for this device through showDeviceError, not
                        // through the generic showError.
                        @Override
                        public final void accept(Throwable throwable) {
                            if(DeviceDetailsPresenter.this.getView()!=null
                                    && DeviceDetailsPresenter
                                    .this.isViewAttached()) {
                                DeviceDetailsPresenter
                                        .this.getView()
                                        .showDeviceError
                                                (poDevice);
                            }
                        }
                    }));
        }

    }

    /**
     * Links the device to the current study and saves both when the device is missing from the
     * study's device list or points at another study. With no current study, nothing is saved.
     */
    @Override
    public void assignDeviceToStudy(Device poDeviceAddedToStudy) {
        Study study;



        study = new Study.StudyDao().queryForCurrent();

        // Example: a device already listed in study S whose own study is S skips the save; if
        // either check fails, the device is reassigned to S.
        if(study != null && (!study.getDevices()
                .contains(poDeviceAddedToStudy) || !study.equals(poDeviceAddedToStudy.getStudy()))){




            poDeviceAddedToStudy.setStudy(study);


            new Device.DeviceDao().add(poDeviceAddedToStudy);
            new Study.StudyDao().update(study);


        }


        // The view is told in every case and shows the device's own study. That is the current
        // study after a reassignment, and otherwise the study the device already held.
        if (DeviceDetailsPresenter.this.getView() != null)
        {
            if(DeviceDetailsPresenter.this.isViewAttached())
            {
                DeviceDetailsPresenter.this.getView().showStudy(poDeviceAddedToStudy.getStudy());
                DeviceDetailsPresenter.this.getView().showDeviceAssigned(poDeviceAddedToStudy);
            }
        }
    }



    /**
     * Sends a synchronize request carrying the stored UUID as a string, without parsing it, and
     * reports showDeviceStopped on success. No progress state is shown first.
     */
    @Override
    public void stopDevice(final DeviceCommander poDeviceModel) {
        String uuidOfDeviceAsString = this.context.getSharedPreferences(context.getString(R.string.shared_preferences_key_uuid_of_device), Context.MODE_PRIVATE)
                .getString("UUID_DEVICE", "");
        if (!uuidOfDeviceAsString.equals(""))
        {
            poDeviceModel.synchronize(uuidOfDeviceAsString).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<PairResponse>() {
                        @Override
                        public final void accept(PairResponse synchronizeResponse) {
                            if (DeviceDetailsPresenter.this.getView() != null && DeviceDetailsPresenter.this.isViewAttached()){
                                DeviceDetailsPresenter.this.getView().showDeviceStopped();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable throwable) {
                            // Failures here use the generic error, unlike start and refresh, which
                            // report the device error.
                            if(DeviceDetailsPresenter.this.getView()!=null && DeviceDetailsPresenter.this.isViewAttached()){
                                DeviceDetailsPresenter.this.getView().showError();

                            }
                        }
                    });
        }

    }

    /**
     * Shows the stopping state first, then sends a stop study request with the parsed device UUID
     * and reports the restarted state on success.
     */
    @Override
    public void refreshDevice(final DeviceCommander poDeviceModel, final Device poDevice) {
        if(DeviceDetailsPresenter.this.getView()!=null && DeviceDetailsPresenter.this.isViewAttached()) {
            DeviceDetailsPresenter.this.getView().showDeviceStopping(poDevice);
        }

        String uuidOfDeviceAsString = this.context
                .getSharedPreferences(context.getString(R.string.shared_preferences_key_uuid_of_device), Context.MODE_PRIVATE)
                .getString("UUID_DEVICE", "");
        // As in startAcquisition, an empty stored UUID sends nothing and leaves the stopping state
        // on screen.
        if (!uuidOfDeviceAsString.equals("")) {
            UUID uuidDeviceId = UUID.fromString(uuidOfDeviceAsString);
            poDeviceModel.stopStudy(uuidDeviceId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<DeviceResponse>() {
                        @Override
                        public final void accept(DeviceResponse stopStudyResponse) {
                            if(DeviceDetailsPresenter.this.getView()!=null
                                    && DeviceDetailsPresenter.this.isViewAttached()) {
                                DeviceDetailsPresenter.this.getView().showDeviceRestarted();
                            }
                        }
                    }, (new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable throwable) {
                            if(DeviceDetailsPresenter
                                    .this.getView()!=null && DeviceDetailsPresenter.this.isViewAttached()) {
                                DeviceDetailsPresenter.this.getView().showDeviceError(poDevice);
                            }
                        }
                    }));
        }

    }

    /**
     * Static accessor that the anonymous reply handlers use to reach the presenter's single
     * diagnostic object.
     */
    public static final BoxDiagnostic getBoxDiagnostic(DeviceDetailsPresenter presenter) {
        return presenter.boxDiagnostic;
    }
}
