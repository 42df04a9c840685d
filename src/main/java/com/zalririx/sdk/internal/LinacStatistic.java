/*
 * Contract for a named float statistic; Rms, Std and ShapeFactor implement it.
 */
package com.zalririx.sdk.internal;

public interface LinacStatistic {
   String getName();

   float getValue();
}
