/*
 * No-argument function over one N5 source. Kind 0 yields N5.b's result, and every other kind,
 * negatives included, yields N5.a's.
 */
package app.dispatch2;

import ch.datatrans.payment.N5;

import functions.Function0;

public final class SupplierDispatcherD implements Function0 {
    public final int kind;
    public final N5 source;

    public SupplierDispatcherD(N5 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return N5.b(this.source);
            default:
                return N5.a(this.source);
        }
    }
}
