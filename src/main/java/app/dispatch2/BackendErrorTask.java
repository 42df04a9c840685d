/*
 * Defers a call that passes a captured session and BackendException to one of two static w8_2
 * methods, chosen by kind when invoke runs.
 */
package app.dispatch2;

import ch.datatrans.payment.exception.BackendException;
import ch.datatrans.payment.w8_2;

import ib.Function0;

public final class BackendErrorTask implements Function0 {
    public final int kind;
    public final w8_2 session;
    public final BackendException error;

    public BackendErrorTask(w8_2 session, BackendException error, int kind) {
        this.kind = kind;
        this.session = session;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls b and every other value calls a, the reverse of the pairing in
        // ExceptionTask.
        switch (kind) {
            case 0:
                return w8_2.b(session, error);
            default:
                return w8_2.a(session, error);
        }
    }
}
