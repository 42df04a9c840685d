/*
 * Captures a G0, a Y8, a saved payment method and a parameter map, then on each Ge argument
 * forwards all five to one of the Lf methods chosen by the kind tag.
 */
package app.dispatch2;

import ch.datatrans.payment.G0;
import ch.datatrans.payment.Ge;
import ch.datatrans.payment.Lf;
import ch.datatrans.payment.Y8;
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod;

import java.util.Map;

import functions.Function1;

public final class PaymentMethodMapInvoker implements Function1 {

    public final G0 gateway;
    public final Y8 payments;
    public final SavedPaymentMethod savedMethod;
    public final Map params;
    public final int kind;

    public PaymentMethodMapInvoker(
            G0 gateway,
            Y8 payments,
            SavedPaymentMethod savedMethod,
            Map params,
            int kind) {
        this.gateway = gateway;
        this.payments = payments;
        this.savedMethod = savedMethod;
        this.params = params;
        this.kind = kind;
    }

    /**
     * Sets the same fields as the other constructor with the first two parameters swapped; Java
     * tells the two apart by argument types, so either order yields an identical instance.
     */
    public PaymentMethodMapInvoker(
            Y8 payments,
            G0 gateway,
            SavedPaymentMethod savedMethod,
            Map params,
            int kind) {
        this.payments = payments;
        this.gateway = gateway;
        this.savedMethod = savedMethod;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        Ge state;
        switch (kind) {
            // Kinds 0–2 pass payments before gateway and kinds 3 and above pass gateway first, so
            // Lf.a and Lf.b each resolve to a different overload depending on that order.
            case 0:
                state = (Ge) argument;
                return Lf.a(payments, gateway, savedMethod, params, state);
            case 1:
                state = (Ge) argument;
                return Lf.c(payments, gateway, savedMethod, params, state);
            case 2:
                state = (Ge) argument;
                return Lf.b(payments, gateway, savedMethod, params, state);
            case 3:
                state = (Ge) argument;
                return Lf.b(gateway, payments, savedMethod, params, state);
            default:
                state = (Ge) argument;
                return Lf.a(gateway, payments, savedMethod, params, state);
        }
    }
}
