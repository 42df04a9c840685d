/*
 * Continuation for the static p_2.a call, with five saved object slots, a label and the result.
 * Resuming stores the result, sets label's sign bit and re-enters p_2.a(owner, null, 0, this).
 */
package coil;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class m_2 extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;

    final p_2 this$0;

    public m_2(final p_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return p_2.a(this.this$0, null, 0, this);
    }
}
