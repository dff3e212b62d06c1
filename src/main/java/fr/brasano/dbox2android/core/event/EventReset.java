package fr.brasano.dbox2android.core.event;

/** Event created when reset is required. */
public final class EventReset extends EventBase {
}
