/*
 * Binds an r3_2 target into a one-argument function. Kind chooses both the argument type
 * (Editable, List, Integer or String) and which r3_2 method receives it.
 */
package app.dispatch2;

import android.text.Editable;

import ch.datatrans.payment.r3_2;

import java.util.List;

public final class ListDispatcher implements functions.Function1 {
    public final int kind;
    public final r3_2 target;

    public ListDispatcher(r3_2 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return r3_2.a(this.target, (Editable) obj);
            // Lists go to r3_2.a, b or c for kinds 1, 2 and 6. Integers go to a, b or c for kinds
            // 3, 4 and 7 or any unlisted value.
            case 1:
                return r3_2.a(this.target, (List) obj);
            case 2:
                return r3_2.b(this.target, (List) obj);
            case 3:
                return r3_2.a(this.target, (Integer) obj);
            case 4:
                return r3_2.b(this.target, (Integer) obj);
            case 5:
                return r3_2.a(this.target, (String) obj);
            case 6:
                return r3_2.c(this.target, (List) obj);
            default:
                return r3_2.c(this.target, (Integer) obj);
        }
    }
}
