package fr.brasano.dbox2android.mvp.studyDetail;

/**
 * Drops every error it receives; used for the refresh step in connectDevice.
 */
final class SilentErrorConsumerOne<T> implements io.reactivex.functions.Consumer<Throwable> {
    public static final SilentErrorConsumerOne INSTANCE = new SilentErrorConsumerOne();

    @Override
    public final void accept(Throwable it) {
    }
}
