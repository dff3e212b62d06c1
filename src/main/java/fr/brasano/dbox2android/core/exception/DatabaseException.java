package fr.brasano.dbox2android.core.exception;

/** Exception module database. */
@SuppressWarnings("unused")
public final class DatabaseException extends Throwable {
}
