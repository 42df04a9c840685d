package com.ralderel.sdk.module.mobilecobrowsing.internal

import app.call.RalderelClient
import appobserver.ApplicationObserver
import com.ralderel.sdk.core.internal.utils.RalderelLogger
import com.ralderel.sdk.core.internal.webview.WebViewUIState
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import state.InitializationState
import java.util.Optional

/**
 * The steps of the chat client's start pipelines, chosen by kind (a filter, a mapping or an error
 * handler); built with a client it is the consumer of the resumed-activity changes.
 */
class CobrowsingFunction private constructor(private val kind: Int, private val client: RalderelClient?) :
    Predicate<Any>, Function<Any, Any>, Consumer<Any> {

    constructor(kind: Int) : this(kind, null)

    constructor(client: RalderelClient) : this(-1, client)

    override fun test(t: Any): Boolean = when (kind) {
        // app events: activity lifecycle events, only the resumes
        18 -> t is ApplicationObserver.Event
        23 -> (t as ApplicationObserver.Event).name == "resumed"
        // client states: only initialization states, and for the UI only the running one (phase 2)
        25 -> t is InitializationState
        20 -> (t as InitializationState).phase == 2
        // the web view's UI states
        22 -> t is WebViewUIState
        // resumed-activity changes: only while an activity is resumed
        26 -> t is Optional<*>
        28 -> t == true
        else -> throw IllegalStateException("Unexpected value: $kind")
    }

    override fun apply(t: Any): Any = when (kind) {
        24 -> (t as ApplicationObserver.Event).activity
        27 -> (t as Optional<*>).isPresent
        29 -> t as Boolean
        else -> throw IllegalStateException("Unexpected value: $kind")
    }

    override fun accept(t: Any) {
        when (kind) {
            // the error handler of the client's state stream
            21 -> RalderelLogger.logError(RalderelClient.TAG, "Error in the client's state stream: " + (t as Throwable).message)
            // an activity came to the front: the floating UI's visibility is applied to it again
            -1 -> {
                val core = client!!
                if (core.connectivityChecker != null) {
                    core.setVisible(core.visible)
                }
            }
            else -> throw IllegalStateException("Unexpected value: $kind")
        }
    }
}
