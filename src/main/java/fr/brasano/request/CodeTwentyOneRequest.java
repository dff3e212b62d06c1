/*
 * Issues command byte 21 with no extra payload, writing the frame 80, 1, 0, 21, 0, and wraps the
 * device's reply frame in a DeviceStateResponse.
 */
package fr.brasano.request;

import com.ftdi.j2xx.FT_Device;

import fr.brasano.dbox2android.core.exception.DeviceException;
import fr.brasano.device.response.DeviceStateResponse;
import fr.brasano.device.response.Response;

public class CodeTwentyOneRequest extends BaseRequest {

    public CodeTwentyOneRequest(FT_Device connection) {
        super(connection);
    }

    @Override
    protected Response parse(byte[] buffer) throws DeviceException {
        return new DeviceStateResponse(buffer);
    }

    @Override
    protected byte commandCode() {
        return (byte) 21;
    }

}
