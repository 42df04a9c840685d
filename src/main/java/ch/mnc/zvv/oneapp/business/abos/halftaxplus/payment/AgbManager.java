/*
 * Suspension frame for HalftaxPlusContractViewModel.openContractDocument. When it is resumed,
 * invokeSuspend stores the result, sets the sign bit of label and re-enters openContractDocument
 * with this frame, passing null as the first argument.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AgbManager extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final HalftaxPlusContractViewModel this$0;

   public AgbManager(HalftaxPlusContractViewModel viewModel, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.openContractDocument(null, this);
   }
}
