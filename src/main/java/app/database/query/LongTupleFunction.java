/*
 * Forwards four arguments to a static helper and stores no target. Kind 0 unboxes the first and
 * third arguments as Long for Ue.a; other kinds unbox only the first for oh.a.
 */
package app.database.query;

import com.zalririx.sdk.internal.Ue;
import com.zalririx.sdk.internal.oh;

// Tuple function adapters
public final class LongTupleFunction implements ib.p_2 {
    public final int kind;

    public LongTupleFunction(int kind) {
        this.kind = kind;
    }

    @Override public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        if (kind == 0) {
            return Ue.a(
                ((Long) arg1).longValue(), (String) arg2, ((Long) arg3).longValue(), (String) arg4);
        } else {
            return oh.a(
                ((Long) arg1).longValue(), (String) arg2, (String) arg3, (String) arg4);
        }
    }
}
