package app.logging

import com.ralderel.sdk.core.internal.utils.RalderelLogger

/** Logs that the chat's overlay step was skipped (no visible conversation view, or no web view to draw). */
object LoggingWrapper {
    @JvmStatic
    fun log() {
        RalderelLogger.debug("LoggingWrapper", "Overlay step skipped")
    }
}
