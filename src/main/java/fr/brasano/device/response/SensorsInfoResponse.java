package fr.brasano.device.response;

import fr.brasano.dbox2android.core.exception.DeviceException;
import fr.brasano.device.commands.Calibration;
import fr.brasano.device.commands.Identification;
import fr.brasano.device.commands.Sensor;
import fr.brasano.gps.SensorProtos.SensorType;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Reply to command 3: the sensors plugged on the module. Data: a count byte, then per sensor the
 * 16 id bytes, the kind, the serial number (int32), product type, revision and optionning (each a
 * length byte and ASCII), then a uint16 length and that many bytes of calibration proto.
 */
public class SensorsInfoResponse extends Response {

    public List<Sensor> sensors = new ArrayList<>();

    public SensorsInfoResponse(byte[] frame) throws DeviceException {
        ByteBuffer data = ByteBuffer.wrap(dataOf(frame, 1)).order(ByteOrder.LITTLE_ENDIAN);
        try {
            int count = data.get() & 0xFF;
            for (int n = 0; n < count; ++n) {
                UUID id = readId(data);
                // A number the enum does not list reads as UNRECOGNIZED, as protobuf getters do.
                SensorType kind = SensorType.forNumber(data.get() & 0xFF);
                if (kind == null) {
                    kind = SensorType.UNRECOGNIZED;
                }
                int serialNumber = data.getInt();
                String productType = readString(data);
                String revision = readString(data);
                String optionning = readString(data);

                Sensor sensor = new Sensor(id, kind, new Identification(serialNumber, optionning, productType, revision));
                byte[] calibrationBytes = new byte[data.getShort() & 0xFFFF];
                data.get(calibrationBytes);
                // No calibration bytes leave calibration null: the sensor is not calibrated.
                if (calibrationBytes.length > 0) {
                    sensor.calibration = new Calibration(calibrationBytes);
                }
                sensors.add(sensor);
            }
        } catch (BufferUnderflowException e) {
            throw new DeviceException();
        }
    }

    /* Reads 16 id bytes laid out as BaseRequest.uuidBytes writes them. */
    private static UUID readId(ByteBuffer data) {
        byte[] b = new byte[16];
        data.get(b);
        ByteBuffer most = ByteBuffer.wrap(new byte[] {b[3], b[2], b[1], b[0], b[5], b[4], b[7], b[6]});
        ByteBuffer least = ByteBuffer.wrap(b, 8, 8);
        return new UUID(most.getLong(), least.getLong());
    }

    private static String readString(ByteBuffer data) {
        byte[] bytes = new byte[data.get() & 0xFF];
        data.get(bytes);
        return new String(bytes, StandardCharsets.US_ASCII);
    }
}
