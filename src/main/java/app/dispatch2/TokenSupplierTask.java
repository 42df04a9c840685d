/*
 * A no-argument function on a stored t6 whose resourceId field only selects the call: t6.c for 0,
 * t6.b for 1, and t6.a for any other value.
 */
package app.dispatch2;

import ch.datatrans.payment.t6;

import functions.Function0;

public final class TokenSupplierTask implements Function0 {

    public final t6 target;
    public final int resourceId;

    public TokenSupplierTask(t6 target, int resourceId) {
        this.target = target;
        this.resourceId = resourceId;
    }

    @Override
    public final Object invoke() {
        switch (resourceId) {
            case 0:
                return t6.c(target);
            case 1:
                return t6.b(target);
            default:
                return t6.a(target);
        }
    }
}
