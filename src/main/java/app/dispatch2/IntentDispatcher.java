/*
 * Wraps one mb_2 handler as a one-argument function. All four kinds call an overload of mb_2.a,
 * and the cast in each branch is what selects the overload.
 */
package app.dispatch2;

import android.content.Intent;

import ch.datatrans.payment.exception.TransactionException;
import ch.datatrans.payment.mb_2;
import ch.datatrans.payment.t4_2;

public final class IntentDispatcher implements functions.Function1 {
    public final int kind;
    public final mb_2 handler;

    public IntentDispatcher(mb_2 handler, int i) {
        this.kind = i;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return mb_2.a(this.handler, (Intent) obj);
            case 1:
                return mb_2.a(this.handler, (TransactionException) obj);
            case 2:
                return mb_2.a(this.handler, (t4_2) obj);
            // Kind 3 and any unlisted value expect a core.Unit. Passing another type throws
            // ClassCastException before mb_2 is reached.
            default:
                return mb_2.a(this.handler, (core.Unit) obj);
        }
    }
}
