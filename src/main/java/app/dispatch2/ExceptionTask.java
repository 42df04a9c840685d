/*
 * Wraps a session and a general Exception so that invoke later hands both to w8_2.a or w8_2.b.
 */
package app.dispatch2;

import ch.datatrans.payment.w8_2;

import ib.Function0;

public final class ExceptionTask implements Function0 {
    public final int kind;
    public final w8_2 session;
    public final Exception error;

    public ExceptionTask(w8_2 session, Exception error, int kind) {
        this.kind = kind;
        this.session = session;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        // Kind 0 picks a and all other values pick b. Because error is typed Exception, the
        // overloads taken are the ones for Exception even when a BackendException is stored.
        switch (kind) {
            case 0:
                return w8_2.a(session, error);
            default:
                return w8_2.b(session, error);
        }
    }
}
