/*
 * Continuation for SplashActivity.fetchLocation, holding one saved local, the resume result and
 * the state label. Resuming calls fetchLocation again with the activity and itself.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

public final class FetchLocationContinuation extends ab.c_2 {
   Object L$0;
   int label;
   Object result;
   final SplashActivity activity;

   public FetchLocationContinuation(SplashActivity activity, ab.c_2 completion) {
      super(completion);
      this.activity = activity;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return SplashActivity.fetchLocation(this.activity, this);
   }
}
