/*
 * Turns one Ba instance into a one-argument function whose behaviour is fixed by kind at
 * construction. Each branch casts the argument to the type its Ba method takes and returns that
 * method's result.
 */
package app.dispatch2;

import ch.datatrans.payment.Ba;
import ch.datatrans.payment.exception.TransactionException;
import ch.datatrans.payment.t4_2;

public final class AuthorizationDispatcher implements functions.Function1 {
    public final int kind;
    public final Ba authorization;

    public AuthorizationDispatcher(Ba authorization, int i) {
        this.kind = i;
        this.authorization = authorization;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Ba.a(this.authorization, (core.Unit) obj);
            case 1:
                return Ba.b(this.authorization, (core.Unit) obj);
            case 2:
                return Ba.a(this.authorization, (TransactionException) obj);
            // Kinds 0 and 1 both take a core.Unit but call different methods. Kind 3, and any
            // value above 3 or below 0, lands here and expects a t4_2.
            default:
                return Ba.a(this.authorization, (t4_2) obj);
        }
    }
}
