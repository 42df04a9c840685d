/*
 * Passes one argument, together with a captured client, to a c7.a overload, with kind choosing the
 * cast applied to the argument.
 */
package app.dispatch2;

import ch.datatrans.payment.c7;
import ch.datatrans.payment.exception.TransactionException;
import ch.datatrans.payment.t4_2;

import va.Unit;

import ib.Function1;

public final class PaymentErrorHandler implements Function1 {
    public final int kind;
    public final c7 client;

    public PaymentErrorHandler(c7 client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kind 0 expects a String, 1 a TransactionException, 2 a t4_2, and any other value a Unit;
        // a mismatched argument throws ClassCastException.
        switch (kind) {
            case 0:
                return c7.a(client, (String) p1);
            case 1:
                return c7.a(client, (TransactionException) p1);
            case 2:
                return c7.a(client, (t4_2) p1);
            default:
                return c7.a(client, (Unit) p1);
        }
    }
}
