/*
 * No-argument function over one i5_2 source. Kind 0 returns i5_2.a's result and any other kind
 * returns i5_2.b's.
 */
package app.dispatch2;

import ch.datatrans.payment.i5_2;

import functions.Function0;

public final class SupplierDispatcher implements Function0 {
    public final int kind;
    public final i5_2 source;

    public SupplierDispatcher(i5_2 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return i5_2.a(this.source);
            // Negative kinds fall here too, because only 0 is matched explicitly.
            default:
                return i5_2.b(this.source);
        }
    }
}
