/*
 * Binds a td_2 and an Nb into a no-argument function that returns td_2.b of both for kind 0 and
 * td_2.a of both for any other kind.
 */
package app.dispatch2;

import ch.datatrans.payment.Nb;
import ch.datatrans.payment.td_2;

import functions.Function0;

public final class TargetSupplierPairInvoker implements Function0 {

    public final td_2 target;
    public final Nb option;
    public final int kind;

    public TargetSupplierPairInvoker(td_2 target, Nb option, int kind) {
        this.target = target;
        this.option = option;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return td_2.b(target, option);
            default:
                return td_2.a(target, option);
        }
    }
}
