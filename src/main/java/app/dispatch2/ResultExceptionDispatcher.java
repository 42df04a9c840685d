/*
 * Two-argument function over one m0_2 processor. Kind 0 treats the first argument as an Exception
 * and any other kind treats it as an X0, while the second is cast to Q3 either way.
 */
package app.dispatch2;

import ch.datatrans.payment.Q3;
import ch.datatrans.payment.X0;
import ch.datatrans.payment.m0_2;

public final class ResultExceptionDispatcher implements functions.Function2 {
    public final int kind;
    public final m0_2 processor;

    public ResultExceptionDispatcher(m0_2 processor, int i) {
        this.kind = i;
        this.processor = processor;
    }

    @Override
    public final Object invoke(Object value, Object state) {
        switch (this.kind) {
            // Both branches call m0_2.a. The cast alone selects the overload, so a wrong type
            // throws ClassCastException first.
            case 0:
                return m0_2.a(this.processor, (Exception) value, (Q3) state);
            default:
                return m0_2.a(this.processor, (X0) value, (Q3) state);
        }
    }
}
