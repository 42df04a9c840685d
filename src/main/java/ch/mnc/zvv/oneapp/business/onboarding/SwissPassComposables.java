package ch.mnc.zvv.oneapp.business.onboarding;

public abstract class SwissPassComposables {
   public static final b0.e_2 SWISS_PASS_COMPOSABLE;

   static {
      // Used as the checkbox label in AddSwissPassComposable.
      SWISS_PASS_COMPOSABLE = new b0.e_2(SwissPassScreen.INSTANCE, false, 1317745233);
   }
}
