/*
 * Binds an n_2 handler and an AuthorizationException, so that a later no-argument call passes both
 * to a static n_2 method chosen by kind.
 */
package app.dispatch2;

import ch.datatrans.payment.exception.AuthorizationException;
import ch.datatrans.payment.n_2;

import functions.Function0;

public final class AuthorizationErrorDispatcher implements Function0 {
    public final int kind;
    public final n_2 handler;
    public final AuthorizationException error;

    public AuthorizationErrorDispatcher(n_2 handler, AuthorizationException error, int i) {
        this.kind = i;
        this.handler = handler;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return n_2.a(this.handler, this.error);
            // Every kind other than 0 calls n_2.b with the same stored pair. Nothing is cast here,
            // so no argument type can fail.
            default:
                return n_2.b(this.handler, this.error);
        }
    }
}
