/*
 * Singleton country for Italy, with code IT. Equality is by class, so any ItalyCountry equals any
 * other, and the constant hash code agrees with that equality.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import ch.mnc.zvv.oneapp.integration.R;

public final class ItalyCountry extends Country {
   public static final ItalyCountry ITALY = new ItalyCountry("IT", R.string.country_italy);

   public ItalyCountry(String code, int labelResId) {
      super(code, labelResId);
   }

   @Override
   public boolean equals(Object other) {
      return this == other || other instanceof ItalyCountry;
   }

   @Override
   public int hashCode() {
      return -1793245645;
   }

   @Override
   public String toString() {
      return "Italy";
   }
}
