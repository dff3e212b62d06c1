/*
 * Builds a command-0 frame carrying a timestamp, an application UUID, a device UUID, the given
 * date, the name and a terminating zero byte, and decodes the reply frame into a RegisterResponse.
 * appendPayload writes these fields in that fixed order after the command byte. The base class
 * then appends its own zero byte and inserts the length, so the frame length varies with the name.
 */
package fr.brasano.request;

import android.content.Context;

import com.ftdi.j2xx.FT_Device;

import fr.brasano.dbox2android.core.exception.DeviceException;
import fr.brasano.device.response.RegisterResponse;
import fr.brasano.device.response.Response;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.UUID;

public class RegistrationRequest extends BaseRequest {

    private UUID deviceId;
    private String name;
    private Date date;
    private Context context;
    private UUID appId;

    /* Appends the milliseconds and the seconds of the date, little-endian. */
    private void appendDate() {
        long dateTime = date.getTime();
        int seconds =  (int) (dateTime / 1000);
        // For a time of 1500 ms, seconds is 1 and milliseconds is 1500 - 1000 = 500; the
        // milliseconds word is written before the seconds word.
        int milliseconds = (int) (dateTime - (seconds * 1000));

        byte[] millisecondsBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(milliseconds).array();
        byte[] secondsBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(seconds).array();
        buffer = org.apache.commons.lang3.ArrayUtils.addAll(buffer, millisecondsBytes);
        buffer = org.apache.commons.lang3.ArrayUtils.addAll(buffer, secondsBytes);
    }

    public RegistrationRequest(FT_Device connection, Context context, UUID appId, UUID deviceId, String name, Date date) {
        super(connection);
        this.context = context;
        this.date = date;
        this.deviceId = deviceId;
        this.name = name;
        this.appId = appId;
    }

    @Override
    protected Response parse(byte[] buffer) throws DeviceException {
        return decode(buffer);
    }

    protected RegisterResponse decode(byte[] buffer) throws DeviceException {
        return new RegisterResponse(buffer);
    }

    /* See the superclass method for a detailed description. */
    @Override
    protected void appendPayload() {
        super.appendPayload();
        withTimestamp();

        // Each UUID contributes 16 bytes, laid out by uuidBytes, application UUID first.
        buffer = org.apache.commons.lang3.ArrayUtils.addAll(buffer, uuidBytes(appId));
        buffer = org.apache.commons.lang3.ArrayUtils.addAll(buffer, uuidBytes(deviceId));
        appendDate();
        appendName();
        appendTerminator();
    }

    /* Appends a zero byte to the buffer. */
    private void appendTerminator() {
        buffer = org.apache.commons.lang3.ArrayUtils.add(buffer, (byte) 0);
    }

    /* Appends the device name to the buffer. */
    private void appendName() {
        if (name != null) {
            // String.getBytes uses the platform default charset; a null name adds no bytes, so the
            // terminator then follows the seconds field directly.
            byte[] bytes = name.getBytes();
            buffer = org.apache.commons.lang3.ArrayUtils.addAll(buffer, bytes);
        }
    }

    @Override
    protected byte commandCode() {
        return (byte) 0;
    }

}
