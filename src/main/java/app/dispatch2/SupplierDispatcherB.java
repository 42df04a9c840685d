/*
 * No-argument function over one C3 source that returns the result of one of six C3 methods
 * selected by kind.
 */
package app.dispatch2;

import ch.datatrans.payment.C3;

import functions.Function0;

public final class SupplierDispatcherB implements Function0 {
    public final int kind;
    public final C3 source;

    public SupplierDispatcherB(C3 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // The mapping is 0 b, 1 a, 2 e, 3 c, 4 f, and 5 or any unlisted kind d. Kind order and
            // method letters do not line up.
            case 0:
                return C3.b(this.source);
            case 1:
                return C3.a(this.source);
            case 2:
                return C3.e(this.source);
            case 3:
                return C3.c(this.source);
            case 4:
                return C3.f(this.source);
            default:
                return C3.d(this.source);
        }
    }
}
