/*
 * Resume state for BaseViewModel.applySelection, with three saved slots. invokeSuspend records the
 * result, sets label's sign bit and re-enters applySelection with null for both arguments and this
 * continuation.
 */
package ch.mnc.zvv.oneapp.business;

public final class SelectionContinuation extends ab.c_2 {

    final BaseViewModel viewModel;
    Object result;
    int label;
    Object savedValue0;
    Object savedValue1;
    Object savedValue2;

    public SelectionContinuation(BaseViewModel baseViewModel, ab.c_2 completion) {
        super(completion);
        this.viewModel = baseViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.applySelection(null, null, this);
    }
}
