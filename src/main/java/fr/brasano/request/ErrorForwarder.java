package fr.brasano.request;

import io.a.d.d;
import io.a.i;

/* Forwards errors to the given emitter. */
final class ErrorForwarder implements d {

    private final i observer;

    private ErrorForwarder(i observer) {
        this.observer = observer;
    }

    static d of(i observer) {
        return new ErrorForwarder(observer);
    }

    /* Function that notifies listeners that the error has occurred. */
    @Override
    public void a(Object o) {
        // Casts to Throwable, so this suits only error callbacks; any other value throws
        // ClassCastException.
        observer.a((Throwable) o);
    }

}
