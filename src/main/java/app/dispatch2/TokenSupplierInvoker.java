/*
 * A no-argument function on a stored ue_2 that returns ue_2.c of it for kind 0 and ue_2.b for
 * every other kind.
 */
package app.dispatch2;

import ch.datatrans.payment.ue_2;

import functions.Function0;

public final class TokenSupplierInvoker implements Function0 {

    public final ue_2 target;
    public final int kind;

    public TokenSupplierInvoker(ue_2 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ue_2.c(target);
            default:
                return ue_2.b(target);
        }
    }
}
