package fr.brasano.dbox2android.core.event;

/** Event created when Refresh required. */
public final class EventRefresh extends EventBase {
}
