/*
 * Sends command byte 18 through the base request's framing and read path and turns the returned
 * frame into a DeviceSpaceResponse. With no extra payload, the written frame is 80, 1, 0, 18, 0.
 */
package fr.brasano.request;

import com.ftdi.j2xx.FT_Device;

import fr.brasano.dbox2android.core.exception.DeviceException;
import fr.brasano.device.response.DeviceSpaceResponse;
import fr.brasano.device.response.Response;

public class CodeEighteenRequest extends BaseRequest {

    public CodeEighteenRequest(FT_Device connection) {
        super(connection);
    }

    @Override
    protected Response parse(byte[] buffer) throws DeviceException {
        return decode(buffer);
    }

    protected DeviceSpaceResponse decode(byte[] buffer) throws DeviceException {
        return new DeviceSpaceResponse(buffer);
    }

    @Override
    protected byte commandCode() {
        return (byte) 18;
    }

}
