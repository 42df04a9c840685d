/*
 * Passes one argument to an overload of qb.a with a fixed qb target. Kind decides how arg is cast,
 * and so which overload runs: 0 means a List, 1 a Throwable, and anything else a
 * PositionProviderStatus.
 */
package app.database.query;

import com.zalririx.sdk.internal.domains.PositionProviderStatus;
import com.zalririx.sdk.internal.qb;

import ib.k_2;

import java.util.List;

public final class ListConsumerAdapter implements k_2 {
    public final int kind;
    public final qb target;

    public ListConsumerAdapter(qb target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public Object invoke(Object arg) {
        if (kind == 0) {
            return qb.a(target, (List) arg);
        }
        if (kind == 1) {
            return qb.a(target, (Throwable) arg);
        }

        return qb.a(target, (PositionProviderStatus) arg);
    }
}
