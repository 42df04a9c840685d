/*
 * Binds an S0 and a ConstraintLayout into a one-argument function; the kind tag picks between S0.a
 * and S0.b, each taking either a Boolean or an s0_2 as the last argument.
 */
package app.dispatch2;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.datatrans.payment.S0;
import ch.datatrans.payment.s0_2;

import functions.Function1;

public final class LayoutToggleInvoker implements Function1 {

    public final S0 target;
    public final ConstraintLayout layout;
    public final int kind;

    public LayoutToggleInvoker(S0 target, ConstraintLayout layout, int kind) {
        this.target = target;
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        // Every branch reads the same layout field; only the cast and the called method differ.
        ConstraintLayout constraintLayout;
        switch (kind) {
            case 0:
                constraintLayout = this.layout;
                // Kind 0 sends a Boolean to S0.b, kind 1 an s0_2 to S0.b, kind 2 an s0_2 to S0.a,
                // and any other kind a Boolean to S0.a.
                Boolean flag = (Boolean) argument;
                return S0.b(this.target, constraintLayout, flag);
            case 1:
                constraintLayout = this.layout;
                s0_2 state2 = (s0_2) argument;
                return S0.b(this.target, constraintLayout, state2);
            case 2:
                constraintLayout = this.layout;
                state2 = (s0_2) argument;
                return S0.a(this.target, constraintLayout, state2);
            default:
                constraintLayout = this.layout;
                flag = (Boolean) argument;
                return S0.a(this.target, constraintLayout, flag);
        }
    }
}
