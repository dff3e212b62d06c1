package fr.brasano.dbox2android.core.event;

/** Generic events. */
public abstract class EventBase {
}
