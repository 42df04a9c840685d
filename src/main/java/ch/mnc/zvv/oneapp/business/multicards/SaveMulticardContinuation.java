/*
 * Continuation for MulticardOrderViewModel.saveMulticard, with three L$ slots for locals kept
 * across suspensions. Resuming re-enters saveMulticard with null, null and false and with this
 * object as the continuation.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class SaveMulticardContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final MulticardOrderViewModel viewModel;

   public SaveMulticardContinuation(MulticardOrderViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.saveMulticard(null, null, false, this);
   }
}
