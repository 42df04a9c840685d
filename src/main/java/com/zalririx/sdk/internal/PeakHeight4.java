/*
 * Immutable float statistic reported under the fixed name linacPeakHeight4, with value-based
 * equality and a text form that formatValue builds by passing a fixed prefix, the value and a
 * closing suffix to Helpers.concatWithFloat.
 */
package com.zalririx.sdk.internal;

import org.jetbrains.annotations.Nullable;
import unnamed.Helpers;

public final class PeakHeight4 implements LinacStatistic {
  public static String formatValue(float value) {
    return Helpers.concatWithFloat("PeakHeight4(value=", value, ")");
  }
  public final float value;

  public PeakHeight4(float value) {
    this.value = value;
  }

  /**
   * Float.compare gives PeakHeight4(NaN).equals(PeakHeight4(NaN)) as true and
   * PeakHeight4(0f).equals(PeakHeight4(-0f)) as false, so equal objects always share a
   * Float.hashCode.
   */
  @Override
  public boolean equals(@Nullable Object other) {
    return (this == other
        || ((other instanceof PeakHeight4)
            && Float.compare(this.value, ((PeakHeight4) other).value) == 0));
  }

  @Override
  public int hashCode() {
    return Float.hashCode(this.value);
  }

  @Override
  public String toString() {
    return formatValue(this.value);
  }

  @Override
  public float getValue() {
    return value;
  }

  @Override
  public String getName() {
    return "linacPeakHeight4";
  }
}
