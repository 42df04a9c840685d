/*
 * Adapts one of four static calls to a single-argument function, choosing the call by the kind tag
 * fixed at construction and handing it the stored target and source plus the invocation argument.
 */
package app.dispatch2;

import android.view.MenuItem;
import android.widget.Button;

import androidx.lifecycle.z0_2;

import ch.datatrans.payment.O1;
import ch.datatrans.payment.Pa;
import ch.datatrans.payment.S0;
import ch.datatrans.payment.Xa;
import ch.datatrans.payment.paymentmethods.CvvOnlyCard;
import ch.datatrans.payment.r3_2;

import functions.Function1;

public final class CardActionInvoker implements Function1 {

    /**
     * Untyped so one class can carry receivers of different types; each branch casts target and
     * source to the types its own call expects.
     */
    public final Object target;
    public final Object source;
    public final int kind;

    public CardActionInvoker(int kind, Object target, Object source) {
        this.target = target;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                return O1.a(
                        (O1) target,
                        (Pa) source,
                        (CvvOnlyCard) argument);
            case 1:
                return S0.a((Button) target, (S0) source, (String) argument);
            case 2:
                return Xa.a((Xa) target, (z0_2) source, argument);
            // Kind 3 and every value outside 0–2 end here, with target cast to MenuItem.
            default:
                return r3_2.a((MenuItem) target, (r3_2) source, (Boolean) argument);
        }
    }
}
