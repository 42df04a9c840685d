/*
 * Maps a b_2 value by handing it, together with a stored four-argument function of the ib.p_2 type
 * that LongTupleFunction implements, to Ue.a when kind is 0 and to oh.a otherwise.
 */
package app.database.query;

import com.zalririx.sdk.internal.Ue;
import com.zalririx.sdk.internal.oh;

import ib.k_2;

import z8.b_2;

// Mapper function adapters
public final class ResultMapperAdapter implements k_2 {
    public final int kind;
    public final ib.p_2 target;

    public ResultMapperAdapter(ib.p_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public Object invoke(Object arg) {
        if (kind == 0) {
            return Ue.a(target, (b_2) arg);
        }
        return oh.a(target, (b_2) arg);
    }
}
