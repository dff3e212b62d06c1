/*
 * The single shared INSTANCE can serve as an RxJava onError callback so that a failure ends the
 * stream without any handling.
 */
package fr.brasano.dbox2android.mvp.studyDetail;

/**
 * Drops every error it receives.
 */
final class SilentErrorConsumerOne<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final SilentErrorConsumerOne INSTANCE = new SilentErrorConsumerOne();

    @Override
    public final void accept(Throwable it) {
    }
}
