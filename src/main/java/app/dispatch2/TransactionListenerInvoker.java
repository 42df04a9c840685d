/*
 * Binds a TransactionListener into a one-argument function that calls Sb.a with a
 * TransactionSuccess for kind 0, a TransactionException for kind 1, or a boolean for any other
 * kind.
 */
package app.dispatch2;

import ch.datatrans.payment.Sb;
import ch.datatrans.payment.api.TransactionListener;
import ch.datatrans.payment.api.TransactionSuccess;
import ch.datatrans.payment.exception.TransactionException;

import functions.Function1;

public final class TransactionListenerInvoker implements Function1 {

    public final TransactionListener listener;
    public final int kind;

    public TransactionListenerInvoker(TransactionListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                return Sb.a(listener, (TransactionSuccess) argument);
            case 1:
                return Sb.a(listener, (TransactionException) argument);
            default:
                // Unboxing to boolean makes a null argument throw NullPointerException here,
                // unlike the other branches, which pass null on to Sb.a.
                boolean cancelled = (Boolean) argument;
                return Sb.a(listener, cancelled);
        }
    }
}
