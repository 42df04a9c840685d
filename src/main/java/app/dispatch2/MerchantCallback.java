/*
 * Holds an X8 value and an options map. When invoked with a Ge value, it forwards all three to one
 * of five three-argument static Lf methods, and only the kind field differs between instances
 * holding the same data.
 */
package app.dispatch2;

import ch.datatrans.payment.Ge;
import ch.datatrans.payment.Lf;
import ch.datatrans.payment.X8;

import java.util.Map;

import ib.Function1;

public final class MerchantCallback implements Function1 {
    public final int kind;
    public final X8 merchant;
    public final Map options;

    public MerchantCallback(X8 merchant, Map options, int kind) {
        this.kind = kind;
        this.merchant = merchant;
        this.options = options;
    }

    /**
     * The incoming value must be a Ge (or null); anything else throws ClassCastException in the
     * selected branch.
     */
    @Override
    public final Object invoke(Object p1) {
        // The mapping is 0 to e, 1 to b, 2 to a, 3 to c, and any other value to d. A kind outside
        // 0 to 3 therefore runs d rather than failing.
        switch (kind) {
            case 0: {
                Map options = this.options;
                Ge state = (Ge) p1;
                return Lf.e(merchant, options, state);
            }
            case 1: {
                Map options = this.options;
                Ge state = (Ge) p1;
                return Lf.b(merchant, options, state);
            }
            case 2: {
                Map options = this.options;
                Ge state = (Ge) p1;
                return Lf.a(merchant, options, state);
            }
            case 3: {
                Map options = this.options;
                Ge state = (Ge) p1;
                return Lf.c(merchant, options, state);
            }
            default: {
                Map options = this.options;
                Ge state = (Ge) p1;
                return Lf.d(merchant, options, state);
            }
        }
    }
}
