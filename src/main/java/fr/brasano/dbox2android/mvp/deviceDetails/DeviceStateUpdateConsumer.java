/*
 * Applies a device state reply to a local Device. It copies the battery level, the processed
 * serial number and the acquiring or stopped state, then saves the device through its DAO.
 * loadDeviceInfo relies on this before asking for space.
 */
package fr.brasano.dbox2android.mvp.deviceDetails;

import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.DeviceState;
import fr.brasano.device.response.DeviceStateResponse;

import io.reactivex.functions.Consumer;

final class DeviceStateUpdateConsumer implements Consumer<DeviceStateResponse> {



    final Device device;

    DeviceStateUpdateConsumer(Device device){
        this.device = device;
    }

    @Override
    public final void accept(DeviceStateResponse response) {
        this.device.setBatteryPercent(response.stateInfo.getBatteryPercent());


        this.device.setSerialNumberOfDevice(response.serialNumberProcessed);
        // Any report that is not acquiring maps to STOPPED.
        if (response.stateInfo.getAcquiring()) {
            device.setState(DeviceState.ACQUIRING);

        } else {
            device.setState(DeviceState.STOPPED);
        }


        // The saved record holds the state as of the latest reply.
        new Device.DeviceDao().update(device);

    }
}
