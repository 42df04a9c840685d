/*
 * A suspend lambda that calls clearState(true) on its view model and then completes with Unit.
 * create rebinds a copy to a new completion. invoke does the same and runs that copy straight
 * away.
 */
package ch.datatrans.payment;

import app.coroutines.SuspendLambda;
import core.Unit;
import coroutine.Completion;
import functions.Function2;
import metadata.ResultKt;

public final class ClearStateCoroutine extends SuspendLambda implements Function2 {
    public final PaymentViewModel3 viewModel;

    public ClearStateCoroutine(PaymentViewModel3 paymentViewModel3, Completion continuation) {
        super(2, continuation);
        this.viewModel = paymentViewModel3;
    }

    @Override // app.coroutines.SuspendLambda
    public final Completion create(Object obj, Completion continuation) {
        return new ClearStateCoroutine(this.viewModel, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Completion continuation = (Completion) obj2;
        // Each call runs a new instance that shares only the final view model reference, and the
        // first argument is dropped.
        return new ClearStateCoroutine(this.viewModel, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.checkFailure(obj);
        this.viewModel.clearState(true);
        return Unit.INSTANCE;
    }
}
