package app.dispatch2;

import ch.datatrans.payment.Ge;
import ch.datatrans.payment.Lf;
import ch.datatrans.payment.Q5;
import ch.datatrans.payment.Y8;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.util.Map;

import functions.Function1;

/**
 * value is declared as Object, so Lf overloads are resolved with Object in that position. Callers
 * may pass any type.
 */
public final class PaymentTypeInvoker implements Function1 {

    public final Y8 source;
    public final PaymentMethodType type;
    public final Map params;
    public final Q5 option;
    public final Object value;
    public final int kind;

    public PaymentTypeInvoker(
            Y8 source,
            PaymentMethodType type,
            Map params,
            Q5 option,
            Object value,
            int kind) {
        this.source = source;
        this.type = type;
        this.params = params;
        this.option = option;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        Ge state;
        switch (kind) {
            case 0:
                state = (Ge) argument;
                return Lf.c(source, type, params, option, value, state);
            case 1:
                state = (Ge) argument;
                return Lf.e(source, type, params, option, value, state);
            case 2:
                state = (Ge) argument;
                return Lf.b(source, type, params, option, value, state);
            case 3:
                state = (Ge) argument;
                return Lf.a(source, type, params, option, value, state);
            // Kinds above 3 or below 0 all run Lf.d.
            default:
                state = (Ge) argument;
                return Lf.d(source, type, params, option, value, state);
        }
    }
}
