/*
 * Routes RxJava values from the web view controller's streams to one of several behaviours, chosen
 * by the integer i given at construction, through a single class that serves as Consumer, Function
 * and Predicate. accept reacts to bitmaps, activity changes, visibility toggles, service worker
 * events and commands. apply builds the UI state chains, and test filters them. All branches read
 * and write shared state on host, mainly webView, uiStateSubject, visitorSubject and loaded.
 */
package com.ralderel.sdk.core.internal.webview

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.work.w0_2
import com.ralderel.sdk.core.internal.utils.RalderelLogger
import app.error.ApiErrorCode
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.core.Maybe
import state.ControllerState
import state.ServiceWorkerState
import status.ModuleStatus
import java.util.Optional

/**
 * A value of i with no matching case runs the else branch of whichever method is called.
 */
class ControllerCallback(val host: WebViewController, val i: Int) :
    Consumer<Any>,
    Function<Any, Any>,
    Predicate<Any> {

    override fun accept(t: Any) {
        when (i) {
            3 -> {
                val bitmap = t as Bitmap
                host.webView.bitmapSubject.onNext(bitmap)
            }

            5 -> {
                // apply's else branch reads host.activity with !!, which throws unless an activity
                // has already been stored here.
                host.activity = t as Activity
                host.refreshWebView()
            }

            6 -> {
                if (t as Boolean) {
                    // Locking on host keeps two true values from both finding the container empty
                    // and adding the web view twice.
                    synchronized(host) {
                        if (host.ralderelModules.ralderelView.ralderelContainer.childCount <= 0) {
                            host.prepareWebView()
                            host.webView.tag = EmbeddedUIState
                            host.ralderelModules.ralderelView.ralderelContainer.addView(host.webView, ViewGroup.LayoutParams(-1, -1))
                            // only notified the first time the web view is attached
                            if (!host.loaded.value) {
                                host.ralderelModules.notifyWebViewAdded(false)
                                host.loaded.value = true
                            }
                        }
                    }
                    // This runs for every true value, so an already attached view is only
                    // unhidden, resumed and focused.
                    host.setHidden(false)
                    host.webView.onResume()
                    host.webView.requestFocus()
                } else {
                    // A false value hides and refreshes the web view but leaves it in the
                    // container.
                    host.setHidden(true)
                    host.refreshWebView()
                }
            }

            // The callback receives true when the web view is currently visible.
            7 -> (t as Function1<Boolean, Any?>).invoke(!host.isWebViewHidden())

            8 -> {
                // Changing the order of ServiceWorkerState constants would send events to other
                // branches, and ordinals above 4 do nothing.
                val event = t as ServiceWorkerState
                val workerState = host.uiStateSubject
                // events are told apart by their position in the enum
                when (event.ordinal) {
                    0 -> host.webView.post(DownloadEnqueueAction(host, 4))

                    1 -> {
                        val visitorSubject = host.visitorSubject
                        // Without a visitor token, this event posts no script.
                        if (visitorSubject.hasValue()) {
                            // Backslashes are escaped before quotes so that the quote escapes are
                            // not doubled, turning a'b\ into a\'b\\ inside the single-quoted
                            // script string.
                            val token = (visitorSubject.value as String)
                                .replace("\\", "\\\\")
                                .replace("'", "\\'")
                            val script: String =
                                "\n                navigator.serviceWorker.ready.then(worker => {\n                         worker.active.postMessage({type: 'set-auth-token', token: '" +
                                    token +
                                    "', commit: 'true' }, [initalMessageChannel.port2]);\n                     });\n                "
                            host.webView.post(WebViewPostAction(host, script, 1))
                        }
                    }

                    2 -> {
                        RalderelLogger.logError(LogTags.TAG, "Failed to register service worker.")
                        workerState.onNext(ControllerState.Inactive)
                        WebViewController.publishEvent(
                            ApiErrorCode.AUTHORIZATION,
                            "\u0421onfig contains auth token but service worker is not available"
                        )
                    }

                    // This moves the state only from Inactive to Active and only while a URL is
                    // pending.
                    3 -> if (host.pendingUrl != null && workerState.value == ControllerState.Inactive) {
                        workerState.onNext(ControllerState.Active)
                    }

                    4 -> {
                        RalderelLogger.logError(LogTags.TAG, "Service worker has encontered an error.")
                        WebViewController.publishEvent(ApiErrorCode.INTERNAL, "Service worker has encontered an error.")
                    }
                }
            }

            9 -> {
                val command = t as String
                val stateName = (host.uiStateSubject.value as ControllerState).name
                // Commands arriving in any other state are dropped.
                if (stateName == "Active" || stateName == "Working") {
                    host.webView.post(WebViewPostAction(host, command, 0))
                }
            }

            else -> {
                t as ControllerState
                // The flag is set before the posted action runs and before the state becomes
                // Working.
                host.workerStarted = true
                host.webView.post(DownloadEnqueueAction(host, 2))
                host.uiStateSubject.onNext(ControllerState.Working)
            }
        }
    }

    override fun apply(t: Any): Any = when (i) {
        1 -> {
            t as Optional<*>
            val onUiStateChanged = host.webView.onUiStateChanged
            val uiStateFilter = com.ralderel.sdk.module.mobilecobrowsing.internal.CobrowsingFunction(22)
            // The chain passes UI state changes that pass CobrowsingFunction(22) and then test
            // with i 0, which requires the modules not to be busy.
            onUiStateChanged.filter(uiStateFilter).filter(ControllerCallback(host, 0))
        }

        else -> {
            t as WebViewUIState
            val view: View = host.webView
            val activity: Activity = host.activity!!
            // A hidden web view yields an empty Maybe, so nothing is emitted downstream.
            val source: Maybe<Any> = if (view.visibility == View.VISIBLE) {
                Maybe.create(w0_2(7, view, activity))
            } else {
                Maybe.empty()
            }
            source.hide()
        }
    }

    override fun test(t: Any): Boolean = when (i) {
        0 -> {
            t as WebViewUIState;
            // This passes only while busySubject holds false, and it throws if that value is not a
            // Boolean.
            !((host.ralderelModules.modules.status as ModuleStatus).busySubject.value as Boolean)
        }

        else -> {
            t as Activity
            // Activity values pass only once the web view reports a UI state.
            host.webView.getUiState() != null
        }
    }
}
