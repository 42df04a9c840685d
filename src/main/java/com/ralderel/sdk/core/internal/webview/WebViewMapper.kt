package com.ralderel.sdk.core.internal.webview

import com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingState
import java.util.function.Function

/** Maps a registered module by kind: 3 keeps the co-browsing module as its state, 4 keeps the module itself. */
class WebViewMapper(private val kind: Int) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? = when (kind) {
        3 -> t as CobrowsingState
        4 -> t
        else -> throw IllegalStateException("Unexpected value: $kind")
    }
}
