/*
 * Supplies a value from a fixed Ue target with no argument: kind 0 returns Ue.a(target), and any
 * other kind returns Ue.b(target).
 */
package app.database.query;

import com.zalririx.sdk.internal.Ue;

public final class EventQuerySupplierAdapter implements ib.a_2 {
    public final int kind;
    public final Ue target;

    public EventQuerySupplierAdapter(Ue target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public Object invoke() {
        if (kind == 0) {
            return Ue.a(target);
        }
        return Ue.b(target);
    }
}
