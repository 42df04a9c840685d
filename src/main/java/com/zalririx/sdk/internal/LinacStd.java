/*
 * Immutable float statistic reported under the fixed name linacStd, with value equality and the
 * text form Std(value=...).
 */
package com.zalririx.sdk.internal;

import unnamed.Helpers;

public final class LinacStd implements LinacStatistic {
   public final float value;

   public LinacStd(float value) {
      this.value = value;
   }

   public static String asString(float value) {
      return Helpers.concatWithFloat("Std(value=", value, ")");
   }

   @Override
   public final boolean equals(Object other) {
      float value = this.value;
      // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, consistent with
      // Float.hashCode.
      return other instanceof LinacStd ? Float.compare(value, ((LinacStd) other).value) == 0 : false;
   }

   @Override
   public final String getName() {
      return "linacStd";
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
