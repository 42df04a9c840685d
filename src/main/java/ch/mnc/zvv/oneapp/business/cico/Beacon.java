/*
 * Continuation object for CicoRequirementsViewModel.loadTermsUrl, keeping its state label and
 * resume result.
 */
package ch.mnc.zvv.oneapp.business.cico;

import coroutines.Continuation2;

public final class Beacon extends Continuation2 {
    int label;
    Object result;
    final CicoRequirementsViewModel viewModel;

    public Beacon(CicoRequirementsViewModel CicoRequirementsViewModel, Continuation2 continuation) {
        super(continuation);
        viewModel = CicoRequirementsViewModel;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption, so loadTermsUrl picks up this saved state.
        this.label |= Integer.MIN_VALUE;
        return viewModel.loadTermsUrl(this);
    }
}
