package fr.brasano.device.response;

import fr.brasano.dbox2android.core.exception.DeviceException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reply to command 18: free, used and reserved space of the module, in bytes (three int64).
 */
public class DeviceSpaceResponse extends Response {

    public long freeSpace;
    public long usedSpace;
    public long reservedSpace;

    public DeviceSpaceResponse(byte[] frame) throws DeviceException {
        ByteBuffer data = ByteBuffer.wrap(dataOf(frame, 24)).order(ByteOrder.LITTLE_ENDIAN);
        freeSpace = data.getLong();
        usedSpace = data.getLong();
        reservedSpace = data.getLong();
    }
}
