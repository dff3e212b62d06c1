/*
 * Holds one diagnostic snapshot of a box: battery, acquisition file counts and free space are
 * plain values set from outside, while setImuDiagnostic fills the IMU fields from a Sensor. Every
 * field starts at zero or null until it is set.
 */
package fr.brasano.dbox2android.core.model

import fr.brasano.gps.SensorProtos.Channel
import fr.brasano.gps.SensorProtos.SensorType
import fr.brasano.device.commands.RawChannelValue
import fr.brasano.device.commands.Sensor

class BoxDiagnostic {
    /** Battery charge level in percent. */
    var batteryPercent:Int = 0

    /**Number of created acquisition files */
    var numAcquisitionFiles = 0

    /**Maximum allowed files */
    var maxAllowedFiles = 0

    /** Percentage of remaining space */
    var percentFreeSpace:Int = 0

    /** IMU channels */
    var diagImuAccelerometerX: RawChannelValue? = null
    /**
     * Each of these holds the converter of its matching IMU channel, or null before any IMU sensor
     * is applied or when that channel is missing.
     */
    var diagImuAccelerometerY: RawChannelValue? = null
    var diagImuAccelerometerZ: RawChannelValue? = null
    var diagImuGyrometerX: RawChannelValue? = null
    var diagImuGyrometerY: RawChannelValue? = null
    var diagImuGyrometerZ: RawChannelValue? = null
    var diagImuTemperature: RawChannelValue? = null

    /**
     * Overwrites all seven IMU fields together from one sensor.
     */
    fun setImuDiagnostic(poSensor: Sensor) {
        // For a sensor that is not an IMU or has no channel value, nothing changes and earlier IMU
        // values stay. A converter that is neither null nor a RawChannelValue makes the cast throw
        // ClassCastException.
        if ((poSensor.kind == SensorType.Imu) && (poSensor.hasChannelValue())) {
            // singleOrNull gives null when a channel is absent or appears more than once, and null
            // is then stored.
            diagImuAccelerometerX = poSensor.channels.singleOrNull { it.channel == Channel.imuAccelerometerX }?.converter as RawChannelValue?
            diagImuAccelerometerY = poSensor.channels.singleOrNull { it.channel == Channel.imuAccelerometerY }?.converter as RawChannelValue?
            diagImuAccelerometerZ = poSensor.channels.singleOrNull { it.channel == Channel.imuAccelerometerZ }?.converter as RawChannelValue?
            diagImuGyrometerX = poSensor.channels.singleOrNull { it.channel == Channel.imuGyrometerX }?.converter as RawChannelValue?
            diagImuGyrometerY = poSensor.channels.singleOrNull { it.channel == Channel.imuGyrometerY }?.converter as RawChannelValue?
            diagImuGyrometerZ = poSensor.channels.singleOrNull { it.channel == Channel.imuGyrometerZ }?.converter as RawChannelValue?
            diagImuTemperature = poSensor.channels.singleOrNull { it.channel == Channel.imuTemperature }?.converter as RawChannelValue?
        }
    }
}
