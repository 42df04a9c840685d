package app.database.query;

import com.zalririx.sdk.internal.Ue;
import com.zalririx.sdk.internal.oh;

import kotlin.jvm.functions.Function1;

import z8.b_2;

// Mapper function adapters
public final class ResultMapperAdapter implements Function1 {
    public final int kind;
    public final kotlin.jvm.functions.Function4 target;

    public ResultMapperAdapter(kotlin.jvm.functions.Function4 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind 0 maps through Ue and any other kind through oh. arg must be a b_2.
     */
    @Override public Object invoke(Object arg) {
        if (kind == 0) {
            return Ue.a(target, (b_2) arg);
        }
        return oh.a(target, (b_2) arg);
    }
}
