/*
 * Turns a stored w2 instance into a single-argument function: the kind tag picks one of eleven
 * static w2 calls, and the argument is cast to the parameter type that call takes.
 */
package app.dispatch2;

import ch.datatrans.payment.Ae;
import ch.datatrans.payment.M3;
import ch.datatrans.payment.Nb;
import ch.datatrans.payment.Y0;
import ch.datatrans.payment.exception.TransactionException;
import ch.datatrans.payment.paymentmethods.Card;
import ch.datatrans.payment.t4_2;
import ch.datatrans.payment.w2;

import core.Unit;
import functions.Function1;

public final class CardPaymentInvoker implements Function1 {

    public final w2 target;
    public final int kind;

    public CardPaymentInvoker(w2 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        // Several branches call w2.a with different argument types, so the cast picks the
        // overload; a mismatched argument throws ClassCastException before w2 is reached.
        switch (kind) {
            case 0:
                return w2.a(target, (Ae) argument);
            case 1:
                return w2.a(target, (Y0) argument);
            case 2:
                return w2.a(target, (Card) argument);
            case 3:
                return w2.a(target, (M3) argument);
            case 4:
                return w2.a(target, (Unit) argument);
            case 5:
                return w2.b(target, (Unit) argument);
            case 6:
                return w2.a(target, (t4_2) argument);
            case 7:
                return w2.a(target, (TransactionException) argument);
            case 8:
                return w2.a(target, (Nb) argument);
            case 9:
                return w2.a(target, (Boolean) argument);
            // Kind 10 and any value outside 0–9 end here, passing the argument as Unit to w2.c.
            default:
                return w2.c(target, (Unit) argument);
        }
    }
}
