/*
 * Adapts one i6 instance to a one-argument function with nine behaviours picked by kind at
 * construction. Each branch casts the argument to the type its i6 method takes and returns that
 * method's result.
 */
package app.dispatch2;

import ch.datatrans.payment.J9;
import ch.datatrans.payment.exception.TransactionException;
import ch.datatrans.payment.i6;
import ch.datatrans.payment.t4_2;
import ch.datatrans.payment.ud;

public final class InstrumentDispatcher implements functions.Function1 {
    public final int kind;
    public final i6 instrument;

    public InstrumentDispatcher(i6 instrument, int i) {
        this.kind = i;
        this.instrument = instrument;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return i6.a(this.instrument, (J9) obj);
            // core.Unit arguments go to three distinct methods: kind 1 calls i6.b, kind 2 calls
            // i6.c and kind 5 calls i6.a.
            case 1:
                return i6.b(this.instrument, (core.Unit) obj);
            case 2:
                return i6.c(this.instrument, (core.Unit) obj);
            case 3:
                return i6.a(this.instrument, (TransactionException) obj);
            case 4:
                return i6.a(this.instrument, (t4_2) obj);
            case 5:
                return i6.a(this.instrument, (core.Unit) obj);
            case 6:
                return i6.a(this.instrument, (Boolean) obj);
            // Booleans split the same way: kind 6 goes to i6.a and kind 7 to i6.b. Kind 8, or any
            // unlisted value, expects a ud and throws ClassCastException for anything else.
            case 7:
                return i6.b(this.instrument, (Boolean) obj);
            default:
                return i6.a(this.instrument, (ud) obj);
        }
    }
}
