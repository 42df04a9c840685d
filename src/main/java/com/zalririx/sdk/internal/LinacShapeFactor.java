/*
 * Immutable float statistic reported under the fixed name linacShapeFactor, with value equality
 * and the text form ShapeFactor(value=...).
 */
package com.zalririx.sdk.internal;

import unnamed.Helpers;

public final class LinacShapeFactor implements LinacStatistic {
   public final float value;

   public LinacShapeFactor(float value) {
      this.value = value;
   }

   public static String asString(float value) {
      return Helpers.concatWithFloat("ShapeFactor(value=", value, ")");
   }

   @Override
   public final boolean equals(Object other) {
      float value = this.value;
      // Float.compare makes NaN equal to NaN and keeps 0.0f apart from -0.0f, matching the
      // Float.hashCode used below.
      return other instanceof LinacShapeFactor ? Float.compare(value, ((LinacShapeFactor) other).value) == 0 : false;
   }

   @Override
   public final String getName() {
      return "linacShapeFactor";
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
