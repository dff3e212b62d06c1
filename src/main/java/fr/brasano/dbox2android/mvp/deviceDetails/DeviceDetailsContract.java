/*
 * Defines the device details screen's MVP pair. The actions take a DeviceCommander used for device
 * requests, together with the local Device or Study models. The view receives device, study,
 * sensor and box diagnostic results, progress states for starting and stopping, and errors.
 */
package fr.brasano.dbox2android.mvp.deviceDetails;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import fr.brasano.device.commands.DeviceCommander;
import fr.brasano.device.commands.Sensor;
import fr.brasano.dbox2android.core.model.BoxDiagnostic;
import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.Study;

public interface DeviceDetailsContract {

    interface DeviceDetailsView extends MvpView {

        void showDevice(Device poDevice);

        void showStudy(Study poStudy);

        void showError();


        /**
         * Receives a single sensor's diagnostic; in the presenter, IMU results go through
         * showBoxDiagnostic instead.
         */
        void showSensorDiagnostic(Sensor poSensorModel);

        void showBoxDiagnostic(BoxDiagnostic poBoxDiagnostic);



         // --- DEVICE ---
        void showDeviceAssigned(Device poDevice);

        void showDeviceStarting(Device poDevice);

        void showDeviceStarted();

        void showDeviceStopping(Device poDevice);

        void showDeviceStopped();

        void showDeviceRestarted();

        void showDeviceError(Device poDevice);

        /**
         * Tells the user the device cannot start: too many acquisition files or too little free
         * space.
         */
        void showTooManyFilesDialog();

    }

    interface DeviceDetailsActions extends MvpPresenter<DeviceDetailsView> {



        /**
         * The presenter lists the sensors first, then diagnoses the recognised ones.
         */
        void checkSensors(DeviceCommander poDeviceModel);

        /**
         * The presenter chains state, space and file requests before showing anything.
         */
        void loadDeviceInfo(DeviceCommander poDeviceModel, Device poDevice);

        void startAcquisition(DeviceCommander poDeviceModel, Device poDevice,
                              Study poStudy);


        // --- DEVICE ---
        void assignDeviceToStudy(Device poDeviceAddedToStudy);

        /**
         * The presenter implements this with a synchronize request and reports showDeviceStopped
         * on success.
         */
        void stopDevice(DeviceCommander poDeviceModel);

        /**
         * The presenter implements this with a stop study request, reporting showDeviceStopping
         * first and showDeviceRestarted on success.
         */
        void refreshDevice(DeviceCommander poDeviceModel, Device poDevice);
    }
}
