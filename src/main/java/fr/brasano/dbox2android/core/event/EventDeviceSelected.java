/*
 * Carries a selected device as an event with value semantics. Two events are equal when their
 * devices are equal or both are null, and the hash and text forms follow the device.
 */
package fr.brasano.dbox2android.core.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.brasano.dbox2android.core.model.Device;

/** Event created when Device Selected. */
public final class EventDeviceSelected extends EventBase {

    /** Device selected. */
    @SuppressWarnings({"MemberVisibilityCanPrivate", "RedundantSuppression"})
    @Nullable
    private final Device device;

    /**
     * @param poDevice Device selected.
     */
    public EventDeviceSelected(final @NonNull Device poDevice) {
        device = poDevice;
    }

    /** @return Device selected. */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    @Nullable
    public Device getDevice() {
        return device;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof EventDeviceSelected) {
            EventDeviceSelected other = (EventDeviceSelected) o;
            // A null device equals only another null device; otherwise Device.equals decides.
            return device == null ? other.device == null : device.equals(other.device);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero stands for a null device, which keeps hashCode consistent with equals.
        return device != null ? device.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "EventDeviceSelected(device=" + device + ")";
    }
}
