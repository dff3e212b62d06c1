package fr.brasano.request;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

/* Forwards errors to the given emitter. */
final class ErrorForwarder implements Consumer {

    private final ObservableEmitter observer;

    private ErrorForwarder(ObservableEmitter observer) {
        this.observer = observer;
    }

    static Consumer of(ObservableEmitter observer) {
        return new ErrorForwarder(observer);
    }

    /* Function that notifies listeners that the error has occurred. */
    @Override
    public void accept(Object o) {
        // Casts to Throwable, so this suits only error callbacks; any other value throws
        // ClassCastException.
        observer.onError((Throwable) o);
    }

}
