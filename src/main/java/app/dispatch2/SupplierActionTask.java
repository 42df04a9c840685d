/*
 * Wraps a Ka as a no-argument function returning Ka.a, Ka.b or Ka.c of the stored target for kind
 * 0, kind 1 or any other kind.
 */
package app.dispatch2;

import ch.datatrans.payment.Ka;

import functions.Function0;

public final class SupplierActionTask implements Function0 {

    public final Ka target;
    public final int kind;

    public SupplierActionTask(Ka target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Ka.a(target);
            case 1:
                return Ka.b(target);
            default:
                return Ka.c(target);
        }
    }
}
