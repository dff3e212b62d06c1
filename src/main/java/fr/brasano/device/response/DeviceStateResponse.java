/*
 * Parses a state frame: Response.dataOf rejects a non-zero status or fewer than 16 data bytes, the
 * serial is cut at its first NUL and trimmed, and every byte after the 16-byte block is parsed as
 * one StateInfo proto.
 */
package fr.brasano.device.response;

import com.google.protobuf.InvalidProtocolBufferException;

import fr.brasano.dbox2android.core.exception.DeviceException;
import fr.brasano.gps.DeviceStatus;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reply to command 21: the module's serial number (16 ASCII bytes, NUL-padded on the right)
 * followed by its StateInfo (acquiring flag, battery percent).
 */
public class DeviceStateResponse extends Response {

    private static final int SERIAL_LENGTH = 16;

    public DeviceStatus.StateInfo stateInfo;
    public String serialNumberProcessed;

    public DeviceStateResponse(byte[] frame) throws DeviceException {
        byte[] data = dataOf(frame, SERIAL_LENGTH);
        int end = 0;
        // Stops at the first NUL or after 16 bytes, so AB12 followed by NULs gives end 4.
        while (end < SERIAL_LENGTH && data[end] != 0) {
            ++end;
        }
        serialNumberProcessed = new String(data, 0, end, StandardCharsets.US_ASCII).trim();
        try {
            // Zero trailing bytes give a default StateInfo; malformed ones become DeviceException.
            stateInfo = DeviceStatus.StateInfo.parseFrom(Arrays.copyOfRange(data, SERIAL_LENGTH, data.length));
        } catch (InvalidProtocolBufferException e) {
            throw new DeviceException();
        }
    }

    @Override
    public String toString() {
        return "DeviceStateResponse{serialNumber=" + serialNumberProcessed
                + ", batteryPercent=" + stateInfo.getBatteryPercent()
                + ", acquiring=" + stateInfo.getAcquiring() + "}";
    }
}
