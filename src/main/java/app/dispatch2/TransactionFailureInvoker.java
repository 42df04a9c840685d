/*
 * Wraps a Td as a one-argument function that always calls Td.a with the target, the kind tag
 * deciding only whether the argument is cast to String, TransactionException, t4_2 or Unit.
 */
package app.dispatch2;

import ch.datatrans.payment.Td;
import ch.datatrans.payment.exception.TransactionException;
import ch.datatrans.payment.t4_2;

import core.Unit;
import functions.Function1;

public final class TransactionFailureInvoker implements Function1 {

    public final Td target;
    public final int kind;

    public TransactionFailureInvoker(Td target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                return Td.a(target, (String) argument);
            case 1:
                return Td.a(target, (TransactionException) argument);
            case 2:
                return Td.a(target, (t4_2) argument);
            // Kind 3 and any value outside 0–2 take the Unit branch.
            default:
                return Td.a(target, (Unit) argument);
        }
    }
}
