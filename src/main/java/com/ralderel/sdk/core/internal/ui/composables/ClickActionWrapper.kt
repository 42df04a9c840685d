/*
 * Adapts a plain click callback into a zero-argument Kotlin Lambda object that calls it.
 */
package com.ralderel.sdk.core.internal.ui.composables

import kotlin.jvm.internal.Lambda

internal class ClickActionWrapper(val onClickAction: () -> Unit) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    onClickAction.invoke()
  }
}
