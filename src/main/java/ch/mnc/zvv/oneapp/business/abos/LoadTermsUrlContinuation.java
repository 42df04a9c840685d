package ch.mnc.zvv.oneapp.business.abos;

/**
 * Frame for a suspended loadTermsUrl call; it keeps no locals beyond result and label.
 */
public final class LoadTermsUrlContinuation extends ab.c_2 {

    final AboPurchaseViewModel2 viewModel;
    Object result;
    int label;

    public LoadTermsUrlContinuation(AboPurchaseViewModel2 aboPurchaseViewModel2, ab.c_2 completion) {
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
