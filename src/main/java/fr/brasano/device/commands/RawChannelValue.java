/*
 * Turns one raw integer-scaled reading into a physical value, display text and unit, choosing the
 * conversion by the channel given at construction. getValue picks a scale for each channel.
 * getDisplayText and getUnit format that value through units, adding a Fahrenheit or psi figure
 * for temperature and pressure channels. Channels without a case give 0 and an empty unit, which
 * subclasses such as GpsValue override.
 */
package fr.brasano.device.commands;

import fr.brasano.gps.SensorProtos;

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class RawChannelValue implements ChannelValue {

    private final double rawValue;

    public RawChannelValue(@NotNull SensorProtos.Channel mChannelId, double mRawValue) {
        channel = mChannelId;
        rawValue = mRawValue;
    }

    /**
     * Converts thousandths to whole units, so 1500 gives 1.5.
     */
    private double toAltitude(double value) {
        return value / 1000;
    }

    private double toDop(double value) {
        return value / 1000;
    }

    /**
     * Divides by 2048, so a raw 2048 gives 1.0; angular rate divides by 16.4 instead, so 164 gives
     * 10.0.
     */
    private double toAcceleration(double value) { return value /  2048; }

    private double toAngularRate(double value) { return value / 16.4; }

    /**
     * Offsets from 25, so raw 0 gives 25 and raw 3628 gives 35.
     */
    private double toImuTemperature(double value) { return 25 + (value/ 362.8); }

    // Converts the raw cell reading to degrees, rounded to two decimals
    private double toCellTemperature(double value) {
        double coefficient = 3.9083 * Math.pow(10, -3);
        // Takes the ratio of 33*value to 16*2^23 and subtracts one, so a value of 16*2^23/33 gives
        // 0 and the result is 0.00.
        double ratioMinusOne = ((1/(16 * Math.pow(2, 23))) * 33 * value) - 1;
        // BigDecimal with HALF_UP rounds the exact binary value of the double to two decimals, and
        // the string round-trip returns that rounded double.
        BigDecimal bd = new BigDecimal(ratioMinusOne / coefficient).setScale(2, RoundingMode.HALF_UP);
        return Double.parseDouble(bd.toString());
    }

    /**
     * Converts Celsius to Fahrenheit, so 25 gives 77.
     */
    private double toFahrenheit(double value) { return 32 + (1.8 * value); }

    private double toPressureTemperature(double value) {
        // Applies a linear map, so a raw value of 0 gives -259.74.
        return 0.0000638620779* value - 259.740260;
    }

    private double toPressureBar(double value) {
        // Applies a linear map, so a raw 500000 gives 0 bar and 1000000 gives 1 bar.
        return 0.000002 * value - 1;
    }

    private double toPsi(double value) {
        return 14.503773773 * value;
    }

    @Override
    public double getValue() {
        double toRet = 0;
        switch (this.channel) {
            case imuGyrometerX: toRet = toAngularRate(rawValue); break;
            case imuGyrometerY: toRet = toAngularRate(rawValue); break;
            case imuGyrometerZ: toRet = toAngularRate(rawValue); break;
            case imuTemperature: toRet = toImuTemperature(rawValue); break;
            case imuAccelerometerX: toRet = toAcceleration(rawValue); break;
            case imuAccelerometerY: toRet = toAcceleration(rawValue); break;
            case imuAccelerometerZ: toRet = toAcceleration(rawValue); break;
            case pressurePressureCellChan: toRet = toPressureBar(rawValue); break;
            case pressureTemperatureCellChan: toRet = toPressureTemperature(rawValue); break;
            case temperatureCellChan: toRet = toCellTemperature(rawValue); break;
            case gpsAltitude: toRet = toAltitude(rawValue); break;
            case gpsHDOP: toRet = toDop(rawValue); break;
            // Every other channel, including latitude and longitude, returns 0.
            default: //do nothing
        }
        return toRet;
    }

    @Override
    public String getDisplayText() {
        String toRet = "";
        // The three temperature channels append a Fahrenheit figure and the pressure channel
        // appends a psi figure, each computed from a second getValue call; all other channels show
        // only the value and unit.
        switch (this.channel) {
            case pressurePressureCellChan: toRet = String.format(Locale.US, units.valueFormat(), getValue()) + units.separator() + getUnit()
                    + " | " + String.format(Locale.US, units.valueFormat(), toPsi(this.getValue())) + units.separator()
                    + units.psiUnit();
                break;
            case imuTemperature: toRet = String.format(Locale.US, units.valueFormat(), getValue()) + units.separator() + getUnit()
                    + " | " + String.format(Locale.US, units.valueFormat(), toFahrenheit(this.getValue())) + units.separator()
                    + units.fahrenheitUnit();
                break;
            case pressureTemperatureCellChan: toRet = String.format(Locale.US, units.valueFormat(), getValue()) + units.separator() + getUnit()
                    + " | " + String.format(Locale.US, units.valueFormat(), toFahrenheit(this.getValue())) + units.separator()
                    + units.fahrenheitUnit();
                break;
            case temperatureCellChan: toRet = String.format(Locale.US, units.valueFormat(), getValue()) + units.separator() + getUnit()
                    + " | " + String.format(Locale.US, units.valueFormat(), toFahrenheit(this.getValue())) + units.separator()
                    + units.fahrenheitUnit();
                break;
            default: toRet = String.format(Locale.US, units.valueFormat(), getValue()) + units.separator() + getUnit();
        }
        return toRet;
    }

    /**
     * The null initializer runs before the constructor body, which then sets the channel.
     */
    private SensorProtos.Channel channel = null;
    @NotNull
    @Override
    public SensorProtos.Channel getChannel() {
        return channel;
    }

    public String getUnit() {
        String toRet = "";
        switch (this.channel) {
            case pressurePressureCellChan: toRet = units.pressureUnit(); break;
            case imuTemperature: toRet = units.temperatureUnit(); break;
            case pressureTemperatureCellChan: toRet = units.temperatureUnit(); break;
            case temperatureCellChan: toRet = units.temperatureUnit(); break;
            case imuGyrometerX: toRet = units.angularRateUnit(); break;
            case imuGyrometerY: toRet = units.angularRateUnit(); break;
            case imuGyrometerZ: toRet = units.angularRateUnit(); break;
            case imuAccelerometerX: toRet = units.accelerationUnit(); break;
            case imuAccelerometerY: toRet = units.accelerationUnit(); break;
            case imuAccelerometerZ: toRet = units.accelerationUnit(); break;
            case gpsAltitude: toRet = units.altitudeUnit(); break;
            // Unlisted channels, gpsHDOP among them, have an empty unit, so their display text
            // ends with units.separator().
            case UNRECOGNIZED: default: //do nothing;
        }
        return toRet;
    }
}
