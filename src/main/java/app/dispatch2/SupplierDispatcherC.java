/*
 * No-argument function over one D4 source. Kind 0 calls D4.b and any other kind calls D4.a, so the
 * letters run opposite to the kinds.
 */
package app.dispatch2;

import ch.datatrans.payment.D4;

import functions.Function0;

public final class SupplierDispatcherC implements Function0 {
    public final int kind;
    public final D4 source;

    public SupplierDispatcherC(D4 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return D4.b(this.source);
            default:
                return D4.a(this.source);
        }
    }
}
