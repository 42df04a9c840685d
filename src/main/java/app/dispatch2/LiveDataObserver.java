/*
 * Observes data changes for one O1 instance, passing each emitted value, uncast, to one of four O1
 * methods chosen by kind.
 */
package app.dispatch2;

import ch.datatrans.payment.O1;

public final class LiveDataObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final O1 target;

    public LiveDataObserver(O1 target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                O1.a(this.target, obj);
                return;
            case 1:
                O1.b(this.target, obj);
                return;
            case 2:
                O1.c(this.target, obj);
                return;
            // Kind 3 and any unlisted kind reach O1.d. No cast happens here, so the value's type
            // is only checked inside O1.
            default:
                O1.d(this.target, obj);
                return;
        }
    }
}
