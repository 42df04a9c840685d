package com.zalririx.sdk.internal

import android.content.Context

internal class ContextHolder(val context: Context) : ContextSource {
    /**
     * Starts as null and stays null until a caller sets it.
     */
    var label: String? = null
}
