/*
 * Resume state for AboOverviewViewModel.loadAbos with two saved slots. invokeSuspend saves the
 * value it is resumed with, sets the top bit of label and calls loadAbos again, passing this
 * object as its continuation.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class LoadAbosContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    final AboOverviewViewModel viewModel;
    Object result;
    int label;
    Object savedValue0;
    Object savedValue1;

    public LoadAbosContinuation(AboOverviewViewModel aboOverviewViewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.viewModel = aboOverviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadAbos(this);
    }
}
