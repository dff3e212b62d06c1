package fr.brasano.device.response;

import com.google.protobuf.InvalidProtocolBufferException;

import fr.brasano.dbox2android.core.exception.DeviceException;
import fr.brasano.device.commands.GpsValue;
import fr.brasano.device.commands.PressureValue;
import fr.brasano.device.commands.RawChannelValue;
import fr.brasano.device.commands.Sensor;
import fr.brasano.gps.GpsProto;
import fr.brasano.gps.SensorProtos;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to command 4 for the sensor given as key. The readings are bound to the key's channel
 * slots; sensors holds the key alone.
 */
public class SensorDiagnosticResponse extends Response {

    public List<Sensor> sensors = new ArrayList<>();

    public SensorDiagnosticResponse(byte[] frame, Sensor key) throws DeviceException {
        byte[] data = dataOf(frame, 0);
        try {
            if (key.kind != null) {
                switch (key.kind) {
                    case Imu:
                    case Pressure:
                    case Temperature:
                        bindCodes(key, SensorProtos.Sample.parser().parseFrom(data).getCodes());
                        break;
                    case Gps:
                        bindGps(key, GpsProto.Frame.parseFrom(data));
                        break;
                    default:
                        //do nothing
                }
            }
        } catch (InvalidProtocolBufferException | IndexOutOfBoundsException e) {
            throw new DeviceException();
        }
        sensors.add(key);
    }

    /* Binds one code per slot, in slot order. */
    private static void bindCodes(Sensor key, List<Integer> codes) {
        for (int i = 0; i < key.channels.size(); ++i) {
            SensorProtos.Channel channel = key.channels.get(i).channel;
            // A calibrated pressure cell is converted from both cells' codes; without calibration
            // it falls back to the linear conversion of RawChannelValue.
            if (channel == SensorProtos.Channel.pressurePressureCellChan && key.calibration != null) {
                key.bindValue(new PressureValue(codes.get(0), codes.get(i), key.calibration));
            } else {
                key.bindValue(new RawChannelValue(channel, codes.get(i)));
            }
        }
    }

    private static void bindGps(Sensor key, GpsProto.Frame gps) {
        key.bindValue(new GpsValue(SensorProtos.Channel.gpsLatitude, gps.getLatitude()));
        key.bindValue(new GpsValue(SensorProtos.Channel.gpsLongitude, gps.getLongitude()));
        key.bindValue(new GpsValue(SensorProtos.Channel.gpsUtcTime, gps.getOffset()));
        key.bindValue(new RawChannelValue(SensorProtos.Channel.gpsAltitude, gps.getAltitude()));
        key.bindValue(new RawChannelValue(SensorProtos.Channel.gpsHDOP, gps.getHdop()));
    }
}
