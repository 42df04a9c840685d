/*
 * Keeps the web view's UI state in a subject that starts hidden and is updated from the view's tag
 * each time the view is attached to a window. The controller sets that tag before it adds the
 * view. Bitmaps are published through a second subject, and the modal handler and detach listener
 * given at construction are kept.
 */
package com.ralderel.sdk.core.internal.webview

import android.app.Application
import android.graphics.Bitmap
import android.webkit.WebView
import ch.mnc.zvv.oneapp.business.home.views.timetable.DispatchingAction
import io.reactivex.rxjava3.subjects.BehaviorSubject
import listeners.DetachListener
import app.compose.ModalHolder
import modal.ModalViewHandler
import io.reactivex.rxjava3.core.Observable

/**
 * WebView that publishes its [WebViewUIState], taken from its tag when it is attached to a window,
 * and keeps the handler of the modal it may be shown in.
 */
class ModalWebView(
    context: Application,
    modalViewHandler: ModalHolder,
    onDetachFromModal: DispatchingAction
) : WebView(context) {
    var modalEnabled = false
    var ralderelModalViewHandler: ModalViewHandler = modalViewHandler
    val onDetachFromModal: DetachListener = onDetachFromModal
    val bitmapSubject = BehaviorSubject.create<Bitmap>()
    val latestDrawCache: Observable<Bitmap> = bitmapSubject
    /**
     * Read once at construction, before the subject has any value, so it starts null and later
     * bitmaps do not change it.
     */
    var latestDrawCacheValue: Bitmap? = bitmapSubject.value
    /**
     * Starts at HiddenUIState, so new subscribers get a state at once.
     */
    private val uiStateSubject = BehaviorSubject.createDefault<WebViewUIState>(HiddenUIState)
    val onUiStateChanged: Observable<WebViewUIState> = uiStateSubject.hide()

    fun getUiState(): WebViewUIState {
        return uiStateSubject.value ?: HiddenUIState
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The tag must already hold a WebViewUIState, or the cast throws. Only hidden and embedded
        // states are published; any other state, such as the modal one, leaves the last published
        // state in place.
        val currentState = this.tag as WebViewUIState

        if (currentState is HiddenUIState) {
            uiStateSubject.onNext(currentState)
            return
        }

        if (currentState is EmbeddedUIState) {
            uiStateSubject.onNext(currentState)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
