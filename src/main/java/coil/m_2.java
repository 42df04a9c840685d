package coil;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import coil.RealImageLoader;

/**
 * Resume state for RealImageLoader.executeMain; five object locals are held in L$0 to L$4.
 */
public final class m_2 extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;

    final RealImageLoader this$0;

    public m_2(final RealImageLoader owner, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call to executeMain as a resume of this continuation.
        this.label |= Integer.MIN_VALUE;
        return RealImageLoader.access$executeMain(this.this$0, null, 0, this);
    }
}
