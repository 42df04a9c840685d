/*
 * Overridable hook to wrap a WebSocket listener per request; the default returns it unchanged.
 */
package ch.ubique.viadi.sdk.realtime.utils

import okhttp3.Request
import okhttp3.WebSocketListener

open class WebSocketListenerWrapper {

    open fun wrap(request: Request, webSocketListener: WebSocketListener): WebSocketListener {
        return webSocketListener
    }
}
