/*
 * No-argument function over one E5 source that returns the value of one of nine E5 methods
 * selected by kind.
 */
package app.dispatch2;

import ch.datatrans.payment.E5;

import functions.Function0;

public final class ProfileSupplierDispatcher implements Function0 {
    public final int kind;
    public final E5 source;

    public ProfileSupplierDispatcher(E5 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // The mapping is 0 a, 1 f, 2 e, 3 c, 4 d, 5 i, 6 g, 7 h, and 8 or any unlisted kind b. A
        // new case must be added before the default, or its kind would keep reaching E5.b.
        switch (this.kind) {
            case 0:
                return E5.a(this.source);
            case 1:
                return E5.f(this.source);
            case 2:
                return E5.e(this.source);
            case 3:
                return E5.c(this.source);
            case 4:
                return E5.d(this.source);
            case 5:
                return E5.i(this.source);
            case 6:
                return E5.g(this.source);
            case 7:
                return E5.h(this.source);
            default:
                return E5.b(this.source);
        }
    }
}
