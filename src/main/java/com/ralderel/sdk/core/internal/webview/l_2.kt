package com.ralderel.sdk.core.internal.webview

import com.ralderel.sdk.module.mobilecobrowsing.internal.CaptureBridge
import java.util.function.Consumer

/** Kind 1: the co-browsing indicator's stop choice ends the capture that the bridge runs for the module. */
class l_2(private val target: Any, private val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            1 -> (target as CaptureBridge).stopCapturing(null)
            else -> throw IllegalStateException("Unexpected value: $kind")
        }
    }
}
