/*
 * Singleton country for Liechtenstein, with code LI. Equality is by class, so any
 * LiechtensteinCountry equals any other, and the constant hash code keeps hashed lookups
 * consistent with that.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import ch.mnc.zvv.oneapp.integration.R;

public final class LiechtensteinCountry extends Country {
   public static final LiechtensteinCountry LIECHTENSTEIN = new LiechtensteinCountry("LI", R.string.country_liechtenstein);

   public LiechtensteinCountry(String code, int labelResId) {
      super(code, labelResId);
   }

   @Override
   public boolean equals(Object other) {
      return this == other || other instanceof LiechtensteinCountry;
   }

   @Override
   public int hashCode() {
      return 1394106825;
   }

   @Override
   public String toString() {
      return "Liechtenstein";
   }
}
