/*
 * Builds an array that maps each CoordLocationType ordinal to a case number: ADR is 1, POI is 2
 * and STOP is 3.
 */
package app.dao2;

import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType;

// Ordinal lookup table used by switches over CoordLocationType.
public abstract class CoordLocationTypeMap {
   /**
    * The array is sized to the whole enum, so any constant not listed keeps 0 and matches none of
    * these cases.
    */
   public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$api$hafas$CoordLocationType = new int[CoordLocationType.values().length];

   static {
      // Each entry is guarded on its own, so a constant missing at run time leaves only its own
      // slot at 0.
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
