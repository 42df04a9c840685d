/*
 * Suspension frame for HalftaxPlusPurchaseViewModel.submitPreorder, with three object slots, a
 * label and the last result. On resume, invokeSuspend records the result, sets the sign bit of
 * label and calls submitPreorder again with null arguments and this frame.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CicoPaymentViewModel extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final HalftaxPlusPurchaseViewModel this$0;

   public CicoPaymentViewModel(HalftaxPlusPurchaseViewModel viewModel, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.submitPreorder(null, null, this);
   }
}
