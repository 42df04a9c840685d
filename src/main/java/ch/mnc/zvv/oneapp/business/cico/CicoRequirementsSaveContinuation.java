package ch.mnc.zvv.oneapp.business.cico;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CicoRequirementsSaveContinuation extends ContinuationImpl {
    int label;
    Object result;
    Object spill1;
    Object spill0;
    final CicoRequirementsViewModel viewModel;

    public CicoRequirementsSaveContinuation(CicoRequirementsViewModel CicoRequirementsViewModel, Continuation continuation) {
        super(continuation);
        viewModel = CicoRequirementsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells refreshTermsState to resume from its saved label rather than
        // start again.
        this.label |= Integer.MIN_VALUE;
        return viewModel.refreshTermsState(this);
    }
}
