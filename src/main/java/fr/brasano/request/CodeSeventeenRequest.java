/*
 * Issues command byte 17 with no extra payload and decodes the reply frame into an FsInfoResponse
 * through decode, which parse forwards to and which keeps the narrower return type.
 */
package fr.brasano.request;

import com.ftdi.j2xx.FT_Device;

import fr.brasano.dbox2android.core.exception.DeviceException;
import fr.brasano.device.response.FsInfoResponse;
import fr.brasano.device.response.Response;

public class CodeSeventeenRequest extends BaseRequest {

    public CodeSeventeenRequest(FT_Device connection) {
        super(connection);
    }

    @Override
    protected Response parse(byte[] buffer) throws DeviceException {
        return decode(buffer);
    }

    protected FsInfoResponse decode(byte[] buffer) throws DeviceException {
        return new FsInfoResponse(buffer);
    }

    @Override
    protected byte commandCode() {
        return (byte) 17;
    }

}
