/*
 * Performs one of two actions on a HalftaxPlusShopActivity when invoked. Kind 0 reloads offers
 * through the activity's view model. Any other kind shows the cancellation dialog. Either way the
 * call returns Unit.INSTANCE.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShopActivityCallback implements Function0 {

    public final int kind;

    public final HalftaxPlusShopActivity activity;

    public ShopActivityCallback(HalftaxPlusShopActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        HalftaxPlusShopActivity activity = this.activity;
        if (kind != 0) {
            activity.showCancellationDialog();
        } else {
            int flags = 0;
            activity.getViewModel().reloadOffers();
        }
        return unit;
    }
}
