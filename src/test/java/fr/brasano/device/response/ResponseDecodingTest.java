/*
 * Builds reply frames byte by byte and checks that each response class decodes them. The cases are
 * device state (a 16-byte serial, then a StateInfo proto), storage space, the acquisition file
 * list, the sensor list with identification and calibration, and diagnostic samples bound to a
 * sensor's channel slots. Each constructor takes the whole frame; the diagnostic one also takes
 * the Sensor whose slots receive the converted readings. The last test expects DeviceException for
 * a bad status, data shorter than announced or needed, and proto bytes that fail to parse.
 */
package fr.brasano.device.response;

import com.google.protobuf.CodedOutputStream;

import fr.brasano.dbox2android.core.exception.DeviceException;
import fr.brasano.device.commands.Calibration;
import fr.brasano.device.commands.ChannelSlot;
import fr.brasano.device.commands.Sensor;
import fr.brasano.gps.CalibrationProtos;
import fr.brasano.gps.DeviceStatus;
import fr.brasano.gps.SensorProtos.Channel;
import fr.brasano.gps.SensorProtos.SensorType;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Reply frames {status, (n-1) lo, (n-1) hi, n data bytes} decoded by the response classes. */
public class ResponseDecodingTest {

    /**
     * This id is used both in an encoded entry and as the expected id, so the byte reordering done
     * by sensorEntry must round-trip through the decoder.
     */
    private static final UUID PRESSURE_ID = UUID.fromString("00112233-4455-6677-8899-aabbccddeeff");

    @Test
    public void decodesStateSpaceAndFiles() throws Throwable {
        // The serial is followed by a space and then zero padding up to 16 bytes; the decoder is
        // expected to return it without either.
        byte[] serial = Arrays.copyOf("DB2A0042 ".getBytes(StandardCharsets.US_ASCII), 16);
        DeviceStateResponse state = new DeviceStateResponse(frame(0, concat(serial,
                DeviceStatus.StateInfo.newBuilder().setAcquiring(true).setBatteryPercent(87).build().toByteArray())));
        assertEquals("DB2A0042", state.serialNumberProcessed);
        assertTrue(state.stateInfo.getAcquiring());
        assertEquals(87, state.stateInfo.getBatteryPercent());

        // The data is three little-endian longs: free, used and reserved space. The last one has
        // eight distinct bytes, so any byte-order mistake changes the value.
        DeviceSpaceResponse space = new DeviceSpaceResponse(frame(0, ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(5000000000L).putLong(1234L).putLong(0x0102030405060708L).array()));
        assertEquals(5000000000L, space.freeSpace);
        assertEquals(1234L, space.usedSpace);
        assertEquals(0x0102030405060708L, space.reservedSpace);

        FsInfoResponse files = new FsInfoResponse(frame(0,
                DeviceStatus.AcquisitionFileInfo.newBuilder().addFiles("ACQ_0001").addFiles("ACQ_0002").build().toByteArray()));
        assertEquals(Arrays.asList("ACQ_0001", "ACQ_0002"), files.acquisitionFileInfo.getFilesList());

        // These empty replies carry one zero data byte; the constructors are only expected not to
        // throw.
        new RegisterResponse(frame(0, 0));
        new DeviceResponse(frame(0, 0));
        new PairResponse(frame(0, 0));
    }

    @Test
    public void decodesSensorsWithIdentificationAndCalibration() throws Throwable {
        // Sensor list data is a count byte, followed by the entries back to back.
        byte[] data = concat(new byte[] {2},
                sensorEntry(PRESSURE_ID, 4, 42, "PRS", "B", "OPT", calibration(1.5, 2.5)),
                sensorEntry(UUID.fromString("0000000a-000b-000c-000d-00000000000e"), 1, 91234, "IMU", "A", "", new byte[0]));
        SensorsInfoResponse response = new SensorsInfoResponse(frame(0, data));

        assertEquals(2, response.sensors.size());
        Sensor pressure = response.sensors.get(0);
        assertEquals(PRESSURE_ID, pressure.id);
        assertEquals(SensorType.Pressure, pressure.kind);
        // 42 becomes 0042 and 91234 becomes 1234, the last four digits; an empty option adds no
        // slash.
        assertEquals("PRS/OPT-B 0042", pressure.listener.getLabel());
        Calibration.CalibrationMatrix matrix = pressure.calibration.getMatrices().get(0);
        // The pressure matrix is first because the calibration helper writes it first.
        assertEquals("PressurePressureCalibration", matrix.getName());
        assertEquals(Arrays.asList(1.5, 2.5), matrix.getLines().get(0).getValues());

        Sensor imu = response.sensors.get(1);
        assertEquals(UUID.fromString("0000000a-000b-000c-000d-00000000000e"), imu.id);
        assertEquals(SensorType.Imu, imu.kind);
        assertEquals("IMU-A 1234", imu.listener.getLabel());
        // An entry with a zero calibration length leaves the sensor without a Calibration.
        assertNull(imu.calibration);
    }

    @Test
    public void bindsDiagnosticReadingsToTheKeySensorSlots() throws Throwable {
        Sensor imu = sensor(SensorType.Imu, null);
        // Seven IMU codes fill seven slots in order. The accelerometer reads 4096 counts per g,
        // 3628 counts read as 35 °C, and the gyrometer reads 164 counts per 10 °/s.
        SensorDiagnosticResponse response = new SensorDiagnosticResponse(frame(0, sample(4096, -2048, 2048, 3628, 164, -328, 0)), imu);
        assertEquals(Arrays.asList(imu), response.sensors);
        assertValues(imu, 2.0, -1.0, 1.0, 35.0, 10.0, -20.0, 0.0);

        // Without calibration the pressure cell is read linearly (1,000,000 -> 1.0 bar).
        Sensor linear = sensor(SensorType.Pressure, null);
        new SensorDiagnosticResponse(frame(0, sample(4000000, 1000000)), linear);
        assertValues(linear, -4.29, 1.0);

        // With calibration pressure = temperature = normalized temperature cell: 4,000,000 / (2^23 - 1) * 4300 / 32.
        Sensor calibrated = sensor(SensorType.Pressure, new Calibration(calibration(0, 1)));
        // Both matrices hold the single line (0, 1), so temperature = 0 + 1 * 64.075 and pressure
        // = 0 + 1 * temperature. The first slot still shows -4.29, the linear cell temperature.
        new SensorDiagnosticResponse(frame(0, sample(4000000, 1000000)), calibrated);
        assertValues(calibrated, -4.29, 64.075);

        Sensor cell = sensor(SensorType.Temperature, null);
        // A temperature sensor has a single slot; 8,134,408 counts give 255.87 °C.
        new SensorDiagnosticResponse(frame(0, sample(8134408)), cell);
        assertValues(cell, 255.87);

        Sensor gps = sensor(SensorType.Gps, null);
        // Field 1 is a time-offset message. Fields 21 and 23 are latitude and longitude messages
        // of degrees, minutes and tenths of a minute, 24 is altitude in thousandths of a metre,
        // and 32 is HDOP in thousandths. For longitude, 2 + 17.4 / 60 = 2.29.
        new SensorDiagnosticResponse(frame(0, proto(1, proto(1, 12, 2, 34, 3, 56), 21, proto(1, 48, 2, 51, 3, 5),
                23, proto(1, 2, 2, 17, 3, 4), 24, 35000, 32, 1200)), gps);
        assertEquals(48.858333, value(gps, Channel.gpsLatitude), 1e-6);
        assertEquals(2.29, value(gps, Channel.gpsLongitude), 1e-6);
        assertEquals(35.0, value(gps, Channel.gpsAltitude), 1e-9);
        assertEquals(1.2, value(gps, Channel.gpsHDOP), 1e-9);
        assertEquals("12 H 34 m 56 s ", slot(gps, Channel.gpsUtcTime).converter.getDisplayText());
    }

    @Test
    public void rejectsBadStatusShortFramesAndUndecodableData() {
        // Each assertion below breaks exactly one rule of an otherwise well-formed reply.
        byte[] serial = Arrays.copyOf("DB2A0042".getBytes(StandardCharsets.US_ASCII), 16);
        // Status 1 is rejected even though the state payload is valid; status 2 is rejected
        // further down.
        assertThrows(DeviceException.class, () -> new DeviceStateResponse(frame(1, concat(serial, new byte[] {8, 1}))));
        // A one-byte reply whose data byte is 1 is rejected, where a data byte of 0 is accepted
        // above.
        assertThrows(DeviceException.class, () -> new RegisterResponse(frame(0, 1)));
        assertThrows(DeviceException.class, () -> new DeviceResponse(frame(2, 0)));
        // The header announces one data byte, but none follows.
        assertThrows(DeviceException.class, () -> new PairResponse(new byte[] {0, 0, 0}));
        // Twenty-three bytes cannot hold three longs.
        assertThrows(DeviceException.class, () -> new DeviceSpaceResponse(frame(0, new byte[23])));
        assertThrows(DeviceException.class, () -> new DeviceStateResponse(frame(0, Arrays.copyOf(serial, 10))));
        byte[] entry = sensorEntry(PRESSURE_ID, 4, 42, "PRS", "B", "", calibration(1.0));
        // Cutting three bytes from the end removes part of the entry's calibration bytes.
        assertThrows(DeviceException.class, () -> new SensorsInfoResponse(frame(0, concat(new byte[] {1}, Arrays.copyOf(entry, entry.length - 3)))));

        // Tag 18 is field 2 with a length-delimited value; it announces 5 bytes where only 1
        // follows, so the proto fails to parse. Tag 10 below does the same to field 1 with 9 bytes
        // announced.
        assertThrows(DeviceException.class, () -> new DeviceStateResponse(frame(0, concat(serial, new byte[] {18, 5, 1}))));
        assertThrows(DeviceException.class, () -> new FsInfoResponse(frame(0, 10, 9, 'A')));
        // 0xFF on its own is an unfinished varint.
        assertThrows(DeviceException.class, () -> new SensorDiagnosticResponse(frame(0, 0xFF), sensor(SensorType.Imu, null)));
        assertThrows(DeviceException.class, () -> new SensorDiagnosticResponse(frame(0, 10, 4), sensor(SensorType.Gps, null)));
        // An IMU has seven slots, but this sample holds only three codes.
        assertThrows(DeviceException.class, () -> new SensorDiagnosticResponse(frame(0, sample(1, 2, 3)), sensor(SensorType.Imu, null)));
    }

    private static Sensor sensor(SensorType kind, Calibration calibration) {
        // The constructor takes no calibration, so calibration is set on the field afterwards.
        Sensor sensor = new Sensor(UUID.randomUUID(), kind, null);
        sensor.calibration = calibration;
        return sensor;
    }

    private static ChannelSlot slot(Sensor sensor, Channel channel) {
        // get() throws when the sensor has no slot on that channel, which fails the test.
        return sensor.channels.stream().filter(s -> s.channel == channel).findFirst().get();
    }

    private static double value(Sensor sensor, Channel channel) {
        return slot(sensor, channel).converter.getValue();
    }

    /** Checks each slot's value, in slot order, to two decimals. */
    private static void assertValues(Sensor sensor, double... expected) {
        // Checking the slot count first makes a kind with extra or missing slots fail.
        assertEquals(expected.length, sensor.channels.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(sensor.channels.get(i).channel.name(), expected[i], sensor.channels.get(i).converter.getValue(), 0.005);
        }
    }

    /** A reply frame: status, (n-1) little-endian on two bytes, then the n data bytes. */
    private static byte[] frame(int status, byte[] data) {
        // The length field holds n - 1, so one data byte gives 0, 0; only the low 16 bits are
        // kept.
        return concat(new byte[] {(byte) status, (byte) (data.length - 1), (byte) ((data.length - 1) >> 8)}, data);
    }

    private static byte[] frame(int status, int... data) {
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // Values above 127 wrap to negative bytes, as 0xFF does.
            bytes[i] = (byte) data[i];
        }
        return frame(status, bytes);
    }

    /** One SensorsInfoResponse entry as replies.md lays it out. */
    private static byte[] sensorEntry(UUID id, int kind, int serial, String type, String revision, String optionning, byte[] calibration) {
        ByteBuffer most = ByteBuffer.allocate(8).putLong(id.getMostSignificantBits());
        byte[] m = most.array();
        // The first four bytes are reversed, then each of the next two byte pairs is reversed; the
        // low eight bytes keep their order. They are followed by a one-byte kind and a
        // little-endian int32 serial.
        byte[] head = concat(new byte[] {m[3], m[2], m[1], m[0], m[5], m[4], m[7], m[6]},
                ByteBuffer.allocate(8).putLong(id.getLeastSignificantBits()).array(),
                new byte[] {(byte) kind}, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(serial).array());
        // Each text has a one-byte length prefix. The calibration has a two-byte little-endian
        // length, which is zero when there is no calibration.
        return concat(head, text(type), text(revision), text(optionning),
                new byte[] {(byte) calibration.length, (byte) (calibration.length >> 8)}, calibration);
    }

    private static byte[] text(String s) {
        // The prefix is the char count, which matches the byte count only for ASCII text.
        return concat(new byte[] {(byte) s.length()}, s.getBytes(StandardCharsets.US_ASCII));
    }

    /** Calibration proto bytes whose two matrices hold the same single line of coefficients. */
    private static byte[] calibration(double... line) {
        CalibrationProtos.LineProto.Builder values = CalibrationProtos.LineProto.newBuilder();
        for (double v : line) {
            values.addValues(v);
        }
        CalibrationProtos.LineProto built = values.build();
        // Pressure matrix first, then temperature, each with the same single line.
        return CalibrationProtos.CalibrationProto.newBuilder()
                .addMatrices(CalibrationProtos.MatrixProto.newBuilder().setName("PressurePressureCalibration").addLines(built).build())
                .addMatrices(CalibrationProtos.MatrixProto.newBuilder().setName("PressureTemperatureCalibration").addLines(built).build())
                .build().toByteArray();
    }

    /** SensorProtos.Sample bytes: field 2 (codes), one varint per code. */
    private static byte[] sample(int... codes) throws IOException {
        Object[] fields = new Object[codes.length * 2];
        for (int i = 0; i < codes.length; i++) {
            // Every code goes under field 2, so the codes form a repeated field in their given
            // order.
            fields[2 * i] = 2;
            fields[2 * i + 1] = codes[i];
        }
        return proto(fields);
    }

    /** Message bytes from field number / value pairs: an Integer is a varint, a byte[] a length-delimited field. */
    private static byte[] proto(Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] instanceof byte[]) {
                out.writeByteArray((Integer) fields[i], (byte[]) fields[i + 1]);
            } else {
                // writeInt32 writes a negative value as a ten-byte varint, as happens for -2048
                // and -328 in the IMU sample.
                out.writeInt32((Integer) fields[i], (Integer) fields[i + 1]);
            }
        }
        // CodedOutputStream buffers its writes, so without flush the byte stream could be
        // incomplete.
        out.flush();
        return bytes.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
