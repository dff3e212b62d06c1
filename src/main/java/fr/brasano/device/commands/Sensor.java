/*
 * Represents one device sensor whose kind decides which channel slots it has, and values are then
 * attached to those slots by channel. The constructor fills the slots once, and bindValue matches
 * each incoming value's channel against them in list order. The calibration field is not set here
 * and stays null until the caller assigns it.
 */
package fr.brasano.device.commands;

import fr.brasano.gps.SensorProtos.SensorType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static fr.brasano.gps.SensorProtos.Channel.*;

public class Sensor {

    public List<ChannelSlot> channels = new ArrayList<>();
    public SensorType kind;
    public UUID id;
    public Identification listener;

    public Calibration calibration;

    public Sensor(UUID mId, SensorType mKind, Identification mListener) {
        id = mId; kind = mKind; listener = mListener;
        // Requires kind to be assigned already; a null kind leaves the sensor with no slots.
        createChannels();
    }

    /**
     * Each kind lists each channel once, so at most one slot matches any channel. Imu gets 7
     * slots, Gps 14, Pressure 2, Temperature 1 and any other kind none.
     */
    private void createChannels() {
        if (kind == null) return;
        else {
            switch (kind) {
                case Imu: {
                    channels.add(new ChannelSlot(imuAccelerometerX));
                    channels.add(new ChannelSlot(imuAccelerometerY));
                    channels.add(new ChannelSlot(imuAccelerometerZ));
                    channels.add(new ChannelSlot(imuTemperature));
                    channels.add(new ChannelSlot(imuGyrometerX));
                    channels.add(new ChannelSlot(imuGyrometerY));
                    channels.add(new ChannelSlot(imuGyrometerZ));
                    break;
                }
                case Gps: {
                    channels.add(new ChannelSlot(gpsLatitude));
                    channels.add(new ChannelSlot(gpsLongitude));
                    channels.add(new ChannelSlot(gpsAltitude));
                    channels.add(new ChannelSlot(gpsE0W1));
                    channels.add(new ChannelSlot(gpsHeading));
                    channels.add(new ChannelSlot(gpsFixIndicator));
                    channels.add(new ChannelSlot(gpsN0S1));
                    channels.add(new ChannelSlot(gpsPDOP));
                    channels.add(new ChannelSlot(gpsUtcTime));
                    channels.add(new ChannelSlot(gpsHDOP));
                    channels.add(new ChannelSlot(gpsHeightGeoid));
                    channels.add(new ChannelSlot(gpsNumOfSatTracked));
                    channels.add(new ChannelSlot(gpsSpeed));
                    channels.add(new ChannelSlot(gpsVDOP));
                    break;
                }
                case Pressure: {
                    channels.add(new ChannelSlot(pressureTemperatureCellChan));
                    channels.add(new ChannelSlot(pressurePressureCellChan));
                    break;
                }
                case Temperature: {
                    channels.add(new ChannelSlot(temperatureCellChan));
                    break;
                }
                default: {
                    //do nothing
                }
            }
        }
    }

    public boolean hasChannelValue() {
        // Returns true as soon as any slot has a bound value.
        return channels.stream().filter(c -> c.converter != null).findAny().isPresent();
    }

    public boolean bindValue(ChannelValue value) {
        if (!channels.isEmpty()) {
            for (ChannelSlot channel : channels) {
                // Compares enums by identity; binding again to the same channel replaces the
                // earlier value.
                if (channel.channel == value.getChannel()) {
                    channel.converter = value;
                    return true;
                }
            }
            // Returns false when no slot carries the value's channel, for example a pressure value
            // offered to an Imu sensor, and the value is then dropped.
            return false;
        }
        return false;
    }
}
