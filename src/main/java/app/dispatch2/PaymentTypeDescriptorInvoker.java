package app.dispatch2;

import ch.datatrans.payment.Ge;
import ch.datatrans.payment.Lf;
import ch.datatrans.payment.de_2;
import ch.datatrans.payment.fe_2;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.util.Map;

import functions.Function1;

/**
 * Captured values are passed in a fixed order. Only kind chooses among a to e, and others reach
 * Lf.e.
 */
public final class PaymentTypeDescriptorInvoker implements Function1 {

    public final fe_2 source;
    public final PaymentMethodType type;
    public final de_2 descriptor;
    public final Map params;
    public final int kind;

    public PaymentTypeDescriptorInvoker(
            fe_2 source,
            PaymentMethodType type,
            de_2 descriptor,
            Map params,
            int kind) {
        this.source = source;
        this.type = type;
        this.descriptor = descriptor;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        Ge state;
        switch (kind) {
            case 0:
                state = (Ge) argument;
                return Lf.b(source, type, descriptor, params, state);
            case 1:
                state = (Ge) argument;
                return Lf.d(source, type, descriptor, params, state);
            case 2:
                state = (Ge) argument;
                return Lf.c(source, type, descriptor, params, state);
            case 3:
                state = (Ge) argument;
                return Lf.a(source, type, descriptor, params, state);
            default:
                state = (Ge) argument;
                return Lf.e(source, type, descriptor, params, state);
        }
    }
}
