/*
 * A zero-argument action that does nothing; the two shared instances differ only in their kind
 * value.
 */
package com.ralderel.sdk.core.internal.ui.composables

import kotlin.jvm.internal.Lambda

internal class NoOpAction(arity: Int, val kind: Int) : Lambda<Unit>(arity), () -> Unit {

  override fun invoke() {
  }

  companion object {
    val NOOP_KIND0 = NoOpAction(0, 0)
    val NOOP_KIND1 = NoOpAction(0, 1)
  }
}
