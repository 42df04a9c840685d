/*
 * Binds a MenuItem into a function of one Boolean: kind 0 calls O1.a, kind 1 calls r3_2.a, and any
 * other kind calls r3_2.b, each with the item and the flag.
 */
package app.dispatch2;

import android.view.MenuItem;

import ch.datatrans.payment.O1;
import ch.datatrans.payment.r3_2;

import functions.Function1;

public final class MenuItemToggleInvoker implements Function1 {

    public final MenuItem item;
    public final int kind;

    public MenuItemToggleInvoker(MenuItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                return O1.a(item, (Boolean) argument);
            case 1:
                return r3_2.a(item, (Boolean) argument);
            default:
                return r3_2.b(item, (Boolean) argument);
        }
    }
}
