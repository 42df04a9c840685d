/*
 * Supplies a value from a fixed Y8 target with no argument: kind 0 returns Y8.a(target), and any
 * other kind returns Y8.b(target).
 */
package app.database.query;

import com.zalririx.sdk.internal.Y8;

public final class TrackerQuerySupplierAdapter implements ib.a_2 {
    public final int kind;
    public final Y8 target;

    public TrackerQuerySupplierAdapter(Y8 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public Object invoke() {
        if (kind == 0) {
            return Y8.a(target);
        }
        return Y8.b(target);
    }
}
