/*
 * The stateless INSTANCE fits any RxJava error slot; a received Throwable is ignored and goes
 * nowhere else.
 */
package fr.brasano.dbox2android.mvp.studyDetail;

/**
 * Drops every error it receives.
 */
final class SilentErrorConsumerTwo<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final SilentErrorConsumerTwo INSTANCE = new SilentErrorConsumerTwo();

    @Override
    public final void accept(Throwable it) {
    }
}
