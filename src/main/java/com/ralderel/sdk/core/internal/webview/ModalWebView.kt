package com.ralderel.sdk.core.internal.webview

import android.app.Application
import android.graphics.Bitmap
import android.webkit.WebView
import ch.mnc.zvv.oneapp.business.home.views.timetable.DispatchingAction
import io.reactivex.rxjava3.internal.operators.observable.k_2
import io.reactivex.rxjava3.subjects.b_2
import listeners.DetachListener
import app.compose.ModalHolder
import modal.ModalViewHandler
import reactive.EventStream

/**
 * WebView that publishes its [WebViewUIState], taken from its tag when it is attached to a window,
 * and keeps the handler of the modal it may be shown in.
 */
internal class ModalWebView(
    context: Application,
    modalViewHandler: ModalHolder,
    onDetachFromModal: DispatchingAction
) : WebView(context) {
    var modalEnabled = false
    var ralderelModalViewHandler: ModalViewHandler = modalViewHandler
    val onDetachFromModal: DetachListener = onDetachFromModal
    private val drawCacheSubject = b_2.n<Bitmap>()
    val latestDrawCache: EventStream<Bitmap> = drawCacheSubject
    /**
     * Read once at construction; later draw caches do not update this field.
     */
    var latestDrawCacheValue: Bitmap? = drawCacheSubject.p()
    private val uiStateSubject = b_2.o<WebViewUIState>(HiddenUIState)
    val onUiStateChanged: EventStream<WebViewUIState> = k_2(uiStateSubject, 1)

    fun getUiState(): WebViewUIState {
        // Falls back to HiddenUIState when the subject holds no value.
        return uiStateSubject.p() ?: HiddenUIState
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A null tag or one that is not a WebViewUIState throws here.
        val currentState = this.tag as WebViewUIState

        if (currentState is HiddenUIState) {
            uiStateSubject.c(currentState)
            return
        }

        // Only hidden and embedded tags are published; any other state keeps the previous value.
        if (currentState is EmbeddedUIState) {
            uiStateSubject.c(currentState)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
