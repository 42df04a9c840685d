/*
 * No-argument function over one p9_2 source. Kind 0 returns p9_2.b and any other value returns
 * p9_2.a, the reverse of letter order.
 */
package app.dispatch2;

import ch.datatrans.payment.p9_2;

import functions.Function0;

public final class SupplierDispatcherE implements Function0 {
    public final int kind;
    public final p9_2 source;

    public SupplierDispatcherE(p9_2 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return p9_2.b(this.source);
            default:
                return p9_2.a(this.source);
        }
    }
}
