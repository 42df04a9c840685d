/*
 * Supplies a value from a fixed oh target with no argument: kind 0 calls oh.c, kind 1 calls oh.a,
 * and any other kind calls oh.b.
 */
package app.database.query;

import com.zalririx.sdk.internal.oh;

// Supplier adapters
public final class ObjectSupplierAdapter implements ib.a_2 {
    public final int kind;
    public final oh target;

    public ObjectSupplierAdapter(oh target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public Object invoke() {
        if (kind == 0) {
            return oh.c(target);
        }
        if (kind == 1) {
            return oh.a(target);
        }
        return oh.b(target);
    }
}
