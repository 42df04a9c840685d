/*
 * A zero-argument callback that passes its stored ShopLastPurchases to the wrapped one-argument
 * callback and returns Unit. Both branches of the kind switch make the same call, so the result
 * does not depend on kind.
 */
package ch.mnc.zvv.oneapp.business.shop;

import ch.mnc.zvv.oneapp.models.ShopLastPurchases;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PurchaseCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final ShopLastPurchases purchases;

    public PurchaseCallback(Function1 function1, ShopLastPurchases shopLastPurchases, int i10) {
        this.kind = i10;
        this.callback = function1;
        this.purchases = shopLastPurchases;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.purchases);
                break;
            default:
                this.callback.invoke(this.purchases);
                break;
        }
        return Unit.INSTANCE;
    }
}
