/*
 * Holds an Android Context as a ContextSource, plus a mutable label that starts as null.
 */
package com.zalririx.sdk.internal

import android.content.Context

internal class ContextHolder(val context: Context) : ContextSource {
    var label: String? = null
}
