package fr.brasano.dbox2android.mvp.activity

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import fr.brasano.device.commands.DeviceCommander
import fr.brasano.dbox2android.core.exception.StudyException
import io.a.h
import io.a.i
import io.a.j

/**
 * Tries to connect to a valid usb device.
 */
class UsbConnector internal constructor(mContext: Context) {

    companion object {
        /** USB vendor id of FTDI chips. */
        const val USB_VENDOR_ID = 1027
    }

    private val context: Context = mContext

    private var connection: com.a.a.c? = null

    private var interfaceDescriptors: Array<com.a.a.b.c?>? = null

    /**
     * @return an observable that emits a [DeviceCommander] when a connection could be opened,
     * then calls onComplete(); calls onError() when no device is listed or the driver fails
     */
    fun connectDevice(): h<DeviceCommander> {
        return h.a(object : j<DeviceCommander> {
            override fun a(poEmitter: i<DeviceCommander>) {
                try {
                    val detector = com.a.a.b.a(context)

                    val interfaceCount = detector.b(context)

                    // A zero count fails with StudyException. Any other count first closes the
                    // previous connection, then rebuilds the descriptor array to that size.
                    if (interfaceCount != 0) {
                        closeConnection()
                        interfaceDescriptors = arrayOfNulls(interfaceCount)

                        detector.a(interfaceCount, interfaceDescriptors)

                        // A connection is opened only when the first descriptor's c field equals
                        // 9. Otherwise nothing is emitted.
                        if (interfaceDescriptors!![0] != null && interfaceDescriptors!![0]!!.c == 9) {
                            connection = detector.a(context, findUsbDevice())

                            // onComplete follows even when no connection was returned, so a
                            // subscriber may see completion without any DeviceCommander.
                            if (connection != null) {
                                poEmitter.a(DeviceCommander(connection!!))
                            }
                            poEmitter.o_()
                        }
                    } else {
                        closeConnection()
                        poEmitter.a(StudyException())
                    }
                } catch (e: com.a.a.b.a_2) {
                    poEmitter.a(e)
                }

            }
        })
    }

    /**
     * Closes the connection.
     */
    private fun closeConnection() {
        // Closing is skipped when there is no connection or c() reports false.
        if (connection != null && connection!!.c()) {
            connection!!.d()
        }
    }

    /**
     * Returns the first listed device with USB_VENDOR_ID, or null when none is present.
     */
    private fun findUsbDevice(): UsbDevice? {
        var usbDevice: UsbDevice? = null
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val deviceList = usbManager.deviceList
        for (device in deviceList.values) {
            if (device.vendorId == USB_VENDOR_ID) {
                usbDevice = device
                break
            }
        }

        return usbDevice
    }
}
