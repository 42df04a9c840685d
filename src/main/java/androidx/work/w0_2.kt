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
import ch.mnc.zvv.oneapp.business.cico.TravellerCheckCoroutine
import ch.mnc.zvv.oneapp.business.cico.TravellerUpdateTarget
import ch.mnc.zvv.oneapp.business.livechat.ContinuationCallback
import ch.mnc.zvv.oneapp.business.livechat.LiveChatError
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
    FragmentResultListener,
    OnApplyWindowInsetsListener,
    OnCanceledListener,
    Consumer<Any>,
    BiFunction<Any, Any, Any>,
    Predicate<Any> {
    fun onSuccess(result: Any?) {
        when (this.kind) {
            12 ->
                run {
                    val self = this.target as ViewPair
                    val outer = this.payload as ConversationState
                    self.first.onSuccess(
                        result as Void?,
                    )
                    // The busy flag is cleared only after the callback has run.
                    outer.activeSubject.onNext(
                        false,
                    )
                }
            else ->
                run {
                    val self = this.target as RalderelClient
                    val callback = this.payload as ContinuationCallback
                    val userJson = result as String?
                    callback.onSuccess(
                        self.converter.convert(
                            userJson,
                        ),
                    )
                }
        }
    }

    override fun onCanceled() {
        val self = this.target as ProducerScope<*>
        val helper = this.payload as FusedLocationHelper
        self.cancel(CancellationException(helper.cancelledMessage, LocationException(helper.cancelledMessage)))
    }

    override fun subscribe(emitter: MaybeEmitter<Any>) {
        val view = this.target as View
        val activity = this.payload as Activity
        val state = view.tag as WebViewUIState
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
                val area = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
                PixelCopy.request(window, area, bitmap, { result ->
                    if (result == PixelCopy.SUCCESS) emitter.onSuccess(bitmap) else emitter.onComplete()
                }, Handler(Looper.getMainLooper()))
                return
            } catch (exception: Exception) {
                com.ralderel.sdk.core.internal.utils.q_2.a("ScreenshotHelper", exception.message.toString())
                // An error is signalled only while the emitter is still live, never after
                // disposal.
                if (!emitter.isDisposed) {
                    emitter.onError(exception)
                }
                return
            }
        }
        if (state == ModalUIState) {
            // Bitmap.createBitmap throws for a zero width or height, so the view must already be
            // laid out.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            emitter.onSuccess(bitmap)
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val self = this.target as MapActivity
        val mapView = this.payload as FrameLayout
        val navigationBarBottom =
            insets.getInsets(
                WindowInsetsCompat.Type.navigationBars(),
            ).bottom
        val mapItemType = self.mapViewModel.selectedItemType.value as MapItemType?
        if (mapItemType != null) {
            var marginBottom: Int
            // These margins depend on the declaration order of MapItemType: ordinals 0 and 5 map
            // to -106, 1 and 4 map to -76, and 2 and 3 map to -152. Reordering the enum silently
            // changes which margin each item gets.
            when (
                mapItemType.ordinal
            ) {
                0 -> {
                    marginBottom = -106
                }
                1 -> {
                    marginBottom = -76
                }
                2, 3 ->
                    {
                        marginBottom = -152
                    }
                4 -> {
                    marginBottom = -76
                }
                5 -> {
                    marginBottom = -106
                }
                else -> marginBottom = 0
            }
            val px =
                marginBottom.toFloat()
                    .dpToPx(
                        self,
                    ).toInt()
            // Only ordinals 0 and 5 also subtract the bottom inset. For example, with ordinal 0
            // and navigationBarBottom 48, the posted offset is the pixels of -106 dp less 48.
            val insetOffset =
                when (
                    mapItemType.ordinal
                ) {
                    0 -> navigationBarBottom
                    5 -> navigationBarBottom
                    else -> 0
                }
            // Posting defers the margin change to a later run on the view's message queue instead
            // of applying it during inset dispatch.
            mapView.post(
                androidx.compose.foundation.text.input.internal.i_2(
                    self,
                    px -
                        insetOffset,
                    2,
                ),
            )
        }
        // The insets are returned as received, not consumed, so later listeners and children still
        // see them.
        return insets
    }

    override fun test(activity: Any): Boolean {
        val webViewController = this.target as WebViewController
        val hub = this.payload as UnbluModules
        val self = activity as Activity
        // This passes only for a non-finishing activity while the controller has an activity set
        // and the UI state is not ATTACHED.
        return !self.isFinishing &&
            webViewController.activity !=
            null &&
            !hub.uiModel.getUiState().equals(
                app.ralderel.overlay.UiAttachState.ATTACHED,
            )
    }

    override fun accept(value: Any) {
        when (this.kind) {
            10 ->
                run {
                    val self = this.target as RalderelClient
                    val request = this.payload as ContinuationCallback?
                    val event = value as ErrorEvent?
                    self
                        .dispatch(
                            com.ralderel.sdk.module.mobilecobrowsing.internal.c_2(17),
                        )
                    if (request != null) {
                        // When a request is present, the event must be non-null, or the !! throws.
                        val errorType = event!!.errorType
                        val message = event.message
                        Timber.e(
                            "$errorType: $message",
                        )
                        // The waiting request's continuation is resumed with LiveChatError(1), so
                        // its caller sees a failure rather than hanging.
                        request.continuation.resumeWith(
                            Result.failure(
                                LiveChatError(1),
                            ),
                        )
                    }
                }
            11 ->
                run {
                    val self = this.target as Disposable
                    val callback = this.payload as ContinuationCallback
                    value as UiEvent?
                    self.dispose()
                    callback.onSuccess(
                        null,
                    )
                }
            else ->
                run {
                    val self = this.target as RalderelClient
                    val webView = this.payload as UnbluModules
                    // An event is emitted only for UiEvent type 2 while the UI is visible.
                    if (((value as UiEvent).type == 2) && webView.uiModel.getIsUiVisibleValue()) {
                        self.owner.events.emit(
                            true,
                            "RalderelUiModule",
                            "visibilityChanged",
                        )
                    }
                }
        }
    }

    override fun apply(conversationId: Any, webUiMode: Any): Any {
        val hub = this.target as RalderelClient
        val outer = this.payload as ConversationState
        val conversationVisible = conversationId as Boolean?
        val webUiMode = webUiMode as WebViewUIState?
        Objects.toString(webUiMode)
        hub.stateSources.onNext(
            outer.readySubject.skip(
                1,
            ),
        )
        // When disabled, this returns false before any orientation restore or setModalMode call.
        if (!hub.configuration.settings.enabled) return false
        val isModal = webUiMode is ModalUIState
        if (!isModal) {
            // The saved orientation is restored once and the lock is cleared, so a second pass
            // leaves requestedOrientation alone.
            if (com.ralderel.sdk.core.internal.utils.e_2.a.b() != null &&
                OrientationLock.locked
            ) {
                val activity = com.ralderel.sdk.core.internal.utils.e_2.a.b()!!
                activity.requestedOrientation =
                    OrientationLock.savedOrientation
                OrientationLock.locked = false
            }
            val bridge = hub.host.bridge
            val modalMode = hub.modalMode
            bridge
                .callMethod(
                    "setModalMode",
                    arrayOf<Boolean?>(modalMode),
                    com.ralderel.sdk.core.internal.module.conversation.b_2(5),
                    com.ralderel.sdk.core.internal.module.conversation.c_2(
                        modalMode,
                    ),
                )
        }
        // conversationVisible must be non-null here. The result is true only when no conversation
        // is visible and the web view is hidden.
        return !conversationVisible!! && webUiMode is HiddenUIState
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val self = this.target as CoroutineScope
        val callback = this.payload as TravellerUpdateTarget
        val parcelables: ArrayList<*>?
        if (Build.VERSION.SDK_INT < 33) {
            @Suppress("DEPRECATION")
            parcelables = result.getParcelableArrayList<Parcelable>("BUNDLE_TRAVELLERS")
        } else {
            parcelables =
                androidx.activity.v_2.w(
                    result,
                )
        }
        // A missing traveller list launches nothing.
        if (parcelables != null) {
            self.launch(block = TravellerCheckCoroutine(callback, parcelables, result, null))
        }
    }
}
