/*
 * Runs a Function1 block in a transaction, either discarding its outcome or returning it as a
 * nullable Object; both calls take the same leading boolean.
 */
package com.zalririx.sdk.internal;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Database {
  void transaction(boolean shouldExclude, @NotNull final Function1 blockToRun);

  @Nullable
  Object transactionWithResult(boolean shouldExclude, @NotNull final Function1 blockToRun);
}
