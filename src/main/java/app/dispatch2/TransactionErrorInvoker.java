/*
 * Wraps an L8 as a one-argument function; the kind tag picks L8.a, L8.b or L8.c and the cast picks
 * the overload, taking a String, Unit, TransactionException or t4_2.
 */
package app.dispatch2;

import ch.datatrans.payment.L8;
import ch.datatrans.payment.exception.TransactionException;
import ch.datatrans.payment.t4_2;

import core.Unit;
import functions.Function1;

public final class TransactionErrorInvoker implements Function1 {

    public final L8 target;
    public final int kind;

    public TransactionErrorInvoker(L8 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            // Kinds 0 and 2 take a String, kinds 1, 3 and 4 a Unit, kind 5 a TransactionException,
            // and kind 6 or any other value a t4_2.
            case 0:
                return L8.a(target, (String) argument);
            case 1:
                return L8.a(target, (Unit) argument);
            case 2:
                return L8.b(target, (String) argument);
            case 3:
                return L8.b(target, (Unit) argument);
            case 4:
                return L8.c(target, (Unit) argument);
            case 5:
                return L8.a(target, (TransactionException) argument);
            default:
                return L8.a(target, (t4_2) argument);
        }
    }
}
