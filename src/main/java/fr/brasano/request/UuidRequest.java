/*
 * Issues command byte 1 followed by a timestamp and the 16 bytes of a UUID, and decodes the reply
 * frame into a DeviceResponse.
 */
package fr.brasano.request;

import com.ftdi.j2xx.FT_Device;

import fr.brasano.dbox2android.core.exception.DeviceException;
import fr.brasano.device.response.DeviceResponse;
import fr.brasano.device.response.Response;

import java.util.UUID;

public class UuidRequest extends BaseRequest {

    private UUID uuid;

    /**
     * Takes the UUID before the connection, the reverse of the order in the other UUID-carrying
     * request constructors.
     */
    public UuidRequest(UUID uuid, FT_Device connection) {
        super(connection);
        this.uuid = uuid;
    }

    @Override
    protected Response parse(byte[] buffer) throws DeviceException {
        return new DeviceResponse(buffer);
    }

    /* See the superclass method for a detailed description. */
    @Override
    protected void appendPayload() {
        super.appendPayload();
        withTimestamp();
        buffer = org.apache.commons.lang3.ArrayUtils.addAll(buffer, uuidBytes(uuid));
    }

    @Override
    protected byte commandCode() {
        return (byte) 1;
    }

}
