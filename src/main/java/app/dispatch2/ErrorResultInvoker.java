/*
 * Adapts S1 to a two-argument function whose second argument is always cast to Q3, while the first
 * is taken as an Exception for kind 0 or as an X0 otherwise.
 */
package app.dispatch2;

import ch.datatrans.payment.Q3;
import ch.datatrans.payment.S1;
import ch.datatrans.payment.X0;

import functions.Function2;

public final class ErrorResultInvoker implements Function2 {

    public final S1 target;
    public final int kind;

    public ErrorResultInvoker(S1 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument, Object argument2) {
        Q3 holder;
        switch (kind) {
            case 0:
                Exception ex = (Exception) argument;
                holder = (Q3) argument2;
                return S1.a(target, ex, holder);
            default:
                // Both branches call S1.a; the static type of the first argument decides which
                // overload runs.
                X0 loggingResult = (X0) argument;
                holder = (Q3) argument2;
                return S1.a(target, loggingResult, holder);
        }
    }
}
