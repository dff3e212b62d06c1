package fr.brasano.device.response;

import fr.brasano.dbox2android.core.exception.DeviceException;

/**
 * Reply to the study stop (command 1): one data byte, 0 when the module accepted it.
 */
public class DeviceResponse extends Response {

    public DeviceResponse(byte[] frame) throws DeviceException {
        if (dataOf(frame, 1)[0] != 0) {
            throw new DeviceException();
        }
    }
}
