/*
 * Holds two tables that map enum ordinals to switch case numbers. Medium SWISSPASS, E_TICKET and
 * SICHERHEITSPAPIER map to 1, 2 and 3. ServiceType ABO, TICKET and MULTICARD map to 1, 2 and 3.
 * Any other constant maps to 0. A constant missing at runtime raises NoSuchFieldError, which is
 * caught so the rest of the table still fills.
 */
package app.dao2;

import ch.mnc.zvv.oneapp.models.Medium;
import ch.mnc.zvv.oneapp.models.ServiceType;

public abstract class MediumServiceTypeSwitchMap {
   public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$Medium = new int[Medium.values().length];
   public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$ServiceType;

   static {
      try {
         $SwitchMap$ch$mnc$zvv$oneapp$models$Medium[Medium.SWISSPASS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$ch$mnc$zvv$oneapp$models$Medium[Medium.E_TICKET.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$ch$mnc$zvv$oneapp$models$Medium[Medium.SICHERHEITSPAPIER.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$ch$mnc$zvv$oneapp$models$ServiceType = new int[ServiceType.values().length];
      try {
         $SwitchMap$ch$mnc$zvv$oneapp$models$ServiceType[ServiceType.ABO.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$ch$mnc$zvv$oneapp$models$ServiceType[ServiceType.TICKET.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$ch$mnc$zvv$oneapp$models$ServiceType[ServiceType.MULTICARD.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
