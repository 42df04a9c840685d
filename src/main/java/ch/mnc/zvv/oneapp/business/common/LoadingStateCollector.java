/*
 * Flow collector bound to OrderPaymentViewModel whose caseId decides what each emitted value does.
 * 0 posts the Boolean to the view model's isLoading live data, and any other value ignores the
 * item and calls refreshState.
 */
package ch.mnc.zvv.oneapp.business.common;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoadingStateCollector implements FlowCollector {
    public final int caseId;
    public final OrderPaymentViewModel viewModel;

    public LoadingStateCollector(OrderPaymentViewModel orderPaymentViewModel, int i) {
        this.caseId = i;
        this.viewModel = orderPaymentViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.caseId) {
            case 0:
                Boolean isLoading = (Boolean) obj;
                // Unboxing a null Boolean throws NullPointerException, so a null emission fails
                // here before anything is posted.
                isLoading.booleanValue();
                // postValue can be called from any thread and delivers the value to observers
                // later on the main thread.
                this.viewModel.isLoading().postValue(isLoading);
                return Unit.INSTANCE;
            default:
                this.viewModel.refreshState();
                return Unit.INSTANCE;
        }
    }
}
