package fr.brasano.device.response;

import com.google.protobuf.InvalidProtocolBufferException;

import fr.brasano.dbox2android.core.exception.DeviceException;
import fr.brasano.gps.DeviceStatus;

/**
 * Reply to command 17: the acquisition files on the module, one name per acquisition.
 */
public class FsInfoResponse extends Response {

    public DeviceStatus.AcquisitionFileInfo acquisitionFileInfo;

    public FsInfoResponse(byte[] frame) throws DeviceException {
        try {
            acquisitionFileInfo = DeviceStatus.AcquisitionFileInfo.parseFrom(dataOf(frame, 0));
        } catch (InvalidProtocolBufferException e) {
            throw new DeviceException();
        }
    }
}
