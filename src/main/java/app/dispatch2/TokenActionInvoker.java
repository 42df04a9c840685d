/*
 * Wraps a ue_2 as a function of one Unit argument, passed with the target to ue_2.a, ue_2.b or
 * ue_2.c for kind 0, 1 or any other kind.
 */
package app.dispatch2;

import ch.datatrans.payment.ue_2;

import core.Unit;
import functions.Function1;

public final class TokenActionInvoker implements Function1 {

    public final ue_2 target;
    public final int kind;

    public TokenActionInvoker(ue_2 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                return ue_2.a(target, (Unit) argument);
            case 1:
                return ue_2.b(target, (Unit) argument);
            default:
                return ue_2.c(target, (Unit) argument);
        }
    }
}
