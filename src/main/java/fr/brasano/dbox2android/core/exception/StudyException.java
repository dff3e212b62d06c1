package fr.brasano.dbox2android.core.exception;

/** Exception module study. */
@SuppressWarnings("unused")
public final class StudyException extends Throwable {
}
