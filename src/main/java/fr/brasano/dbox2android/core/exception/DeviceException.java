package fr.brasano.dbox2android.core.exception;

/** Exception module device. */
public final class DeviceException extends Throwable {
}
