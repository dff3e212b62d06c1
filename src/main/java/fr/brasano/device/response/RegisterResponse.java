package fr.brasano.device.response;

import fr.brasano.dbox2android.core.exception.DeviceException;

/**
 * Reply to the registration (command 0): one data byte, 0 when the module accepted it.
 */
public class RegisterResponse extends Response {

    public RegisterResponse(byte[] frame) throws DeviceException {
        if (dataOf(frame, 1)[0] != 0) {
            throw new DeviceException();
        }
    }
}
