/*
 * No-argument function over one Jc source. It returns Jc.b's result for kind 0, Jc.c's for kind 1,
 * and Jc.a's for kind 2 or any other value.
 */
package app.dispatch2;

import ch.datatrans.payment.Jc;

import functions.Function0;

public final class TripleSupplierDispatcher implements Function0 {
    public final int kind;
    public final Jc source;

    public TripleSupplierDispatcher(Jc source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Jc.b(this.source);
            case 1:
                return Jc.c(this.source);
            // Negative kinds land here as well.
            default:
                return Jc.a(this.source);
        }
    }
}
