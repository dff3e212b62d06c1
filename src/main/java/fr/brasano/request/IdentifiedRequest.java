/*
 * Issues command byte 2 carrying a timestamp and a UUID, and decodes the reply frame into a
 * PairResponse. The UUID is fixed at construction and is encoded again each time execute rebuilds
 * the frame.
 */
package fr.brasano.request;

import com.ftdi.j2xx.FT_Device;

import fr.brasano.dbox2android.core.exception.DeviceException;
import fr.brasano.device.response.PairResponse;
import fr.brasano.device.response.Response;

import io.reactivex.Observable;

import java.util.UUID;

public class IdentifiedRequest extends BaseRequest {

    private UUID uuid;

    public IdentifiedRequest(FT_Device connection, UUID uuid) {
        super(connection);
        this.uuid = uuid;
    }

    @Override
    protected Response parse(byte[] buffer) throws DeviceException {
        return new PairResponse(buffer);
    }

    /* See the superclass method for a detailed description. */
    @Override
    protected void appendPayload() {
        super.appendPayload();
        // The timestamp must follow the command byte and come before the 16 UUID bytes;
        // appendLength runs afterwards and counts all of them.
        withTimestamp();
        buffer = org.apache.commons.lang3.ArrayUtils.addAll(buffer, uuidBytes(uuid));
    }

    @Override
    protected byte commandCode() {
        return (byte) 2;
    }

    @Override
    public Observable execute() {
        return super.execute();
    }

}
