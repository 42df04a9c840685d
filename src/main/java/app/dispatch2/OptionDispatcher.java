/*
 * Gives a no-argument function over one O1 instance that returns the result of one of six O1
 * methods chosen by kind.
 */
package app.dispatch2;

import ch.datatrans.payment.O1;

import functions.Function0;

public final class OptionDispatcher implements Function0 {
    public final int kind;
    public final O1 field;

    public OptionDispatcher(O1 field, int i) {
        this.kind = i;
        this.field = field;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return O1.c(this.field);
            case 1:
                return O1.d(this.field);
            // Kind 2 calls O1.h, so kind numbers do not follow method letters. Kind 5 and any
            // value outside 0 to 4 call O1.b.
            case 2:
                return O1.h(this.field);
            case 3:
                return O1.e(this.field);
            case 4:
                return O1.a(this.field);
            default:
                return O1.b(this.field);
        }
    }
}
