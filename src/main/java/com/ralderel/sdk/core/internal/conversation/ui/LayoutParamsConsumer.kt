/*
 * No-op block for updateLayoutParams, shared through a single instance, that leaves the parameters
 * as they are.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.view.ViewGroup

class LayoutParamsConsumer: (ViewGroup.LayoutParams)->Unit {
    override fun invoke(params: ViewGroup.LayoutParams) {
        // The layout parameters are left unchanged.
    }

    companion object {
        val instance = LayoutParamsConsumer()
    }
}
