/*
 * Forwards a view click to one of three static S0 methods chosen by the kind tag, passing the
 * stored S0 and the clicked view.
 */
package app.dispatch2;

import android.view.View;

import ch.datatrans.payment.S0;

public final class ClickActionListener implements View.OnClickListener {

    public final S0 target;
    public final int kind;

    public ClickActionListener(S0 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                S0.c(target, view);
                return;
            case 1:
                S0.a(target, view);
                return;
            // Reached for kind 2 and every value other than 0 and 1.
            default:
                S0.b(target, view);
        }
    }
}
