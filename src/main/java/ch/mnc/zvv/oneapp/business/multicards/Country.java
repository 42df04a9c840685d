/*
 * Defines what a selectable country carries, a code and a label resource id, and exposes ALL, a
 * read-only list of six country singletons in a fixed order. The list keeps no array of its own.
 * Every get or size call builds a fresh array from the subclass constants, so the list can only be
 * read and add or set calls are rejected by AbstractList.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import dialogs.ListUtils;

import java.util.AbstractList;
import java.util.List;

public abstract class Country {
   // All supported countries, in display order.
   public static final List<Country> ALL;
   public final String code;
   public final int labelResId;

   public Country(String code, int labelResId) {
      this.code = code;
      this.labelResId = labelResId;
   }

   static {
      // Entries are read on access, so subclass constants are initialized by then.
      ALL = new AbstractList<Country>() {
         @Override
         public Country get(int index) {
            return countries()[index];
         }

         @Override
         public int size() {
            return countries().length;
         }
      };
   }

   /**
    * The slot order here is the order that ALL reports, so reordering these assignments changes
    * the displayed order.
    */
   private static Country[] countries() {
      Country[] countries = new Country[6];
      countries[0] = SwitzerlandCountry.SWITZERLAND;
      countries[1] = GermanyCountry.GERMANY;
      countries[2] = CountryFrance.INSTANCE;
      countries[3] = ItalyCountry.ITALY;
      countries[4] = CountryAustria.INSTANCE;
      countries[5] = LiechtensteinCountry.LIECHTENSTEIN;
      return countries;
   }
}
