/*
 * Issues command byte 4 followed by the 16 bytes of a UUID, with no timestamp, and decodes the
 * reply with the sensor key given at construction.
 */
package fr.brasano.request;

import com.ftdi.j2xx.FT_Device;

import fr.brasano.dbox2android.core.exception.DeviceException;
import fr.brasano.device.response.Response;
import fr.brasano.device.response.SensorDiagnosticResponse;
import fr.brasano.device.commands.Sensor;

import java.util.UUID;

public class UuidKeyedRequest extends BaseRequest {

    private UUID uuid;
    private Sensor key;

    public UuidKeyedRequest(FT_Device connection, UUID uuid, Sensor key) {
        super(connection);
        this.uuid = uuid;
        this.key = key;
    }

    @Override
    protected Response parse(byte[] buffer) throws DeviceException {
        // The reply is interpreted against the key held since construction, so one instance
        // decodes for a single sensor.
        return new SensorDiagnosticResponse(buffer, key);
    }

    /* See the superclass method for a detailed description. */
    @Override
    protected void appendPayload() {
        super.appendPayload();
        buffer = org.apache.commons.lang3.ArrayUtils.addAll(buffer, uuidBytes(uuid));
    }

    @Override
    protected byte commandCode() {
        return (byte) 4;
    }

}
