/*
 * Drives the drawer screen from USB events and the current study. An attach intent starts a
 * connection attempt after a 500 ms timer through UsbConnector, whose opened DeviceCommander is
 * shown in the view. Selecting a commander either shows the stored device of the current study or
 * builds a new Device and reads its state on an io thread, posting EventDeviceAdded on the main
 * thread. attachedDevice and isConnecting are shared by these paths and decide whether another
 * connection attempt may start.
 */
package fr.brasano.dbox2android.mvp.activity

import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log
import com.orhanobut.logger.Logger
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import fr.brasano.device.response.DeviceStateResponse
import fr.brasano.device.commands.DeviceCommander
import fr.brasano.dbox2android.core.bus.EventBus
import fr.brasano.dbox2android.core.event.EventConfirm
import fr.brasano.dbox2android.core.event.EventDeviceAdded
import fr.brasano.dbox2android.core.event.EventLoad
import fr.brasano.dbox2android.core.model.Device
import fr.brasano.dbox2android.core.model.DeviceState
import fr.brasano.dbox2android.core.model.Position
import fr.brasano.dbox2android.core.model.PositionEnum
import fr.brasano.dbox2android.core.model.Study
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class DevicePresenter(mContext: Context) : MvpBasePresenter<DrawerContract.DrawerView>(), DrawerContract.DrawerPresenter {

    companion object

    private val context: Context = mContext
    private val usbConnector: UsbConnector = UsbConnector(context)
    private var attachedDevice: UsbDevice? = null
    /**
     * Set before the timer starts and cleared on both the success and error paths, so at most one
     * connection attempt is pending from this presenter.
     */
    private var isConnecting = AtomicBoolean()

    override fun handleUsbIntent(poIntent: Intent) {
        if (poIntent.action == UsbManager.ACTION_USB_DEVICE_ATTACHED) {
            // Runs before findAttachedDevice, so on a first attach attachedDevice is still null
            // and the attempt can start.
            onNoDeviceSelected()
            findAttachedDevice()
        } else if (poIntent.action == UsbManager.ACTION_USB_DEVICE_DETACHED) {
            // Cleared whatever device left, so the next attach can trigger a new attempt; the
            // view's selection is cleared only when the intent carries a device.
            attachedDevice = null
            if (poIntent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE) != null && view != null && isViewAttached) {
                view.clearDeviceSelection()
            }
        }
    }

    override fun selectDevice(poDevice: DeviceCommander) {
        // The lookup runs twice; when found, isPlugged is set on the returned object before it is
        // shown.
        if (Device.DeviceDao().queryForDeviceInCurrentStudyBySerialNumber(poDevice.getDeviceInfo().serialNumber) != null) {
            val device = Device.DeviceDao().queryForDeviceInCurrentStudyBySerialNumber(poDevice.getDeviceInfo().serialNumber)
            device!!.isPlugged = true
            if (view != null && isViewAttached) {
                view.showDeviceDetails(device)
            }
        } else {
            // The UNKNOWN position is stored through its DAO first, so the new Device references a
            // stored position.
            val position = Position(PositionEnum.UNKNOWN)
            Position.PositionDao().add(position)

            val device = Device(poDevice.getDeviceInfo().serialNumber, DeviceState.UNKNOWN,
                    position)
            device.isPlugged = true

            // Reads the state on an io thread and delivers it on the main thread; an error shows a
            // communication error only while the view is attached.
            poDevice.getState().observeOn(
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(SerialNumberConsumer(device),
                            Consumer<Throwable> {
                                if (view != null && isViewAttached) {
                                    view.showCommunicationError()
                                }
                            })
        }
    }

    /**
     * Stores the processed serial number on the new device and announces it.
     */
    private class SerialNumberConsumer(private val device: Device) : Consumer<DeviceStateResponse> {

        /**
         * Replaces the device's serial with the processed one from the response, then announces
         * the device on the bus.
         */
        override fun accept(response: DeviceStateResponse) {
            Log.e("TAG", response.toString())
            device.serialNumberOfDevice = response.serialNumberProcessed
            EventBus.post(EventDeviceAdded(device))
        }
    }

    override fun onNoDeviceSelected() {
        // Example: two attach intents 100 ms apart; the second sees isConnecting true and skips,
        // leaving one attempt.
        if (attachedDevice == null && !isConnecting.get()) {
            isConnecting.set(true)
            // Short delay before trying to open the connection
            Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(Consumer<Long> { tick ->
                usbConnector.connectDevice().observeOn(
                        io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(Consumer<DeviceCommander> { deviceCommander ->
                            findAttachedDevice()
                            // findAttachedDevice has just filled attachedDevice, so further calls
                            // here do nothing until a detach clears it.
                            isConnecting.set(false)
                            if (view != null && isViewAttached) {
                                view.showDevice(deviceCommander)
                            }
                        }, Consumer<Throwable> { throwable ->
                            isConnecting.set(false)
                            // The flag is already cleared, so a later attach retries; EventLoad is
                            // posted to report the failure.
                            EventBus.post(EventLoad())
                            Logger.d(throwable.message as Any?)
                        })
            })
        }
    }

    override fun deselectDevice(poDevice: DeviceCommander) {
        // A serial not in the current study does nothing and posts no event.
        if (Device.DeviceDao().queryForDeviceInCurrentStudyBySerialNumber(poDevice.getDeviceInfo().serialNumber) != null) {
            val device = Device.DeviceDao().queryForDeviceInCurrentStudyBySerialNumber(poDevice.getDeviceInfo().serialNumber)
            Device.DeviceDao().updateToUnplugged(device!!)
            EventBus.post(EventConfirm())
        }
    }

    override fun onCurrentStudyRequested() {
        // Same choice as onViewCreated, but queries the current study twice.
        if (Study.StudyDao().queryForCurrent() != null) {
            if (view != null && isViewAttached) {
                val study = Study.StudyDao().queryForCurrent()
                view.showStudyDetails(study!!)
            }
        } else {
            if (view != null && isViewAttached) {
                view.showCreateStudy()
            }
        }
    }

    override fun onViewCreated() {
        val study = Study.StudyDao().queryForCurrent()

        if (study != null) {
            if (view != null && isViewAttached) {
                view.showStudyDetails(study)
            }
        } else {
            if (view != null && isViewAttached) {
                view.showCreateStudy()
            }
        }
    }

    /**
     * Scans only while attachedDevice is null and keeps the last device in the list whose vendor
     * id matches UsbConnector.USB_VENDOR_ID.
     */
    private fun findAttachedDevice() {
        if (attachedDevice == null) {
            val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
            for (device in usbManager.deviceList.values) {
                if (device.vendorId == UsbConnector.USB_VENDOR_ID) {
                    attachedDevice = device
                }
            }
        }
    }
}
