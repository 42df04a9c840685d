/*
 * Defers a call that hands a ga_2 provider, a PaymentMethodType and a Function1 callback to one of
 * three static fa_2 methods. Invoke takes no argument, so everything the call needs is captured at
 * construction, and the callback is only passed along, never called here.
 */
package app.dispatch2;

import ch.datatrans.payment.fa_2;
import ch.datatrans.payment.ga_2;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import ib.Function0;
import ib.Function1;

public final class PaymentMethodTask implements Function0 {
    public final int kind;
    public final ga_2 provider;
    public final PaymentMethodType methodType;
    public final Function1 callback;

    public PaymentMethodTask(ga_2 provider, PaymentMethodType methodType, Function1 callback, int kind) {
        this.kind = kind;
        this.provider = provider;
        this.methodType = methodType;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // 0 runs fa_2.b and 1 runs fa_2.c; any other kind runs fa_2.a. The local copies only read
        // the final fields.
        switch (kind) {
            case 0: {
                PaymentMethodType methodType = this.methodType;
                Function1 callback = this.callback;
                return fa_2.b(provider, methodType, callback);
            }
            case 1: {
                PaymentMethodType methodType = this.methodType;
                Function1 callback = this.callback;
                return fa_2.c(provider, methodType, callback);
            }
            default: {
                PaymentMethodType methodType = this.methodType;
                Function1 callback = this.callback;
                return fa_2.a(provider, methodType, callback);
            }
        }
    }
}
