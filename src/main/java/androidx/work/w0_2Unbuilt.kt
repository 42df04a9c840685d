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

/**
 * The parts of w0_2 that no caller builds, as they stood: the user-conversion success (the default of onSuccess), the
 * visibility consumer (the default of accept), the map's insets listener, the conversation state combiner and the
 * travellers' fragment result. Left out as code that nothing calls.
 */
class w0_2Unbuilt(val kind: Int, val target: Any?, val payload: Any?) {
    fun onSuccess(result: Any?) {
        when (this.kind) {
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

    fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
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

    fun accept(value: Any) {
        when (this.kind) {
            // Kind 10: built only by RalderelClient.startChat, which nothing calls.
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

    fun apply(conversationId: Any, webUiMode: Any): Any {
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

    fun onFragmentResult(requestKey: String, result: Bundle) {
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
