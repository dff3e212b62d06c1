// Stand-in for FTDI's D2xx driver for Android, which no registry serves: it lists the FTDI
// devices Android reports and opens them as FT_Device connections to a DBox module stand-in.
package com.ftdi.j2xx;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import fr.brasano.stub.DBoxModule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists and opens the USB devices of FTDI's vendor id.
 */
public class D2xxManager {

    /** USB vendor id of FTDI chips. */
    private static final int FTDI_VENDOR_ID = 1027;
    /** Chip type of the FT-X series. */
    public static final int FT_DEVICE_X_SERIES = 9;

    private static D2xxManager instance;

    /** Devices found by the last createDeviceInfoList. */
    private final List<UsbDevice> devices = new ArrayList<>();

    private D2xxManager() {
    }

    /* Returns the single manager. */
    public static synchronized D2xxManager getInstance(Context context) throws D2xxException {
        if (instance == null) {
            instance = new D2xxManager();
        }
        return instance;
    }

    /* Lists the FTDI devices Android reports and returns their number. */
    public synchronized int createDeviceInfoList(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        devices.clear();
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device.getVendorId() == FTDI_VENDOR_ID) {
                devices.add(device);
            }
        }
        return devices.size();
    }

    /* Fills list with the info of at most numDevs listed devices and returns how many it filled. */
    public synchronized int getDeviceInfoList(int numDevs, FtDeviceInfoListNode[] list) {
        int count = Math.min(Math.min(numDevs, list.length), devices.size());
        for (int i = 0; i < count; i++) {
            list[i] = infoOf(devices.get(i));
        }
        return count;
    }

    /* Opens the device as a connection to the module of its serial number; null for a null device. */
    public FT_Device openByUsbDevice(Context context, UsbDevice device) {
        if (device == null) {
            return null;
        }
        FtDeviceInfoListNode info = infoOf(device);
        return new FT_Device(info, DBoxModule.of(info.serialNumber));
    }

    private static FtDeviceInfoListNode infoOf(UsbDevice device) {
        FtDeviceInfoListNode info = new FtDeviceInfoListNode();
        info.type = FT_DEVICE_X_SERIES;
        info.serialNumber = device.getSerialNumber();
        return info;
    }

    /**
     * Driver failure.
     */
    public static class D2xxException extends IOException {
    }

    /**
     * Info of one listed device.
     */
    public static class FtDeviceInfoListNode {
        /** Chip type, 9 for the X series. */
        public int type;
        public String serialNumber;
    }
}
