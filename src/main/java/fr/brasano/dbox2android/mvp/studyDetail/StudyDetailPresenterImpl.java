/*
 * Presenter for one study's detail screen. It connects a device to the study, marks devices
 * unplugged, removes devices and moves the study between states, persisting each change through
 * the Device and Study DAOs. Only connectDevice is asynchronous: it requests the device state on
 * the io scheduler, handles the response on the Android main thread, and chains a Completable
 * refresh from StudyDetailModel. The other methods run synchronously on the calling thread. Every
 * view callback is guarded by an attached-view check, so the data work still finishes after
 * detach.
 */
package fr.brasano.dbox2android.mvp.studyDetail;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import fr.brasano.device.commands.DeviceCommander;
import fr.brasano.device.response.DeviceStateResponse;
import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.DeviceState;
import fr.brasano.dbox2android.core.model.Study;
import fr.brasano.dbox2android.core.model.StudyState;
import fr.brasano.gps.DeviceStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Ceci est la classe concrète utilisée par le controller. Elle crée une interface entre l'Activity Android / Fragment
 * et le Modèle de donnée/action. Elle réalise les échanges d'informations entre les deux.
 *
 */

public final class StudyDetailPresenterImpl extends MvpBasePresenter<StudyDetailContract.StudyDetailView>
        implements StudyDetailContract.StudyDetailPresenter {

    public StudyDetailPresenterImpl(Context mContext) {
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        model = new StudyDetailModel(mContext);
    }

    @Override
    public void connectDevice(final DeviceCommander poDeviceModel, final Device device, final Study study) {
        Intrinsics.checkParameterIsNotNull(poDeviceModel, "poDeviceModel");
        Intrinsics.checkParameterIsNotNull(device, "poDevice");
        Intrinsics.checkParameterIsNotNull(study, "poStudy");
        if(getView() != null && isViewAttached()) {
            getView().showDeviceConnecting();
        }

        // A failed state request or study refresh is reported through onDeviceConnectionFailed.
        poDeviceModel.getState().observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer<DeviceStateResponse>() {
                    @Override
                    public final void accept(DeviceStateResponse it) {
                        DeviceStatus.StateInfo stateInfo = it.stateInfo;
                        Intrinsics.checkExpressionValueIsNotNull(stateInfo, "it.stateInfo");
                        // The state comes only from the acquiring flag: for example, a response
                        // whose getAcquiring() is false marks the device STOPPED before it joins
                        // the study.
                        if(stateInfo.getAcquiring()) {
                            device.setState(DeviceState.ACQUIRING);
                        } else {
                            device.setState(DeviceState.STOPPED);
                        }

                        // The device is added to the study before the refresh is requested.
                        study.getDevices().add(device);
                        // modelOf reads the private model field from inside the anonymous class.
                        // The refresh reloads the study row, and onDeviceConnected follows only
                        // when the refresh returns exactly one.
                        StudyDetailPresenterImpl.this.modelOf(StudyDetailPresenterImpl.this).refreshStudy(study).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new io.reactivex.functions.Action() {
                            @Override
                            public final void run() {
                                if(StudyDetailPresenterImpl.this.getView() != null && StudyDetailPresenterImpl.this.isViewAttached()) {
                                    StudyDetailPresenterImpl.this.getView().onDeviceConnected();
                                }

                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable throwable) {
                                // A failed refresh reports the same onDeviceConnectionFailed as a
                                // failed state request, so the view cannot tell them apart;
                                // study.getDevices() still holds the added device.
                                if(StudyDetailPresenterImpl.this.getView() != null && StudyDetailPresenterImpl.this.isViewAttached()) {
                                    StudyDetailPresenterImpl.this.getView().onDeviceConnectionFailed();
                                }
                            }
                        });
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        if(StudyDetailPresenterImpl.this.getView() != null && StudyDetailPresenterImpl.this.isViewAttached()) {
                            StudyDetailPresenterImpl.this.getView().onDeviceConnectionFailed();
                        }
                    }
                });

    }

    @Override
    public void finishStudy(Study poStudy) {
        Intrinsics.checkParameterIsNotNull(poStudy, "poStudy");
        // These in-memory changes reach the database only through the study update at the end,
        // after every device row is written.
        poStudy.setState(StudyState.FINISHED);
        poStudy.setCurrentStudy(false);
        Device.DeviceDao dao = new Device.DeviceDao();
        Integer uid = poStudy.getUid();
        // A study without a uid cannot be matched to its devices, so a NullPointerException is
        // thrown here before anything is persisted.
        if (uid == null) {
            Intrinsics.throwNpe();
        }

        List devices = dao.queryForDevicesInStudy(uid);
        // A null device list is treated like an empty one: no device is updated, but the study is
        // still saved and the view notified.
        if(devices != null) {
            Iterator iterator = devices.iterator();

            while(iterator.hasNext()) {
                Device device = (Device) iterator.next();
                // Each device is marked unplugged and written back one row at a time, using a
                // fresh DeviceDao for each row.
                device.setPlugged(false);
                (new Device.DeviceDao()).update(device);
            }
        }

        new Study.StudyDao().update(poStudy);
        if(getView() != null && isViewAttached()) {
            getView().onStudyFinished();
        }
    }

    @Override
    public void stopOtherDevices(Study poStudy, Device poDevice) {
        Intrinsics.checkParameterIsNotNull(poStudy, "poStudy");
        Intrinsics.checkParameterIsNotNull(poDevice, "poDevice");
        Device.DeviceDao dao = new Device.DeviceDao();
        Integer uid = poStudy.getUid();
        if (uid == null) {
            Intrinsics.throwNpe();
        }

        List devices = dao.queryForDevicesInStudy(uid);
        if(devices != null) {
            Iterator iterator = devices.iterator();

            while(iterator.hasNext()) {
                Device device = (Device) iterator.next();
                // Intrinsics.areEqual is a null-safe Device.equals, so only the device equal to
                // poDevice keeps its plugged flag; for example, with devices A, B and C and
                // poDevice B, only A and C are updated.
                if(!Intrinsics.areEqual(device, poDevice)) {
                    device.setPlugged(false);
                    (new Device.DeviceDao()).update(device);
                }
            }
        }

        new Study.StudyDao().update(poStudy);
        if(getView() != null && isViewAttached()) {
            getView().onDevicesStopped();
        }
    }

    @Override
    public void stopAllDevices(Study poStudy) {
        Intrinsics.checkParameterIsNotNull(poStudy, "poStudy");
        Device.DeviceDao dao = new Device.DeviceDao();
        Integer uid = poStudy.getUid();
        if (uid == null) {
            Intrinsics.throwNpe();
        }

        // Unlike finishStudy, this leaves the study's state and current flag as they are and only
        // unplugs the devices before saving the study.
        List devices = dao.queryForDevicesInStudy(uid);
        if(devices != null) {
            Iterator iterator = devices.iterator();

            while(iterator.hasNext()) {
                Device device = (Device) iterator.next();
                device.setPlugged(false);
                (new Device.DeviceDao()).update(device);
            }
        }

        new Study.StudyDao().update(poStudy);
        if(getView() != null && isViewAttached()) {
            getView().onDevicesStopped();
        }
    }

    @Override
    public void removeDevice(Study poStudy, Device poDevice) {
        Intrinsics.checkParameterIsNotNull(poStudy, "poStudy");
        Intrinsics.checkParameterIsNotNull(poDevice, "poDevice");
        // The device is removed from the study's collection before the study is saved, and the
        // same device object is then passed to onDeviceRemoved.
        poStudy.getDevices().remove(poDevice);
        new Study.StudyDao().update(poStudy);
        if(getView() != null && isViewAttached()) {
            getView().onDeviceRemoved(poDevice);
        }
    }

    @Override
    public void startStudyIfReady(Study poStudy) {
        Intrinsics.checkParameterIsNotNull(poStudy, "poStudy");
        Collection devices = poStudy.getDevices();
        boolean found;
        boolean anyAcquiring;
        // An empty collection skips the loop and leaves anyAcquiring false; otherwise the loop
        // stops at the first ACQUIRING device.
        if(devices instanceof Collection && devices.isEmpty()) {
            anyAcquiring = false;
        } else {
            Iterator iterator = devices.iterator();

            // found becomes true at the first device whose state equals ACQUIRING, or false once
            // the iterator runs out; for example, states STOPPED, ACQUIRING, STOPPED stop after
            // the second device.
            while(true) {
                if(iterator.hasNext()) {
                    Device device = (Device) iterator.next();
                    if(Intrinsics.areEqual(device.getState(), DeviceState.ACQUIRING)) {
                        found = true;
                        break;
                    }
                    continue;
                }

                found = false;
                break;
            }

            anyAcquiring = found;
        }

        // Only a PREPARING study moves to STARTED, and it is saved only then; a study in any other
        // state, or one with no acquiring device, is left untouched and nothing is written.
        if(anyAcquiring && Intrinsics.areEqual(poStudy.getState(), StudyState.PREPARING)) {
            poStudy.setState(StudyState.STARTED);
            new Study.StudyDao().update(poStudy);
        }

    }

    /**
     * Static accessor for the model field, used by the anonymous callbacks in connectDevice.
     */
    public static final StudyDetailModel modelOf(StudyDetailPresenterImpl presenter) {
        return presenter.model;
    }

    private final StudyDetailModel model;
}
