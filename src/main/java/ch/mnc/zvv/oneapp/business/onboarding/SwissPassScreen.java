package ch.mnc.zvv.oneapp.business.onboarding;

import cards.CardType;
import logos.CardLogos;

/**
 * Stateless, so one shared INSTANCE serves every use.
 */
public final class SwissPassScreen implements ib.n_2 {
   public static final SwissPassScreen INSTANCE;

   static {
      SwissPassScreen var0 = new SwissPassScreen();
      INSTANCE = var0;
   }

   public SwissPassScreen() {
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) var1;
      androidx.compose.runtime.u_2 skippingComposer;
      if ((((Number) var2).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.u_2) composer).z()) {
         skippingComposer.Q();
      } else {
         // Draws only the SwissPass card logo.
         CardLogos.cardLogo(CardType.SWISSPASS, composer, 6);
      }
      return va.b0_2.a;
   }
}
