package fr.brasano.dbox2android.core.event;

/** Event created when Load required. */
public final class EventLoad extends EventBase {
}
