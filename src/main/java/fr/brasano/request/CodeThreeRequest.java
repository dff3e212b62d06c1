/*
 * Issues command byte 3 with nothing after the command byte, so the written frame is 80, 1, 0, 3,
 * 0, and builds a SensorsInfoResponse from the reply frame.
 */
package fr.brasano.request;

import com.ftdi.j2xx.FT_Device;

import fr.brasano.dbox2android.core.exception.DeviceException;
import fr.brasano.device.response.Response;
import fr.brasano.device.response.SensorsInfoResponse;

public class CodeThreeRequest extends BaseRequest {

    public CodeThreeRequest(FT_Device connection) {
        super(connection);
    }

    @Override
    protected Response parse(byte[] buffer) throws DeviceException {
        return new SensorsInfoResponse(buffer);
    }

    @Override
    protected byte commandCode() {
        return (byte) 3;
    }

}
