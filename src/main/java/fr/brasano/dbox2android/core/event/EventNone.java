package fr.brasano.dbox2android.core.event;

/** No event to do. */
public final class EventNone extends EventBase {
}
