/*
 * Static helper that forwards a list, a value and a fallback int unchanged to n1_2.e.
 */
package com.zalririx.sdk.internal;

import java.util.List;

public abstract class ListIndexUtils {

  public static int findIndex(List list, int value, int fallbackForUnknowns) {
    return androidx.compose.runtime.n1_2.e(list, value, fallbackForUnknowns);
  }
}
