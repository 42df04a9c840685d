/*
 * Holds the suspended state of MulticardOrderViewModel.loadTermsUrl, namely the resume result and
 * a state label. When the coroutine resumes, it calls loadTermsUrl again and passes itself as the
 * continuation.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class LoadTermsUrlContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   int label;
   Object result;
   final MulticardOrderViewModel viewModel;

   public LoadTermsUrlContinuation(MulticardOrderViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit of label follows the Kotlin coroutine convention that flags a resumed
      // call.
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.loadTermsUrl(this);
   }
}
