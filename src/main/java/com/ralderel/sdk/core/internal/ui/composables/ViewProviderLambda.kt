package com.ralderel.sdk.core.internal.ui.composables

import android.content.Context
import android.view.View

/**
 * View factory that ignores the given context and always returns [ralderelView].
 */
internal class ViewProviderLambda(private val ralderelView: View) : Function1<Context, View> {
    /**
     * Every call returns the same instance and never creates a new view.
     */
    override fun invoke(context: Context): View {
        return ralderelView
    }
}
