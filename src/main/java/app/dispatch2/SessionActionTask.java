/*
 * Runs one of seven static w8_2 methods, each taking only the captured session, picked by kind
 * when invoke is called.
 */
package app.dispatch2;

import ch.datatrans.payment.w8_2;

import ib.Function0;

public final class SessionActionTask implements Function0 {
    public final int kind;
    public final w8_2 session;

    public SessionActionTask(w8_2 session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        // The order is not alphabetical: 0 runs g, 1 runs f, 2 to 5 run a to d, and any other
        // value runs e.
        switch (kind) {
            case 0:
                return w8_2.g(session);
            case 1:
                return w8_2.f(session);
            case 2:
                return w8_2.a(session);
            case 3:
                return w8_2.b(session);
            case 4:
                return w8_2.c(session);
            case 5:
                return w8_2.d(session);
            default:
                return w8_2.e(session);
        }
    }
}
