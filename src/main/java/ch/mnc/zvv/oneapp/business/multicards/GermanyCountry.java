/*
 * Singleton country for Germany, with code DE. Equality is by class, so any GermanyCountry equals
 * any other, and the fixed hash code keeps hashed collections consistent with that.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import ch.mnc.zvv.oneapp.integration.R;

public final class GermanyCountry extends Country {
   public static final GermanyCountry GERMANY = new GermanyCountry("DE", R.string.country_germany);

   public GermanyCountry(String code, int labelResId) {
      super(code, labelResId);
   }

   @Override
   public boolean equals(Object other) {
      return this == other || other instanceof GermanyCountry;
   }

   @Override
   public int hashCode() {
      return 1079053635;
   }

   @Override
   public String toString() {
      return "Germany";
   }
}
