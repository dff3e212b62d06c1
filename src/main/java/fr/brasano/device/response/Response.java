package fr.brasano.device.response;

import fr.brasano.dbox2android.core.exception.DeviceException;

import java.util.Arrays;

/**
 * Base of every parsed reply. A frame holds three header bytes {status, (n-1) lo, (n-1) hi}
 * followed by the n data bytes.
 */
public abstract class Response {

    private static final int HEADER_LENGTH = 3;

    /* Returns the data bytes of the frame, or throws when its status is not 0 or it is too short. */
    protected static byte[] dataOf(byte[] frame, int minLength) throws DeviceException {
        if (frame == null || frame.length < HEADER_LENGTH + minLength || frame[0] != 0) {
            throw new DeviceException();
        }
        return Arrays.copyOfRange(frame, HEADER_LENGTH, frame.length);
    }
}
