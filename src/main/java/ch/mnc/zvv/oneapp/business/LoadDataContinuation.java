/*
 * Resume state for BaseViewModel.loadData. invokeSuspend keeps the resumed value, sets label's
 * sign bit without touching its low bits, and calls loadData again with this object.
 */
package ch.mnc.zvv.oneapp.business;

public final class LoadDataContinuation extends ab.c_2 {

    final BaseViewModel viewModel;
    Object result;
    int label;
    Object savedValue0;

    public LoadDataContinuation(BaseViewModel baseViewModel, za.d_2 completion) {
        super(completion);
        this.viewModel = baseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadData(this);
    }
}
