/*
 * Singleton country for Switzerland, with code CH. Equality is by class, so any SwitzerlandCountry
 * equals any other, and the constant hash code keeps hashed collections consistent with that.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import ch.mnc.zvv.oneapp.integration.R;

public final class SwitzerlandCountry extends Country {
   public static final SwitzerlandCountry SWITZERLAND = new SwitzerlandCountry("CH", R.string.country_switzerland);

   public SwitzerlandCountry(String code, int labelResId) {
      super(code, labelResId);
   }

   @Override
   public boolean equals(Object other) {
      return this == other || other instanceof SwitzerlandCountry;
   }

   @Override
   public int hashCode() {
      return 1313174835;
   }

   @Override
   public String toString() {
      return "Switzerland";
   }
}
