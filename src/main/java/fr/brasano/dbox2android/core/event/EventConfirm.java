package fr.brasano.dbox2android.core.event;

/** Event created when Confirm required. */
public final class EventConfirm extends EventBase {
}
