package fr.brasano.device.commands;

import fr.brasano.gps.SensorProtos;

import org.jetbrains.annotations.NotNull;

/**
 * A converted reading of one channel, as bound to a ChannelSlot by Sensor.bindValue.
 */
public interface ChannelValue {

    /**
     * Formats and unit labels shared by every converter.
     */
    Units units = new Units();

    /* Returns the value in physical units. */
    double getValue();

    /* Returns the value formatted with its unit. */
    String getDisplayText();

    @NotNull
    SensorProtos.Channel getChannel();

    /**
     * Format strings take one double and are used with Locale.US; a separator stands between a
     * number and its unit.
     */
    final class Units {

        public String valueFormat() {
            return "%.2f";
        }

        public String separator() {
            return " ";
        }

        /* Unit of the psi reading that closes a pressure text. */
        public String psiUnit() {
            return "psi";
        }

        public String fahrenheitUnit() {
            return "°F";
        }

        public String pressureUnit() {
            return "bar";
        }

        public String temperatureUnit() {
            return "°C";
        }

        public String angularRateUnit() {
            return "°/s";
        }

        public String accelerationUnit() {
            return "g";
        }

        public String altitudeUnit() {
            return "m";
        }

        /* Decimal degrees of a GPS position. */
        public String gpsFormat() {
            return "%.6f";
        }
    }
}
