/*
 * Stateless composable singleton that draws the SwissPass card logo. It skips the work when the
 * composer reports that nothing changed and skipping is allowed.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

import cards.CardType;
import logos.CardLogos;

public final class SwissPassScreen implements kotlin.jvm.functions.Function2 {
   /**
    * The class has no fields, so one shared instance serves every composition that uses it.
    */
   public static final SwissPassScreen INSTANCE;

   static {
      SwissPassScreen var0 = new SwissPassScreen();
      INSTANCE = var0;
   }

   public SwissPassScreen() {
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) var1;
      androidx.compose.runtime.Composer skippingComposer;
      if ((((Number) var2).intValue() & 3) == 2 && (skippingComposer = composer).getSkipping()) {
         skippingComposer.skipToGroupEnd();
      } else {
         CardLogos.cardLogo(CardType.SWISSPASS, composer, 6);
      }
      return kotlin.Unit.INSTANCE;
   }
}
