package ch.mnc.zvv.oneapp.business.traffic;

/**
 * Suspended state of TrafficOverviewViewModel.refreshTraffic: saved0 and saved1 keep locals across a
 * suspension, and label records the resume point.
 */
public final class TrafficRefreshContinuation extends ab.c_2 {
   java.lang.Object saved0;
   java.lang.Object saved1;
   int label;
   java.lang.Object result;
   final ch.mnc.zvv.oneapp.business.traffic.TrafficOverviewViewModel viewModel;

   public TrafficRefreshContinuation(TrafficOverviewViewModel viewModel, ab.c_2 $completion) {
      super($completion);
      this.viewModel = viewModel;
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object $result) {
      this.result = $result;
      // mark the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return TrafficRefreshJobKt.refreshTraffic(this.viewModel, this);
   }
}
