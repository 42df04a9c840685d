/*
 * Holds a single reusable composable lambda wrapping SwissPassScreen. AddSwissPassComposable uses
 * it as the label of its checkbox row.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

public abstract class SwissPassComposables {
   public static final androidx.compose.runtime.internal.ComposableLambda SWISS_PASS_COMPOSABLE;

   static {
      SWISS_PASS_COMPOSABLE = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1317745233, false, SwissPassScreen.INSTANCE);
   }
}
