/*
 * Wraps a W4 as a one-argument function whose kind tag picks which static W4 call receives it,
 * casting the argument to a PaymentDataRequest, Unit, TransactionException, t4_2, Boolean or Ae.
 */
package app.dispatch2;

import ch.datatrans.payment.Ae;
import ch.datatrans.payment.W4;
import ch.datatrans.payment.exception.TransactionException;
import ch.datatrans.payment.t4_2;

import com.google.android.gms.wallet.PaymentDataRequest;

import core.Unit;
import functions.Function1;

public final class PaymentRequestInvoker implements Function1 {

    public final W4 target;
    public final int kind;

    public PaymentRequestInvoker(W4 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                return W4.a(target, (PaymentDataRequest) argument);
            case 1:
                return W4.a(target, (Unit) argument);
            // Kinds 1 and 2 both take a Unit, but kind 1 goes to W4.a and kind 2 to W4.b.
            case 2:
                return W4.b(target, (Unit) argument);
            case 3:
                return W4.a(target, (TransactionException) argument);
            case 4:
                return W4.a(target, (t4_2) argument);
            case 5:
                return W4.a(target, (Boolean) argument);
            default:
                return W4.a(target, (Ae) argument);
        }
    }
}
