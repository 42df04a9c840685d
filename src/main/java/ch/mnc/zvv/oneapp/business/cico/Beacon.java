package ch.mnc.zvv.oneapp.business.cico;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class Beacon extends ContinuationImpl {
    int label;
    Object result;
    final CicoRequirementsViewModel viewModel;

    public Beacon(CicoRequirementsViewModel CicoRequirementsViewModel, Continuation continuation) {
        super(continuation);
        viewModel = CicoRequirementsViewModel;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resumption, so loadTermsUrl resumes from its saved step.
        this.label |= Integer.MIN_VALUE;
        return viewModel.loadTermsUrl(this);
    }
}
