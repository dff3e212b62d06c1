/*
 * Converts raw pressure and temperature counts into a calibrated pressure. getValue scales both
 * counts and evaluates the temperature polynomial from the matrix named
 * PressureTemperatureCalibration. It then feeds that temperature into the pressure polynomial from
 * PressurePressureCalibration. Nothing is cached: each getValue call repeats the whole evaluation,
 * and getDisplayText calls it twice.
 */
package fr.brasano.device.commands;

import fr.brasano.gps.SensorProtos;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;
import java.util.NoSuchElementException;

public final class PressureValue implements ChannelValue {

    private final int rawTemperature;
    private final double rawPressure;

    private final Calibration calibration;

    public PressureValue(final int mRawTemperature, final double mRawPressure, @NotNull final Calibration mCalibration) {
        rawTemperature = mRawTemperature;
        rawPressure = mRawPressure;
        calibration = mCalibration;
    }

    /**
     * Converts bar to psi, so 1 bar gives 14.5038.
     */
    private double toPsi(double value) {
        return 14.503773773 * value;
    }

    // Evaluates the pressure calibration polynomial: lines index powers of the
    // normalized temperature, values index powers of the computed temperature
    private double computePressure() {
        double pressureBar = 0;
        double temperature = computeTemperature();
        double temperatureInVolt = normalizeRawTemperature();
        // Throws NoSuchElementException when the calibration has no matrix of that name, including
        // when its bytes failed to parse; an empty matrix yields 0.
        Calibration.CalibrationMatrix matrix = calibration.getMatrices().stream()
            .filter(c -> c.getName().equals("PressurePressureCalibration")).findFirst()
            .orElseThrow(() -> new NoSuchElementException("Collection contains no element matching the predicate."));

        for (int j = 0; j < matrix.getLines().size(); ++j) {
            for (int i = 0; i < matrix.getLines().get(j).getValues().size(); ++i) {
                // For example, lines [[a0, a1], [b0]] give a0 + a1*T + b0*V, where T is the
                // computed temperature and V is the normalized raw temperature.
                pressureBar += matrix.getLines().get(j).getValues().get(i)
                    * Math.pow(temperature, i) * Math.pow(temperatureInVolt, j);
            }
        }

        return pressureBar;
    }

    // Evaluates the temperature calibration polynomial: lines index powers of the
    // normalized pressure, values index powers of the normalized temperature
    private double computeTemperature() {
        double temperatureInPoints = 0;
        double temperatureInVolt = normalizeRawTemperature();
        // Scales the count against a maximum of 2^23 - 1 onto 0..4300, so a count of 2^23 - 1
        // gives 4300.
        double pressureInVolts = ((rawPressure / (Math.pow(2, 23) - 1)) * 4300);

        Calibration.CalibrationMatrix matrix = calibration.getMatrices().stream()
            .filter(c -> c.getName().equals("PressureTemperatureCalibration")).findFirst()
            .orElseThrow(() -> new NoSuchElementException("Collection contains no element matching the predicate."));

        for (int j = 0; j < matrix.getLines().size(); ++j) {
            for (int i = 0; i < matrix.getLines().get(j).getValues().size(); ++i) {
                temperatureInPoints += matrix.getLines().get(j).getValues().get(i)
                    * Math.pow(temperatureInVolt, i) * Math.pow(pressureInVolts, j);
            }
        }

        return temperatureInPoints;
    }

    private double normalizeRawTemperature() {
        // Uses the same 4300 scaling and then divides by 32, so a count of 2^23 - 1 gives 134.375.
        return ((rawTemperature / (Math.pow(2, 23) - 1)) * 4300) / 32 ;
    }

    @Override
    public double getValue() {
        return computePressure();
    }

    @Override
    public String getDisplayText() {
        return String.format(Locale.US, units.valueFormat(), getValue()) + units.separator() + getUnit()
                + " | " + String.format(Locale.US, units.valueFormat(), toPsi(getValue())) + units.separator() + units.psiUnit();
    }

    @NotNull
    @Override
    public SensorProtos.Channel getChannel() {
        // The channel is fixed to the pressure cell, so Sensor.bindValue places this value in a
        // Pressure sensor's pressurePressureCellChan slot.
        return SensorProtos.Channel.pressurePressureCellChan;
    }

    public String getUnit() {
        return units.pressureUnit();
    }
}
