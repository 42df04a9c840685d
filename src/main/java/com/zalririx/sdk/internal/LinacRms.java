/*
 * Immutable float statistic reported under the fixed name linacRms, with value equality and the
 * text form Rms(value=...).
 */
package com.zalririx.sdk.internal;

import unnamed.Helpers;

public final class LinacRms implements LinacStatistic {
   public final float value;

   public LinacRms(float value) {
      this.value = value;
   }

   public static String asString(float value) {
      return Helpers.concatWithFloat("Rms(value=", value, ")");
   }

   @Override
   public final boolean equals(Object other) {
      float value = this.value;
      // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
      // equals in line with Float.hashCode.
      return other instanceof LinacRms ? Float.compare(value, ((LinacRms) other).value) == 0 : false;
   }

   @Override
   public final String getName() {
      return "linacRms";
   }

   @Override
   public final float getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.value);
   }

   @Override
   public final String toString() {
      return asString(this.value);
   }
}
