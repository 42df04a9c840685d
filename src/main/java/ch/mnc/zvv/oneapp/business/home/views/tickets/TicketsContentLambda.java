/*
 * Renders one of three composables behind a single ib.n_2 type, chosen by kind: 0 draws
 * AppUtils2.ShopTile, 1 AppComposables.ErrorBanner and anything else
 * UiHelpers.showPriceWithCurrency, each with the stored modifier and the composer taken from the
 * first invoke argument.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets;

import app.ui.support.UiHelpers;

import app.util3.AppUtils2;

import composables.AppComposables;

public final class TicketsContentLambda implements ib.n_2 {
    public final int kind;
    public final int flags;
    public final androidx.compose.ui.t modifier;

    /**
     * The overloads differ only in parameter order and count: (int, modifier, int) sets kind 2,
     * (modifier, int) kind 1 and (modifier, int, int) kind 0, so picking the wrong one changes
     * which composable is shown.
     */
    public TicketsContentLambda(int flags, androidx.compose.ui.t modifier, int i) {
        this.kind = 2;
        this.flags = flags;
        this.modifier = modifier;
    }

    public TicketsContentLambda(androidx.compose.ui.t modifier, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.flags = flags;
    }

    public TicketsContentLambda(androidx.compose.ui.t modifier, int flags, int i) {
        this.kind = 0;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        int i = this.kind;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj0;
        switch(i) {
            case 0: {
                int changed = androidx.compose.runtime.c_2.J(1);
                AppUtils2.ShopTile(this.flags, changed, composer, this.modifier);
                break;
            }
            case 1: {
                // Only this branch feeds flags into the changed bits: for flags 6, J receives 6 |
                // 1 = 7; the other branches pass flags as a plain value and J(1).
                int changed = androidx.compose.runtime.c_2.J(this.flags | 1);
                AppComposables.ErrorBanner(this.modifier, composer, changed);
                break;
            }
            default: {
                int changed = androidx.compose.runtime.c_2.J(1);
                UiHelpers.showPriceWithCurrency(this.flags, changed, composer, this.modifier);
                break;
            }
        }
        return va.b0_2.a;
    }
}
