/*
 * Holds the paused state of TrafficSubscriptionsViewModel.update: label records the resume point,
 * and saved0 keeps one value across a suspension.
 */
package ch.mnc.zvv.oneapp.business.traffic;

public final class TrafficUpdateContinuation extends ab.c_2 {
   java.lang.Object saved0;
   int label;
   java.lang.Object result;
   final ch.mnc.zvv.oneapp.business.traffic.TrafficSubscriptionsViewModel viewModel;

   public TrafficUpdateContinuation(TrafficSubscriptionsViewModel viewModel, ab.c_2 $completion) {
      super($completion);
      this.viewModel = viewModel;
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object $result) {
      this.result = $result;
      // mark the call as a resumption
      this.label |= Integer.MIN_VALUE;
      // Re-enters update with this object so that it continues from label.
      return this.viewModel.update(this);
   }
}
