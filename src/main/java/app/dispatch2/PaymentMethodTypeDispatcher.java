/*
 * Binds an E9 handler and a PaymentMethodType, so that a later no-argument call hands both to E9.a
 * for kind 0 or to E9.b for any other kind.
 */
package app.dispatch2;

import ch.datatrans.payment.E9;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import functions.Function0;

public final class PaymentMethodTypeDispatcher implements Function0 {
    public final int kind;
    public final E9 handler;
    public final PaymentMethodType paymentMethodType;

    public PaymentMethodTypeDispatcher(E9 handler, PaymentMethodType paymentMethodType, int i) {
        this.kind = i;
        this.handler = handler;
        this.paymentMethodType = paymentMethodType;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The stored type is passed on as given. No check on it happens in this class.
                return E9.a(this.handler, this.paymentMethodType);
            default:
                return E9.b(this.handler, this.paymentMethodType);
        }
    }
}
