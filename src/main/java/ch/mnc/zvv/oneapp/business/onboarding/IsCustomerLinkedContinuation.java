/*
 * Continuation for OnboardingViewModel.isCustomerLinked, with one L$ slot for a local kept across
 * suspension. On resume it re-enters isCustomerLinked with a null argument and itself as the
 * continuation.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

public final class IsCustomerLinkedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final OnboardingViewModel viewModel;

   public IsCustomerLinkedContinuation(OnboardingViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.isCustomerLinked(null, this);
   }
}
