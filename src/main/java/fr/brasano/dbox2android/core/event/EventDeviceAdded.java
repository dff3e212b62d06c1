package fr.brasano.dbox2android.core.event;

import androidx.annotation.NonNull;

import fr.brasano.dbox2android.core.model.Device;

/** Event created when Device Added. */
@SuppressWarnings("unused")
public final class EventDeviceAdded extends EventBase {

    /** The new device. */
    @SuppressWarnings({"MemberVisibilityCanPrivate", "RedundantSuppression"})
    @NonNull
    private Device device;

    /**
     * @param device The new device.
     */
    public EventDeviceAdded(final @NonNull Device device) {
        // The reference is stored as given. getDevice returns this same instance, and the field
        // has no setter.
        this.device = device;
    }

    /** @return The new device. */
    @NonNull
    public final Device getDevice() {
        return device;
    }
}
