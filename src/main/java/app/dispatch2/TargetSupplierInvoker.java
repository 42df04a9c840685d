/*
 * A no-argument function on a stored S0: kind 0 returns S0.a of the target, and any other kind
 * returns S0.b of it.
 */
package app.dispatch2;

import ch.datatrans.payment.S0;

import functions.Function0;

public final class TargetSupplierInvoker implements Function0 {

    public final S0 target;
    public final int kind;

    public TargetSupplierInvoker(S0 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return S0.a(target);
            default:
                return S0.b(target);
        }
    }
}
