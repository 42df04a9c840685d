/*
 * Binds an n_2 handler and an Nb value, so that a later no-argument call forwards both to one of
 * two n_2 methods.
 */
package app.dispatch2;

import ch.datatrans.payment.Nb;
import ch.datatrans.payment.n_2;

import functions.Function0;

public final class HandlerValueDispatcher implements Function0 {
    public final int kind;
    public final n_2 handler;
    public final Nb value;

    public HandlerValueDispatcher(n_2 handler, Nb value, int i) {
        this.kind = i;
        this.handler = handler;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Here kind 0 maps to n_2.b and other kinds to n_2.a, the reverse of
            // AuthorizationErrorDispatcher. The two classes' kind values are therefore not
            // interchangeable.
            case 0:
                return n_2.b(this.handler, this.value);
            default:
                return n_2.a(this.handler, this.value);
        }
    }
}
