/*
 * Wraps one gg instance as a one-argument function. Kind selects both the gg method and the type
 * the argument is cast to before the call.
 */
package app.dispatch2;

import ch.datatrans.payment.exception.TransactionException;
import ch.datatrans.payment.gg;
import ch.datatrans.payment.t4_2;

public final class TransactionDispatcher implements functions.Function1 {
    public final int kind;
    public final gg transaction;

    public TransactionDispatcher(gg transaction, int i) {
        this.kind = i;
        this.transaction = transaction;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return gg.a(this.transaction, (String) obj);
            // core.Unit reaches four methods: kind 1 calls gg.a, 2 calls gg.b, 5 calls gg.c, and 6
            // or any unlisted kind calls gg.d. Kind 0 is the only String path, and kinds 3 and 4
            // take a TransactionException or a t4_2.
            case 1:
                return gg.a(this.transaction, (core.Unit) obj);
            case 2:
                return gg.b(this.transaction, (core.Unit) obj);
            case 3:
                return gg.a(this.transaction, (TransactionException) obj);
            case 4:
                return gg.a(this.transaction, (t4_2) obj);
            case 5:
                return gg.c(this.transaction, (core.Unit) obj);
            default:
                return gg.d(this.transaction, (core.Unit) obj);
        }
    }
}
