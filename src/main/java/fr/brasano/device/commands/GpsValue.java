/*
 * Channel value for GPS data that holds either a position measurement or an hour-minute-second
 * offset, depending on which constructor was used.
 */
package fr.brasano.device.commands;

import fr.brasano.gps.GpsProto;
import fr.brasano.gps.SensorProtos;

import java.util.Locale;

public class GpsValue extends RawChannelValue {

    private GpsProto.Measurement position;
    private GpsProto.Offset dms;

    public GpsValue(SensorProtos.Channel channel, GpsProto.Measurement measurement) {
        super(channel,0);
        this.position = measurement;
    }

    public GpsValue(SensorProtos.Channel channel, GpsProto.Offset offset) {
        super(channel,0);
        this.dms = offset;
    }

    @Override
    public double getValue() {
        double toRet = 0;

        // Returns 0 when there is no position or when degrees and minutes are both zero. Second
        // and third are joined as whole and fractional minutes, so first 48, second 51 and third 5
        // give 48 + 51.5/60 = 48.8583.
        if (position != null && (position.getFirst() != 0 || position.getSecond() != 0))  {
            String minutesToDegree = position.getSecond() + "." + position.getThird();
            toRet = position.getFirst() + (Double.parseDouble(minutesToDegree) / 60);
        }
        return toRet;
    }

    @Override
    public String getDisplayText() {
            // A position takes precedence over an offset, and with neither the text is empty.
            if (position != null) {
                return String.format(Locale.US, units.gpsFormat(), getValue()) + units.separator() + "°";
            } else if (dms != null) {
                    return dms.getX() + units.separator() + "H" + units.separator() +
                    dms.getY() + units.separator() + "m" + units.separator()
                    + dms.getZ() + units.separator() + "s" + units.separator();
            } else {
                return "";
            }
    }

    @Override
    public String getUnit() {
        return "°";
    }
}
