/*
 * Holds two maps and, given a Ge, hands them to one of three Lf methods: b for kind 0, a for kind
 * 1, c for every other kind.
 */
package app.dispatch2;

import ch.datatrans.payment.Ge;
import ch.datatrans.payment.Lf;

import java.util.Map;

import functions.Function1;

public final class PaymentMapPairListInvoker implements Function1 {

    public final Map first;
    public final Map second;
    public final int kind;

    public PaymentMapPairListInvoker(Map first, Map second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        Ge state;
        // The argument must be a Ge or null; another type throws ClassCastException before Lf is
        // called.
        switch (kind) {
            case 0:
                state = (Ge) argument;
                return Lf.b(first, second, state);
            case 1:
                state = (Ge) argument;
                return Lf.a(first, second, state);
            default:
                state = (Ge) argument;
                return Lf.c(first, second, state);
        }
    }
}
