package fr.brasano.dbox2android.mvp.activity

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import fr.brasano.device.commands.DeviceCommander
import fr.brasano.dbox2android.core.exception.StudyException
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Tries to connect to a valid usb device.
 */
class UsbConnector internal constructor(mContext: Context) {

    companion object {
        /** USB vendor id of FTDI chips. */
        const val USB_VENDOR_ID = 1027
    }

    private val context: Context = mContext

    private var connection: com.ftdi.j2xx.FT_Device? = null

    private var interfaceDescriptors: Array<com.ftdi.j2xx.D2xxManager.FtDeviceInfoListNode?>? = null

    /**
     * @return an observable that emits a [DeviceCommander] when a connection could be opened,
     * then calls onComplete(); calls onError() when no device is listed, none can be opened or the
     * driver fails
     */
    fun connectDevice(): Observable<DeviceCommander> {
        return Observable.create(object : ObservableOnSubscribe<DeviceCommander> {
            override fun subscribe(poEmitter: ObservableEmitter<DeviceCommander>) {
                try {
                    val detector = com.ftdi.j2xx.D2xxManager.getInstance(context)

                    val interfaceCount = detector.createDeviceInfoList(context)

                    // A zero count fails with StudyException. Any other count first closes the
                    // previous connection, then rebuilds the descriptor array to that size.
                    if (interfaceCount != 0) {
                        closeConnection()
                        interfaceDescriptors = arrayOfNulls(interfaceCount)

                        detector.getDeviceInfoList(interfaceCount, interfaceDescriptors)

                        // A connection is opened only when the first descriptor's type field equals
                        // FT_DEVICE_X_SERIES (9). Otherwise the attempt fails with StudyException.
                        if (interfaceDescriptors!![0] != null && interfaceDescriptors!![0]!!.type == com.ftdi.j2xx.D2xxManager.FT_DEVICE_X_SERIES) {
                            connection = detector.openByUsbDevice(context, findUsbDevice())

                            // No connection returned fails the attempt too, so the subscriber can
                            // try again on the next attach.
                            if (connection != null) {
                                poEmitter.onNext(DeviceCommander(connection!!))
                                poEmitter.onComplete()
                            } else {
                                poEmitter.onError(StudyException())
                            }
                        } else {
                            poEmitter.onError(StudyException())
                        }
                    } else {
                        closeConnection()
                        poEmitter.onError(StudyException())
                    }
                } catch (e: com.ftdi.j2xx.D2xxManager.D2xxException) {
                    poEmitter.onError(e)
                }

            }
        })
    }

    /**
     * Closes the connection.
     */
    private fun closeConnection() {
        // Closing is skipped when there is no connection or isOpen() reports false.
        if (connection != null && connection!!.isOpen()) {
            connection!!.close()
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
