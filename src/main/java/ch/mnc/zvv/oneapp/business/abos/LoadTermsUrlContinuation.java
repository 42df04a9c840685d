/*
 * Resume state for AboPurchaseOverviewViewModel.loadTermsUrl, with no saved slots. invokeSuspend
 * stores the resumed value, ORs Integer.MIN_VALUE into label and calls loadTermsUrl again with
 * this continuation.
 */
package ch.mnc.zvv.oneapp.business.abos;

public final class LoadTermsUrlContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    final AboPurchaseOverviewViewModel viewModel;
    Object result;
    int label;

    public LoadTermsUrlContinuation(AboPurchaseOverviewViewModel aboPurchaseViewModel2, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.viewModel = aboPurchaseViewModel2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadTermsUrl(this);
    }
}
