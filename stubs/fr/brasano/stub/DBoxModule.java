// Stand-in for a DBox module, which can't be had: it decodes the request frames the app writes
// through the FTDI driver stand-in and answers them from its own state, one module per serial
// number.
package fr.brasano.stub;

import com.google.protobuf.CodedOutputStream;

import fr.brasano.gps.CalibrationProtos;
import fr.brasano.gps.DeviceStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * A module's state and its answers. A request frame is {80, length lo, length hi, command,
 * payload..., 0}, length counting the command and the payload; a reply is {16, 0, 0, 0, status,
 * (n-1) lo, (n-1) hi} then n data bytes.
 */
public final class DBoxModule {

    private static final Map<String, DBoxModule> MODULES = new HashMap<>();

    /** SensorProtos.SensorType numbers. */
    private static final int IMU = 1;
    private static final int GPS = 2;
    private static final int PRESSURE = 4;
    private static final int TEMPERATURE = 5;

    /** Space a new acquisition file takes from the free space. */
    private static final long FILE_SPACE = 64L << 20;

    private final String serialNumber;
    private final List<SensorInfo> sensors = new ArrayList<>();

    private int batteryPercent = 87;
    private boolean acquiring;
    private UUID studyId;
    private UUID appId;
    private final List<String> files = new ArrayList<>();
    private long freeSpace = 7L << 30;
    private long usedSpace = 512L << 20;
    private long reservedSpace = 512L << 20;
    /** Module clock minus the host clock, in milliseconds. */
    private long clockOffset;
    /** Sensor readings taken so far; feeds the values of the next one. */
    private int readings;

    private DBoxModule(String serialNumber) {
        this.serialNumber = serialNumber;
        int base = (serialNumber.hashCode() & 0x7FFF) * 10;
        sensors.add(new SensorInfo(serialNumber, IMU, base + 1, "IMU-9", "B", "", new byte[0]));
        sensors.add(new SensorInfo(serialNumber, GPS, base + 2, "GPS-10", "A", "", new byte[0]));
        sensors.add(new SensorInfo(serialNumber, PRESSURE, base + 3, "PRS-10", "C", "ABS", pressureCalibration()));
        sensors.add(new SensorInfo(serialNumber, TEMPERATURE, base + 4, "TMP-PT", "A", "", new byte[0]));
    }

    /* Returns the module of that serial number, created on first use and kept afterwards. */
    public static synchronized DBoxModule of(String serialNumber) {
        DBoxModule module = MODULES.get(serialNumber);
        if (module == null) {
            module = new DBoxModule(serialNumber);
            MODULES.put(serialNumber, module);
        }
        return module;
    }

    /* Returns the reply to one written frame; nothing for a frame that is no request (the acknowledgement). */
    public synchronized byte[] answer(byte[] frame) {
        if (frame.length < 4 || frame[0] != 80) {
            return new byte[0];
        }
        int length = (frame[1] & 0xFF) | (frame[2] & 0xFF) << 8;
        ByteBuffer payload = ByteBuffer.wrap(frame, 4, length - 1).slice().order(ByteOrder.LITTLE_ENDIAN);
        try {
            switch (frame[3]) {
                case 0: return reply(0, register(payload));
                case 1: return reply(0, stop());
                case 2: return reply(0, synchronise(payload));
                case 3: return reply(0, sensorsInfo());
                case 4: return diagnostic(payload);
                case 17: return reply(0, fileInfo());
                case 18: return reply(0, space());
                case 21: return reply(0, state());
                default: return reply(1, new byte[1]);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /* Command 0: timestamp (8), study id (16), app id (16), date ms and s (8), name, 0. Starts an acquisition. */
    private byte[] register(ByteBuffer payload) {
        payload.position(8);
        studyId = readUuid(payload);
        appId = readUuid(payload);
        payload.position(payload.position() + 8);
        byte[] name = new byte[payload.remaining() - 1];
        payload.get(name);

        acquiring = true;
        files.add(String.format(Locale.US, "%03d_%s.dat", files.size() + 1, new String(name)));
        long moved = Math.min(FILE_SPACE, freeSpace);
        freeSpace -= moved;
        usedSpace += moved;
        return new byte[1];
    }

    /* Command 1: timestamp (8), app id (16). Stops the acquisition. */
    private byte[] stop() {
        acquiring = false;
        return new byte[1];
    }

    /* Command 2: timestamp (8), app id (16). Sets the clock and the app id. */
    private byte[] synchronise(ByteBuffer payload) {
        int milliseconds = payload.getInt();
        long seconds = payload.getInt() & 0xFFFFFFFFL;
        clockOffset = seconds * 1000 + milliseconds - System.currentTimeMillis();
        appId = readUuid(payload);
        return new byte[1];
    }

    /* Command 3: count, then per sensor id, type, serial, three strings and the calibration bytes. */
    private byte[] sensorsInfo() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(sensors.size());
        for (SensorInfo sensor : sensors) {
            byte[] id = uuidBytes(sensor.id);
            out.write(id, 0, id.length);
            out.write(sensor.type);
            byte[] serial = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(sensor.serial).array();
            out.write(serial, 0, serial.length);
            writeString(out, sensor.productType);
            writeString(out, sensor.revision);
            writeString(out, sensor.optionning);
            out.write(sensor.calibration.length & 0xFF);
            out.write(sensor.calibration.length >> 8 & 0xFF);
            out.write(sensor.calibration, 0, sensor.calibration.length);
        }
        return out.toByteArray();
    }

    /* Command 4: sensor id (16). A reading of that sensor; status 1 for an unknown id. */
    private byte[] diagnostic(ByteBuffer payload) throws IOException {
        UUID id = readUuid(payload);
        for (SensorInfo sensor : sensors) {
            if (sensor.id.equals(id)) {
                readings++;
                switch (sensor.type) {
                    // accX, accY, accZ (2048 counts/g), temperature (25 + raw/362.8), gyroX, gyroY,
                    // gyroZ (16.4 counts per degree/s)
                    case IMU: return reply(0, sample(wave(60, 17), wave(45, 23), 2048 + wave(30, 11),
                            2177 + wave(120, 29), wave(33, 13), wave(25, 19), wave(16, 7)));
                    // temperature cell (about 20 degrees), pressure cell (about 1 bar)
                    case PRESSURE: return reply(0, sample(4380000 + wave(3000, 31), 760000 + wave(20000, 37)));
                    // cell at about 20 degrees
                    case TEMPERATURE: return reply(0, sample(4385000 + wave(4000, 41)));
                    default: return reply(0, gpsFrame());
                }
            }
        }
        return reply(1, new byte[1]);
    }

    /* Command 17: a DeviceStatus.AcquisitionFileInfo, one name per acquisition. */
    private byte[] fileInfo() {
        DeviceStatus.AcquisitionFileInfo.Builder info = DeviceStatus.AcquisitionFileInfo.newBuilder();
        for (String file : files) {
            info.addFiles(file);
        }
        return info.build().toByteArray();
    }

    /* Command 18: free, used, reserved space, int64 LE each. */
    private byte[] space() {
        return ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(freeSpace).putLong(usedSpace).putLong(reservedSpace).array();
    }

    /* Command 21: serial number (16 bytes, NUL-padded), then a DeviceStatus.StateInfo. */
    private byte[] state() {
        byte[] serial = serialNumber.getBytes(StandardCharsets.US_ASCII);
        byte[] stateInfo = DeviceStatus.StateInfo.newBuilder()
                .setAcquiring(acquiring).setBatteryPercent(batteryPercent).build().toByteArray();
        byte[] data = new byte[16 + stateInfo.length];
        System.arraycopy(serial, 0, data, 0, Math.min(16, serial.length));
        System.arraycopy(stateInfo, 0, data, 16, stateInfo.length);
        return data;
    }

    /* SensorProtos.Sample: timestamp (1, int64), codes (2, packed int32). */
    private byte[] sample(int... codes) throws IOException {
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        CodedOutputStream packedOutput = CodedOutputStream.newInstance(packed);
        for (int code : codes) {
            packedOutput.writeInt32NoTag(code);
        }
        packedOutput.flush();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream output = CodedOutputStream.newInstance(out);
        output.writeInt64(1, clockMillis());
        output.writeByteArray(2, packed.toByteArray());
        output.flush();
        return out.toByteArray();
    }

    /* GpsProto.Frame: offset (1, UTC h m s), latitude (21), longitude (23), altitude in mm (24), HDOP in thousandths (32). */
    private byte[] gpsFrame() throws IOException {
        long secondOfDay = Math.floorMod(clockMillis() / 1000, 86400L);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream output = CodedOutputStream.newInstance(out);
        output.writeByteArray(1, triple((int) (secondOfDay / 3600), (int) (secondOfDay / 60 % 60), (int) (secondOfDay % 60)));
        output.writeByteArray(21, triple(48, 51, 3000 + readings * 37 % 6000));
        output.writeByteArray(23, triple(2, 21, 5000 + readings * 53 % 4000));
        output.writeInt32(24, 35000 + wave(1500, 43));
        output.writeInt32(32, 900 + wave(200, 47));
        output.flush();
        return out.toByteArray();
    }

    /* GpsProto.Measurement or Offset: three uint32 fields 1, 2, 3. */
    private static byte[] triple(int first, int second, int third) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStream output = CodedOutputStream.newInstance(out);
        output.writeUInt32(1, first);
        output.writeUInt32(2, second);
        output.writeUInt32(3, third);
        output.flush();
        return out.toByteArray();
    }

    /* The two matrices PressureValue reads: pressure comes out as 0.0026 bar per pressure volt. */
    private static byte[] pressureCalibration() {
        return CalibrationProtos.CalibrationProto.newBuilder()
                .addMatrices(matrix("PressureTemperatureCalibration", new double[][] {{0, 0.0001}, {0.0026, 0}}))
                .addMatrices(matrix("PressurePressureCalibration", new double[][] {{0, 1}, {-0.0001, 0}}))
                .build().toByteArray();
    }

    private static CalibrationProtos.MatrixProto matrix(String name, double[][] lines) {
        CalibrationProtos.MatrixProto.Builder matrix = CalibrationProtos.MatrixProto.newBuilder().setName(name);
        for (double[] values : lines) {
            CalibrationProtos.LineProto.Builder line = CalibrationProtos.LineProto.newBuilder();
            for (double value : values) {
                line.addValues(value);
            }
            matrix.addLines(line.build());
        }
        return matrix.build();
    }

    /* A value swinging between -amplitude and amplitude over period readings. */
    private int wave(int amplitude, int period) {
        return (int) Math.round(amplitude * Math.sin(2 * Math.PI * readings / period));
    }

    private static byte[] reply(int status, byte[] data) {
        int lengthMinusOne = data.length - 1;
        byte[] reply = new byte[7 + data.length];
        reply[0] = 16;
        reply[4] = (byte) status;
        reply[5] = (byte) lengthMinusOne;
        reply[6] = (byte) (lengthMinusOne >> 8);
        System.arraycopy(data, 0, reply, 7, data.length);
        return reply;
    }

    private static void writeString(ByteArrayOutputStream out, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    /* Reads 16 bytes in BaseRequest.uuidBytes order: first three groups byte-reversed. */
    private static UUID readUuid(ByteBuffer buffer) {
        byte[] b = new byte[16];
        buffer.get(b);
        long most = ByteBuffer.wrap(new byte[] {b[3], b[2], b[1], b[0], b[5], b[4], b[7], b[6]}).getLong();
        long least = ByteBuffer.wrap(b, 8, 8).getLong();
        return new UUID(most, least);
    }

    /* Writes a UUID in BaseRequest.uuidBytes order. */
    private static byte[] uuidBytes(UUID uuid) {
        byte[] m = ByteBuffer.allocate(8).putLong(uuid.getMostSignificantBits()).array();
        return ByteBuffer.allocate(16).put(new byte[] {m[3], m[2], m[1], m[0], m[5], m[4], m[7], m[6]})
                .putLong(uuid.getLeastSignificantBits()).array();
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public synchronized boolean isAcquiring() {
        return acquiring;
    }

    public synchronized int getBatteryPercent() {
        return batteryPercent;
    }

    /* Study id registered by the last command 0, or null. */
    public synchronized UUID getStudyId() {
        return studyId;
    }

    /* App id of the last command 0 or 2, or null. */
    public synchronized UUID getAppId() {
        return appId;
    }

    public synchronized List<String> getFiles() {
        return Collections.unmodifiableList(new ArrayList<>(files));
    }

    public synchronized long getFreeSpace() {
        return freeSpace;
    }

    public synchronized long getUsedSpace() {
        return usedSpace;
    }

    public synchronized long getReservedSpace() {
        return reservedSpace;
    }

    /* Module clock, in milliseconds since the epoch. */
    public synchronized long getClockMillis() {
        return clockMillis();
    }

    private long clockMillis() {
        return System.currentTimeMillis() + clockOffset;
    }

    /**
     * One sensor of the module, as command 3 lists it.
     */
    private static final class SensorInfo {
        final UUID id;
        final int type;
        final int serial;
        final String productType;
        final String revision;
        final String optionning;
        /** CalibrationProto bytes, empty for none. */
        final byte[] calibration;

        SensorInfo(String moduleSerial, int type, int serial, String productType, String revision, String optionning, byte[] calibration) {
            this.id = UUID.nameUUIDFromBytes((moduleSerial + "/" + productType).getBytes(StandardCharsets.US_ASCII));
            this.type = type;
            this.serial = serial;
            this.productType = productType;
            this.revision = revision;
            this.optionning = optionning;
            this.calibration = calibration;
        }
    }
}
