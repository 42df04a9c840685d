/*
 * Two-argument function bound to one M2 instance. Kind decides whether the first argument is
 * treated as an Exception or an X0, and the second is cast to Q3 either way.
 */
package app.dispatch2;

import ch.datatrans.payment.M2;
import ch.datatrans.payment.Q3;
import ch.datatrans.payment.X0;

public final class ExceptionResultDispatcher implements functions.Function2 {
    public final int kind;
    public final M2 processor;

    public ExceptionResultDispatcher(M2 processor, int i) {
        this.kind = i;
        this.processor = processor;
    }

    @Override
    public final Object invoke(Object value, Object state) {
        switch (this.kind) {
            case 0:
                return M2.a(this.processor, (Exception) value, (Q3) state);
            // Non-zero kinds take the X0 overload of M2.a. The cast alone selects it.
            default:
                return M2.a(this.processor, (X0) value, (Q3) state);
        }
    }
}
