/*
 * Forwards a captured d_2 receipt and an incoming Ge value to Lf.a or Lf.b.
 */
package app.dispatch2;

import ch.datatrans.payment.Ge;
import ch.datatrans.payment.Lf;

import ib.Function1;

public final class ResultFunction implements Function1 {
    public final int kind;
    public final ch.datatrans.payment.d_2 receipt;

    public ResultFunction(ch.datatrans.payment.d_2 receipt, int kind) {
        this.kind = kind;
        this.receipt = receipt;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kind 0 calls a and any other value calls b; a non-Ge argument fails at the cast.
        switch (kind) {
            case 0:
                return Lf.a(receipt, (Ge) p1);
            default:
                return Lf.b(receipt, (Ge) p1);
        }
    }
}
