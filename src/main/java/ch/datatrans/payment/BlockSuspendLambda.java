package ch.datatrans.payment;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Two-argument suspend lambda that just runs block and returns its value as the coroutine result.
 */
public final class BlockSuspendLambda extends ab.i_2 implements ib.n_2 {

    public final ib.a_2 block;

    public BlockSuspendLambda(ib.a_2 block, za.d_2 completion) {
        super(2, completion);
        this.block = block;
    }

    @Override
    public final za.d_2 create(Object obj, za.d_2 completion) {
        // A fresh instance per call, so each launch gets its own frame while sharing the same
        // block.
        return new BlockSuspendLambda(this.block, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument, the coroutine scope, is cast but otherwise ignored.
        return ((BlockSuspendLambda) create((kotlinx.coroutines.y_2) obj, (za.d_2) obj2)).invokeSuspend(va.b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        qc.z_2.j(obj);
        // block runs synchronously; nothing here suspends.
        return this.block.invoke();
    }
}
