/*
 * Captures an H value and an options map, and invoking it with a Ge value forwards the three to
 * one of five static Lf methods. The method names overlap with MerchantCallback's, but the H
 * parameter type selects different overloads.
 */
package app.dispatch2;

import ch.datatrans.payment.Ge;
import ch.datatrans.payment.H;
import ch.datatrans.payment.Lf;

import java.util.Map;

import ib.Function1;

public final class PaymentRequestCallback implements Function1 {
    public final int kind;
    public final H request;
    public final Map options;

    public PaymentRequestCallback(H request, Map options, int kind) {
        this.kind = kind;
        this.request = request;
        this.options = options;
    }

    /**
     * A non-Ge argument fails at the cast with ClassCastException before any Lf method runs.
     */
    @Override
    public final Object invoke(Object p1) {
        // The mapping is 0 to b, 1 to d, 2 to e, 3 to c, and any other value to a. This order
        // differs from MerchantCallback, where kind 0 maps to e and the fallback is d.
        switch (kind) {
            case 0: {
                Map options = this.options;
                Ge state = (Ge) p1;
                return Lf.b(request, options, state);
            }
            case 1: {
                Map options = this.options;
                Ge state = (Ge) p1;
                return Lf.d(request, options, state);
            }
            case 2: {
                Map options = this.options;
                Ge state = (Ge) p1;
                return Lf.e(request, options, state);
            }
            case 3: {
                Map options = this.options;
                Ge state = (Ge) p1;
                return Lf.c(request, options, state);
            }
            default: {
                Map options = this.options;
                Ge state = (Ge) p1;
                return Lf.a(request, options, state);
            }
        }
    }
}
