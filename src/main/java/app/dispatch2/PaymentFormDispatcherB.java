/*
 * Stores three strings and a map. When invoked, it hands them, followed by the Ge-cast argument,
 * to Lf.a for kind 0 or Lf.b for any other kind.
 */
package app.dispatch2;

import ch.datatrans.payment.Ge;
import ch.datatrans.payment.Lf;

import java.util.Map;

public final class PaymentFormDispatcherB implements functions.Function1 {
    public final int kind;
    public final String first;
    public final String second;
    public final String third;
    public final Map params;

    public PaymentFormDispatcherB(int i, String first, String second, String third, Map params) {
        this.kind = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.params = params;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // The order sent to Lf is first, second, third, params, then the Ge value. These
            // overloads take five arguments, unlike the six taken from PaymentFormDispatcher, and
            // a non-Ge argument throws ClassCastException.
            case 0: {
                String first = this.first;
                String second = this.second;
                String third = this.third;
                Map params = this.params;
                return Lf.a(first, second, third, params, (Ge) obj);
            }
            default: {
                String first = this.first;
                String second = this.second;
                String third = this.third;
                Map params = this.params;
                return Lf.b(first, second, third, params, (Ge) obj);
            }
        }
    }
}
