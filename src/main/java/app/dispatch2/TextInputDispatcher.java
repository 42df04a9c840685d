/*
 * Adapts one O1 instance to a one-argument function with fourteen behaviours. Kind picks the
 * target O1 method, and each branch's cast picks which overload runs, so the caller must pass the
 * type that kind expects.
 */
package app.dispatch2;

import android.text.Editable;

import ch.datatrans.payment.O1;
import ch.datatrans.payment.Y0;
import ch.datatrans.payment.t4_2;
import ch.datatrans.payment.ud;

public final class TextInputDispatcher implements functions.Function1 {
    public final int kind;
    public final O1 field;

    public TextInputDispatcher(O1 field, int i) {
        this.kind = i;
        this.field = field;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Strings go to O1.b for kind 0 and to O1.a for kind 13 or any unlisted value.
            case 0:
                return O1.b(this.field, (String) obj);
            // Booleans are spread over five kinds: 1 goes to c, 2 to d, 3 to e, 8 to a and 10 to
            // b.
            case 1:
                return O1.c(this.field, (Boolean) obj);
            case 2:
                return O1.d(this.field, (Boolean) obj);
            case 3:
                return O1.e(this.field, (Boolean) obj);
            // Y0 values go to O1.b for kind 4 and O1.a for kind 12. Editables go to O1.a for kind
            // 5 and O1.b for kind 6.
            case 4:
                return O1.b(this.field, (Y0) obj);
            case 5:
                return O1.a(this.field, (Editable) obj);
            case 6:
                return O1.b(this.field, (Editable) obj);
            case 7:
                return O1.a(this.field, (Integer) obj);
            case 8:
                return O1.a(this.field, (Boolean) obj);
            case 9:
                return O1.a(this.field, (ud) obj);
            case 10:
                return O1.b(this.field, (Boolean) obj);
            case 11:
                return O1.a(this.field, (t4_2) obj);
            case 12:
                return O1.a(this.field, (Y0) obj);
            default:
                return O1.a(this.field, (String) obj);
        }
    }
}
