/*
 * Captures four strings and a map. On each call it passes them in constructor order, with the
 * argument cast to Ge, to one of two static Lf methods chosen by kind. The fields are final, so
 * every invocation reuses the same map reference and strings.
 */
package app.dispatch2;

import ch.datatrans.payment.Ge;
import ch.datatrans.payment.Lf;

import java.util.Map;

public final class PaymentFormDispatcher implements functions.Function1 {
    public final int kind;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final Map params;

    public PaymentFormDispatcher(int i, String first, String second, String third, String fourth, Map params) {
        this.kind = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.params = params;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kind 0 calls the six-argument Lf.a. Any other kind calls Lf.b with identical
            // arguments. Because all four strings share one type, swapping constructor arguments
            // would reorder them without any error.
            case 0: {
                String first = this.first;
                String second = this.second;
                String third = this.third;
                String fourth = this.fourth;
                Map params = this.params;
                return Lf.a(first, second, third, fourth, params, (Ge) obj);
            }
            default: {
                String first = this.first;
                String second = this.second;
                String third = this.third;
                String fourth = this.fourth;
                Map params = this.params;
                return Lf.b(first, second, third, fourth, params, (Ge) obj);
            }
        }
    }
}
