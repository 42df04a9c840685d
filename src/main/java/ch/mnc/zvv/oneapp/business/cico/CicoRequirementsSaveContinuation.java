/*
 * Continuation object for CicoRequirementsViewModel.refreshTermsState, with the label, the resume
 * result and two spilled locals kept across suspensions.
 */
package ch.mnc.zvv.oneapp.business.cico;

import coroutines.Continuation2;

public final class CicoRequirementsSaveContinuation extends Continuation2 {
    int label;
    Object result;
    Object spill1;
    Object spill0;
    final CicoRequirementsViewModel viewModel;

    public CicoRequirementsSaveContinuation(CicoRequirementsViewModel CicoRequirementsViewModel, Continuation2 continuation) {
        super(continuation);
        viewModel = CicoRequirementsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set so that refreshTermsState resumes from this object's saved label.
        this.label |= Integer.MIN_VALUE;
        return viewModel.refreshTermsState(this);
    }
}
