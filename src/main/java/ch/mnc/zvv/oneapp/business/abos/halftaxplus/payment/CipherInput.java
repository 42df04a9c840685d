/*
 * Suspension frame for HalftaxPlusContractViewModel.unsignContract with one object slot. On
 * resume, invokeSuspend stores the result, sets the sign bit of label and calls unsignContract
 * again with this frame.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CipherInput extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final HalftaxPlusContractViewModel this$0;

   public CipherInput(HalftaxPlusContractViewModel viewModel, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.unsignContract(this);
   }
}
