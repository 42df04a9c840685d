/*
 * Routes one incoming value to an a overload on a captured e0_2 builder. The kind decides which
 * type the argument is cast to, and so which overload runs.
 */
package app.dispatch2;

import ch.datatrans.payment.paymentmethods.Card;
import ch.datatrans.payment.ud;

import java.util.List;

import ib.Function1;

public final class PaymentDataFunction implements Function1 {
    public final int kind;
    public final ch.datatrans.payment.e0_2 builder;

    public PaymentDataFunction(ch.datatrans.payment.e0_2 builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kind and argument type must agree: kind 5 with a String throws ClassCastException, while
        // kind 6, any larger value or any negative value casts to String. The overload follows the
        // cast, not the runtime type of the argument.
        switch (kind) {
            case 0:
                return ch.datatrans.payment.e0_2.a(builder, (List) p1);
            case 1:
                return ch.datatrans.payment.e0_2.a(builder, (ud) p1);
            case 2:
                return ch.datatrans.payment.e0_2.a(builder, (ch.datatrans.payment.s0_2) p1);
            case 3:
                return ch.datatrans.payment.e0_2.a(builder, (ch.datatrans.payment.t0_2) p1);
            case 4:
                return ch.datatrans.payment.e0_2.a(builder, (ch.datatrans.payment.h0_2) p1);
            case 5:
                return ch.datatrans.payment.e0_2.a(builder, (Card) p1);
            default:
                return ch.datatrans.payment.e0_2.a(builder, (String) p1);
        }
    }
}
