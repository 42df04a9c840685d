/*
 * Captures a W8, a payment method type, a Q5, a label and a map, and on each Ge argument passes
 * all six values to one of Lf.a through Lf.e according to the kind tag.
 */
package app.dispatch2;

import ch.datatrans.payment.Ge;
import ch.datatrans.payment.Lf;
import ch.datatrans.payment.Q5;
import ch.datatrans.payment.W8;
import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.util.Map;

import functions.Function1;

public final class PaymentMethodTypeInvoker implements Function1 {

    public final W8 source;
    public final PaymentMethodType type;
    public final Q5 option;
    public final String label;
    /**
     * Held by reference, so entries added to the map later are visible to the Lf call.
     */
    public final Map params;
    public final int kind;

    public PaymentMethodTypeInvoker(
            W8 source,
            PaymentMethodType type,
            Q5 option,
            String label,
            Map params,
            int kind) {
        this.source = source;
        this.type = type;
        this.option = option;
        this.label = label;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        Ge state;
        // Kind 0 maps to a, 1 to b, 2 to c, 3 to d, and kind 4 or any other value to e; every
        // branch uses the same argument order.
        switch (kind) {
            case 0:
                state = (Ge) argument;
                return Lf.a(source, type, option, label, params, state);
            case 1:
                state = (Ge) argument;
                return Lf.b(source, type, option, label, params, state);
            case 2:
                state = (Ge) argument;
                return Lf.c(source, type, option, label, params, state);
            case 3:
                state = (Ge) argument;
                return Lf.d(source, type, option, label, params, state);
            default:
                state = (Ge) argument;
                return Lf.e(source, type, option, label, params, state);
        }
    }
}
