/*
 * Maps CoordLocationType ordinals to switch case numbers: ADR to 1, POI to 2, STOP to 3, and any
 * other constant to 0. Each NoSuchFieldError catch lets the table still load if that constant is
 * absent at runtime.
 */
package app.dao2;

import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType;

public abstract class CoordLocationTypeSwitchMap {
   public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$api$hafas$CoordLocationType = new int[CoordLocationType.values().length];

   static {
      try {
         $SwitchMap$ch$mnc$zvv$oneapp$api$hafas$CoordLocationType[CoordLocationType.ADR.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$ch$mnc$zvv$oneapp$api$hafas$CoordLocationType[CoordLocationType.POI.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$ch$mnc$zvv$oneapp$api$hafas$CoordLocationType[CoordLocationType.STOP.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
