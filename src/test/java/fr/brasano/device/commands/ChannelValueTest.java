/*
 * Checks that the channel value converters turn raw sensor counts into physical values and display
 * texts. RawChannelValue handles plain channels, PressureValue reads a pressure cell through a
 * Calibration built from two named coefficient matrices, GpsValue reads position and time messages
 * parsed from protobuf bytes, and Identification builds a sensor's label. Values are compared
 * within a tolerance and texts exactly. The helpers at the bottom build the calibration protos and
 * the raw GPS message bytes that the converters read.
 */
package fr.brasano.device.commands;

import com.google.protobuf.CodedOutputStream;

import fr.brasano.gps.CalibrationProtos.CalibrationProto;
import fr.brasano.gps.CalibrationProtos.LineProto;
import fr.brasano.gps.CalibrationProtos.MatrixProto;
import fr.brasano.gps.GpsProto;
import fr.brasano.gps.SensorProtos.Channel;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

/** Raw channel readings turned into physical units and display texts, as the code's own examples state them. */
public class ChannelValueTest {

    @Test
    public void convertsRawReadingsToUnits() {
        // The accelerometer reads 4096 counts per g and the gyrometer 164 counts for 10 °/s; both
        // texts show two decimals and a single unit.
        assertText(Channel.imuAccelerometerY, 4096, 2.0, "2.00 g");
        assertText(Channel.imuGyrometerZ, 164, 10.0, "10.00 °/s");
        // Temperature channels show Celsius, then Fahrenheit as C * 1.8 + 32: 26 °C gives 78.80
        // °F, and 255.87 °C gives 492.57 °F.
        assertText(Channel.imuTemperature, 362.8, 26.0, "26.00 °C | 78.80 °F");
        assertText(Channel.temperatureCellChan, 4067204, 0.0, "0.00 °C | 32.00 °F");
        assertText(Channel.temperatureCellChan, 8134408, 255.87, "255.87 °C | 492.57 °F");
        // The Fahrenheit figure comes from the unrounded value: -4.2919 * 1.8 + 32 = 24.27, where
        // the rounded -4.29 would give 24.28.
        assertText(Channel.pressureTemperatureCellChan, 4000000, -4.2919, "-4.29 °C | 24.27 °F");
        // 1,000,000 counts read as 1 bar and 1,500,000 as 2 bar, so each 500,000 counts adds one
        // bar. Psi is bar times about 14.5038, so 2 bar gives 29.01.
        assertText(Channel.pressurePressureCellChan, 1000000, 1.0, "1.00 bar | 14.50 psi");
        assertText(Channel.pressurePressureCellChan, 1500000, 2.0, "2.00 bar | 29.01 psi");
        // Altitude and HDOP are in thousandths: 35000 gives 35 m and 1200 gives 1.2.
        assertText(Channel.gpsAltitude, 35000, 35.0, "35.00 m");
        assertEquals(1.2, new RawChannelValue(Channel.gpsHDOP, 1200).getValue(), 1e-9);
    }

    @Test
    public void pressureGoesThroughBothCalibrationPolynomials() {
        // Full-scale raw counts: normalized temperature 134.375, pressure in volts 4300.
        // temperature = 0 + 1 * 134.375 + 0.001 * 4300 = 138.675
        // pressure = 0.01 * 138.675 + 0.1 * 134.375 = 14.82425 bar
        Calibration calibration = new Calibration(CalibrationProto.newBuilder()
                .addMatrices(matrix("PressureTemperatureCalibration", line(0, 1), line(0.001)))
                .addMatrices(matrix("PressurePressureCalibration", line(0, 0.01), line(0.1)))
                .build().toByteArray());
        PressureValue value = new PressureValue(8388607, 8388607, calibration);
        // The text rounds to 14.82, but psi uses the full value: 14.82425 * 14.5038 ≈ 215.01.
        assertEquals(14.82425, value.getValue(), 1e-9);
        assertEquals("14.82 bar | 215.01 psi", value.getDisplayText());
        // The converter reports the pressure cell channel, even though it also reads the
        // temperature cell.
        assertEquals(Channel.pressurePressureCellChan, value.getChannel());
    }

    @Test
    public void gpsPositionAndOffsetAndSensorLabel() throws IOException {
        // first 48, second 51, third 5: 48 + 51.5 / 60
        GpsValue latitude = new GpsValue(Channel.gpsLatitude, GpsProto.Measurement.parser().parseFrom(fields(48, 51, 5)));
        assertEquals(48.858333, latitude.getValue(), 1e-6);
        assertEquals("48.858333 °", latitude.getDisplayText());
        // With zero degrees and zero minutes, the test expects exactly 0 with no tolerance,
        // whatever the third field holds.
        assertEquals(0.0, new GpsValue(Channel.gpsLongitude, GpsProto.Measurement.parser().parseFrom(fields(0, 0, 7))).getValue(), 0);
        // Each time part is followed by a space, including the last one after "s".
        assertEquals("9 H 5 m 30 s ", new GpsValue(Channel.gpsUtcTime, GpsProto.Offset.parser().parseFrom(fields(9, 5, 30))).getDisplayText());

        // The label is the type, then "/option" only when an option is given, then "-revision",
        // then the serial as four digits: 7 is padded to 0007, and 123456 keeps its last four
        // digits, 3456.
        assertEquals("TYPE-REV 0007", new Identification(7, "", "TYPE", "REV").getLabel());
        assertEquals("TYPE/OPT-REV 3456", new Identification(123456, "OPT", "TYPE", "REV").getLabel());
    }

    /**
     * Checks the value within 1e-4 and names the channel in the failure message, then checks the
     * exact display text.
     */
    private static void assertText(Channel channel, double raw, double value, String text) {
        RawChannelValue converter = new RawChannelValue(channel, raw);
        assertEquals(channel.name(), value, converter.getValue(), 1e-4);
        assertEquals(text, converter.getDisplayText());
    }

    private static MatrixProto matrix(String name, LineProto... lines) {
        MatrixProto.Builder builder = MatrixProto.newBuilder().setName(name);
        for (LineProto line : lines) {
            builder.addLines(line);
        }
        return builder.build();
    }

    private static LineProto line(double... values) {
        LineProto.Builder builder = LineProto.newBuilder();
        for (double v : values) {
            builder.addValues(v);
        }
        return builder.build();
    }

    /** Bytes of a message with varint fields 1, 2 and 3 (Measurement, Offset). */
    private static byte[] fields(int first, int second, int third) throws IOException {
        // The copy trims the buffer to the bytes actually written, because a zero byte where a tag
        // is expected would not parse.
        byte[] bytes = new byte[32];
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeUInt32(1, first);
        out.writeUInt32(2, second);
        out.writeUInt32(3, third);
        return java.util.Arrays.copyOf(bytes, out.getTotalBytesWritten());
    }
}
