/*
 * Suspension frame for HalftaxPlusPurchaseViewModel.fetchTermsUrl with no object slots. On resume,
 * invokeSuspend saves the result, marks label with its sign bit and re-enters fetchTermsUrl with
 * this frame as its only argument.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CicoRequirementsSaveContinuation extends ContinuationImpl {
   int label;
   Object result;
   final HalftaxPlusPurchaseViewModel this$0;

   public CicoRequirementsSaveContinuation(HalftaxPlusPurchaseViewModel viewModel, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchTermsUrl(this);
   }
}
