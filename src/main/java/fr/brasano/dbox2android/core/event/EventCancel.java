package fr.brasano.dbox2android.core.event;

/** Event created when Cancel required. */
public final class EventCancel extends EventBase {
}
