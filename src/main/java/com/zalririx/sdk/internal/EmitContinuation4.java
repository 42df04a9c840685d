/*
 * Keeps the fields and resume value of a suspended UpsertingFlowCollector.emit call. invokeSuspend
 * records the value and re-enters emit with this object as its continuation.
 */
package com.zalririx.sdk.internal;

import java.util.ArrayList;

public final class EmitContinuation4 extends ab.c_2 {
    public Object L$0;
    public ge.a_2 L$2;
    public ArrayList L$3;
    public ib.n_2 L$5;
    public Object result;
    public int label;
    public final UpsertingFlowCollector this$0;

    public EmitContinuation4(UpsertingFlowCollector upsertingFlowCollector, za.d_2 continuation) {
        super(continuation);
        this.this$0 = upsertingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, e.g. label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
