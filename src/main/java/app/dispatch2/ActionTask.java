/*
 * Defers one of two static calls on a captured g4_2 handle until invoke runs, and kind picks which
 * call.
 */
package app.dispatch2;

import ch.datatrans.payment.g4_2;

import ib.Function0;

public final class ActionTask implements Function0 {
    public final int kind;
    public final g4_2 handle;

    public ActionTask(g4_2 handle, int kind) {
        this.kind = kind;
        this.handle = handle;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects a; any other kind, negative included, selects b.
        switch (kind) {
            case 0:
                return g4_2.a(handle);
            default:
                return g4_2.b(handle);
        }
    }
}
