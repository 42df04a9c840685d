/*
 * Holds an e_2 and two maps and, when given a Ge, passes all four to Lf.a for kind 0 or Lf.b for
 * any other kind.
 */
package app.dispatch2;

import ch.datatrans.payment.Ge;
import ch.datatrans.payment.Lf;
import ch.datatrans.payment.e_2;

import java.util.Map;

import functions.Function1;

public final class PaymentMapPairInvoker implements Function1 {

    public final e_2 source;
    /**
     * The maps are held by reference, so changes made to them after construction are seen by the
     * later Lf call.
     */
    public final Map first;
    public final Map second;
    public final int kind;

    public PaymentMapPairInvoker(e_2 source, Map first, Map second, int kind) {
        this.source = source;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        Ge state;
        switch (kind) {
            case 0:
                state = (Ge) argument;
                return Lf.a(source, first, second, state);
            default:
                state = (Ge) argument;
                return Lf.b(source, first, second, state);
        }
    }
}
