/*
 * No-argument function over one M2 instance that returns the result of one of five M2 methods,
 * with kind chosen at construction.
 */
package app.dispatch2;

import ch.datatrans.payment.M2;

import functions.Function0;

public final class PaymentMethodSupplier implements Function0 {
    public final int kind;
    public final M2 paymentMethod;

    public PaymentMethodSupplier(M2 paymentMethod, int i) {
        this.kind = i;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // The mapping is not alphabetical: 0 goes to b, 1 to a, 2 to c, 3 to e, and 4 or any
            // unlisted kind to d.
            case 0:
                return M2.b(this.paymentMethod);
            case 1:
                return M2.a(this.paymentMethod);
            case 2:
                return M2.c(this.paymentMethod);
            case 3:
                return M2.e(this.paymentMethod);
            default:
                return M2.d(this.paymentMethod);
        }
    }
}
