/*
 * Adapts one class to several RxJava, Play services and local callback interfaces, and each method
 * casts target and payload to the types that its own role needs. Only onSuccess and accept consult
 * kind, and each acts for a single value of it while other values do nothing. subscribe captures a
 * bitmap of a view in a way chosen by the WebViewUIState stored in its tag. test filters
 * activities by whether a web view can be shown, and onCanceled ends a producer scope when a
 * location request is cancelled.
 */
package androidx.work

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.PixelCopy
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import app.call.RalderelClient
import ch.mnc.zvv.oneapp.business.livechat.ContinuationCallback
import ch.mnc.zvv.oneapp.business.map.MapActivity
import ch.mnc.zvv.oneapp.business.map.MapItemType
import com.google.android.gms.tasks.OnCanceledListener
import com.patloew.colocation.FusedLocationHelper
import com.patloew.colocation.LocationException
import com.ralderel.sdk.core.internal.webview.EmbeddedUIState
import com.ralderel.sdk.core.internal.webview.HiddenUIState
import com.ralderel.sdk.core.internal.webview.ModalUIState
import com.ralderel.sdk.core.internal.webview.WebViewController
import com.ralderel.sdk.core.internal.webview.WebViewUIState
import conversation.actions.ConversationState
import conversation.actions.ViewPair

import errors.ErrorEvent
import events.UiEvent
import io.reactivex.rxjava3.core.MaybeEmitter
import io.reactivex.rxjava3.core.MaybeOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import modules.UnbluModules
import uistate.UiState
import orientation.OrientationLock
import units.dpToPx
import java.util.ArrayList
import java.util.Objects

import timber.log.Timber

// Shared implementation of several callback interfaces; [kind] selects what a shared method does.
class w0_2(val kind: Int, val target: Any?, val payload: Any?) :
    MaybeOnSubscribe<Any>,
    OnCanceledListener,
    Consumer<Any>,
    Predicate<Any> {
    fun onSuccess(result: Any?) {
        // Only kind 12 has a branch here, so a call on an instance of any other kind has no
        // effect.
        when (this.kind) {
            12 ->
                run {
                    val self = this.target as ViewPair
                    val outer = this.payload as ConversationState
                    // The result is cast to Void?, so null is the only value this branch expects.
                    // It is forwarded first, and false is pushed to activeSubject afterwards.
                    self.first.onSuccess(
                        result as Void?,
                    )
                    outer.activeSubject.onNext(
                        false,
                    )
                }
        }
    }

    override fun onCanceled() {
        val self = this.target as ProducerScope<*>
        val helper = this.payload as FusedLocationHelper
        // The CancellationException carries a LocationException with the same message as its
        // cause, so code that catches the cancellation can see that a location failure ended the
        // scope.
        self.cancel(CancellationException(helper.cancelledMessage, LocationException(helper.cancelledMessage)))
    }

    override fun subscribe(emitter: MaybeEmitter<Any>) {
        val view = this.target as View
        val activity = this.payload as Activity
        val state = view.tag as WebViewUIState
        // A hidden web view has nothing to capture, so the Maybe completes empty instead of
        // emitting a bitmap.
        if (state == HiddenUIState) {
            emitter.onComplete()
            return
        }
        if (state == EmbeddedUIState) {
            try {
                val window = activity.window
                // The view's area of the window is copied into a bitmap of the view's size.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val location = IntArray(2)
                view.getLocationInWindow(location)
                // For example, a 300×200 view at window position (40, 100) gives Rect(40, 100,
                // 340, 300).
                val area = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
                // PixelCopy works asynchronously, and its callback runs on the main looper's
                // handler. Any result other than SUCCESS completes the Maybe empty rather than
                // failing it.
                PixelCopy.request(window, area, bitmap, { result ->
                    if (result == PixelCopy.SUCCESS) emitter.onSuccess(bitmap) else emitter.onComplete()
                }, Handler(Looper.getMainLooper()))
                return
            } catch (exception: Exception) {
                com.ralderel.sdk.core.internal.utils.RalderelLogger.logError("ScreenshotHelper", exception.message.toString())
                // The disposal check keeps onError from being called after the subscriber has gone
                // away.
                if (!emitter.isDisposed) {
                    emitter.onError(exception)
                }
                return
            }
        }
        if (state == ModalUIState) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            // For a modal state the view draws itself onto a canvas, so no window copy is needed.
            view.draw(Canvas(bitmap))
            emitter.onSuccess(bitmap)
        }
    }

    override fun test(activity: Any): Boolean {
        val webViewController = this.target as WebViewController
        val hub = this.payload as UnbluModules
        val self = activity as Activity
        // An activity passes only when it is not finishing, the controller has a web view, and the
        // UI state is anything other than ATTACHED.
        return !self.isFinishing &&
            webViewController.webView !=
            null &&
            !hub.uiModel.getUiState().equals(
                app.ralderel.overlay.UiAttachState.ATTACHED,
            )
    }

    override fun accept(value: Any) {
        when (this.kind) {
            // Kind 10 (the chat's error events) stands in w0_2Unbuilt.kt: only RalderelClient.startChat builds it,
            // and nothing calls startChat.
            11 ->
                run {
                    // The event is cast but not otherwise read. The disposable in target is
                    // disposed before the callback resumes with null.
                    val self = this.target as Disposable
                    val callback = this.payload as ContinuationCallback
                    value as UiEvent?
                    self.dispose()
                    callback.onSuccess(
                        null,
                    )
                }
        }
    }
}
