/*
 * Continuation for OnboardingViewModel.linkTraveller, with four L$ slots for locals kept across
 * suspension points. On resume it re-enters linkTraveller with a null argument and this object as
 * the continuation.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

public final class LinkTravellerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   int label;
   Object result;
   final OnboardingViewModel viewModel;

   public LinkTravellerContinuation(OnboardingViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.linkTraveller(null, this);
   }
}
