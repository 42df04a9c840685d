/*
 * Provides one shared function object that accepts layout params and does nothing with them.
 */
package com.ralderel.sdk.core.internal.ui.utils

import android.view.ViewGroup

internal object LayoutParamsConsumer : (ViewGroup.LayoutParams) -> Unit {
    override fun invoke(layoutParams: ViewGroup.LayoutParams) {}
}
