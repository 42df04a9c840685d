/*
 * Opens an OkHttp WebSocket to the given URL and turns its events into a cold Flow of
 * RealtimeMessage values, building a new client and socket for each collection. The flow first
 * emits RealtimeInit, then RealtimeReady once the socket opens, a RealtimeVehicleUpdate for each
 * text frame Moshi parses, and RealtimeError or RealtimeEnded when the socket fails or closes,
 * which also closes the channel. Cancelling the collector cancels the socket through awaitClose.
 * Up to 32 messages are buffered, and the oldest are dropped when a collector falls behind.
 */
package ch.ubique.viadi.sdk.realtime

import ch.ubique.viadi.sdk.realtime.RealtimeMessage.RealtimeEnded
import ch.ubique.viadi.sdk.realtime.RealtimeMessage.RealtimeError
import ch.ubique.viadi.sdk.realtime.RealtimeMessage.RealtimeInit
import ch.ubique.viadi.sdk.realtime.RealtimeMessage.RealtimeReady
import ch.ubique.viadi.sdk.realtime.RealtimeMessage.RealtimeVehicleUpdate
import ch.ubique.viadi.sdk.realtime.model.VehicleTrackingInformation
import ch.ubique.viadi.sdk.realtime.utils.WebSocketListenerWrapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.sentry.android.core.SentryLogcatAdapter

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

object RealtimeWebsocket {

    /**
     * Built once and shared by every socket this object opens.
     */
    private val moshi: Moshi = Moshi.Builder().build()
    private val messageSingleJsonAdapter: JsonAdapter<VehicleTrackingInformation?> =
        moshi.adapter(VehicleTrackingInformation::class.java)
    /**
     * A parameterized List type is needed because a class token alone cannot carry the element
     * type.
     */
    private val messageListJsonAdapter: JsonAdapter<List<VehicleTrackingInformation>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                VehicleTrackingInformation::class.java
            )
        )

    internal fun startWebsocket(
        websocketUrl: String,
        webSocketListenerWrapper: WebSocketListenerWrapper,
        onOpen: (WebSocket) -> Unit = {},
    ): Flow<RealtimeMessage<VehicleTrackingInformation>> = callbackFlow {

        // Sent before the request is built, so it is always the first message of a collection.
        trySend(RealtimeInit)

        val request = Request.Builder().url(websocketUrl).build()

        // OkHttp pings every 30 seconds, and a missing pong fails the socket through onFailure.
        val client =
            OkHttpClient().newBuilder().pingInterval(30, TimeUnit.SECONDS).build()

        // The wrapper gets the request along with this listener, and OkHttp calls the listener it
        // returns.
        val ws = client.newWebSocket(
            request,
            webSocketListenerWrapper.wrap(request, object : WebSocketListener() {

                override fun onOpen(websocket: WebSocket, response: Response) {
                    // The caller's callback runs before RealtimeReady is sent.
                    onOpen(websocket)

                    trySend(RealtimeReady)
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    val result = runCatching {
                        // A leading '[' selects the list adapter; any other text is parsed as one
                        // object and wrapped in a list, empty for a JSON null.
                        if (text.startsWith('[')) {
                            messageListJsonAdapter.fromJson(text)
                        } else {
                            listOfNotNull(messageSingleJsonAdapter.fromJson(text))
                        }
                    }

                    // A frame that fails to parse is only logged and then dropped, and the stream
                    // stays open.
                    result.exceptionOrNull()?.let {
                        SentryLogcatAdapter.e("WebSocket.onMessage", it.message, it)
                    }

                    // Frames such as "[]" or "null" send an update with an empty list.
                    if (result.isSuccess) {
                        @Suppress("UNCHECKED_CAST")
                        val vehicles = result.getOrNull() as List<VehicleTrackingInformation>?
                        trySend(RealtimeVehicleUpdate(vehicles.orEmpty()))
                    }
                }

                override fun onFailure(webSocket: WebSocket, e: Throwable, response: Response?) {
                    // The buffer below fuses with this channel, so trySend never fails for lack of
                    // space while the channel is open.
                    trySend(RealtimeError(e))
                    // Whichever of onFailure, onClosing or onClosed runs first closes the channel,
                    // and later trySend calls on the closed channel fail and are ignored.
                    close()
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    trySend(RealtimeEnded)
                    close()
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    trySend(RealtimeEnded)
                    close()
                }
            })
        )

        // Runs when the channel closes or the collector is cancelled, and drops the connection
        // without a close handshake.
        awaitClose { ws.cancel() }
    }.buffer(onBufferOverflow = BufferOverflow.DROP_OLDEST, capacity = 32)
}
