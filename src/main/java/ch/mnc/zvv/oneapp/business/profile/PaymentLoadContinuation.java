package ch.mnc.zvv.oneapp.business.profile;

/**
 * Suspended state for ProfileOverviewViewModel.step. On resumption it stores the result and calls step
 * again with itself.
 */
public final class PaymentLoadContinuation extends ab.c_2 {
   Object savedValue0;
   Object result;
   int label;
   final ProfileOverviewViewModel viewModel;

   public PaymentLoadContinuation(ProfileOverviewViewModel viewModel, ab.c_2 completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.step(this);
   }
}
