/*
 * Continuation for MulticardViewModel.loadTicketsForStop. The six L$ slots keep local values
 * across suspension points. On resume it re-enters loadTicketsForStop, passing null for the five
 * arguments and itself as the continuation.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public final class LoadTicketsForStopContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   Object L$4;
   Object L$5;
   int label;
   Object result;
   final MulticardViewModel viewModel;

   public LoadTicketsForStopContinuation(MulticardViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.viewModel.loadTicketsForStop(null, null, null, null, null, this);
   }
}
