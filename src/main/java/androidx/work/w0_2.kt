package androidx.work

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout

import androidx.compose.runtime.b1_2
import androidx.core.view.d2_2
import androidx.fragment.app.r1_2
import bridge.WebBridge
import callbacks.ResultHandler
import callbacks.SuccessHandler
import ch.mnc.zvv.oneapp.business.cico.TravellerCheckCoroutine
import ch.mnc.zvv.oneapp.business.cico.TravellerUpdateTarget
import ch.mnc.zvv.oneapp.business.livechat.LiveChatError
import ch.mnc.zvv.oneapp.business.livechat.LiveChatRequest
import ch.mnc.zvv.oneapp.business.map.MapActivity
import ch.mnc.zvv.oneapp.business.map.MapItemType
import client.ClientCore
import client.CompletionListener

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCanceledListener

import disposal.DisposalState
import errors.ErrorEvent
import events.UiEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.c1_2
import io.sentry.i1_2
import io.sentry.j1_2
import io.sentry.j3_2
import io.sentry.k2_2
import io.sentry.l2_2
import io.sentry.m2_2
import kotlinx.coroutines.a0_2
import orientation.OrientationLock
import producers.ValueProducer
import rxfunctions.PairFunction
import rxfunctions.ValueConsumer
import rxfunctions.ValuePredicate
import rxsource.MaybeProducer
import session.SessionRequest
import session.SessionState
import tracing.TraceContext
import uistate.UiState
import units.Dimensions
import visitor.VisitorClient
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import timber.log.Timber

// Shared implementation of several callback interfaces; [kind] selects what a shared method does.
class w0_2(val kind: Int, val target: Any?, val payload: Any?) :
    androidx.concurrent.futures.j_2,
    MaybeProducer,
    r1_2,
    androidx.core.view.t,
    SynchronizationGuard.CriticalSection<Any?>,
    OnCanceledListener,
    ValueConsumer,
    PairFunction,
    ValuePredicate,
    SuccessHandler,
    c1_2,
    m2_2,
    io.sentry.instrumentation.file.a_2,
    k2_2,
    ResultHandler {
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            12 ->
                run {
                    val self = this.target as SessionRequest
                    val outer = this.payload as SessionState
                    self.callback.onSuccess(
                        result as Void?,
                    )
                    // The busy flag is cleared only after the callback has run.
                    outer.busySubject.c(
                        false,
                    )
                }
            else ->
                run {
                    val self = this.target as VisitorClient
                    val callback = this.payload as j3_2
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
        val self = this.target as kotlinx.coroutines.channels.u_2
        val sendChannelAsLiveData = this.payload as com.patloew.colocation.k_2
        a0_2.h(self, a0_2.a(sendChannelAsLiveData.d, com.patloew.colocation.l_2(sendChannelAsLiveData.d)))
    }

    override fun e(context: TraceContext) {
        val self = this.target as SentryOptions
        val hub = this.payload as l2_2
        var baggage = context.baggage as b1_2?
        if (baggage == null) {
            baggage = b1_2(self.getLogger())
            context.baggage = baggage
        }
        if (baggage.a) {
            val propagation = hub.q
            val user = hub.b
            val replayId = hub.r
            baggage.k(
                "sentry-trace_id",
                (propagation.traceId as io.sentry.protocol.t).toString(),
            )
            baggage.k(
                "sentry-public_key",
                self.retrieveParsedDsn().b,
            )
            baggage.k(
                "sentry-release",
                self.getRelease(),
            )
            baggage.k(
                "sentry-environment",
                self.getEnvironment(),
            )
            // The replay id is added only when it differs from the constant t.b.
            if (!io.sentry.protocol.t.b.equals(replayId)) {
                baggage.k(
                    "sentry-replay_id",
                    replayId.toString(),
                )
            }
            baggage.k(
                "sentry-user_segment",
                if (user != null) b1_2.g(user) else null,
            )
            // Transaction, sample rate and sampled are written as null here rather than taken from
            // the hub.
            baggage.k(
                "sentry-transaction",
                null,
            )
            baggage.k(
                "sentry-sample_rate",
                null,
            )
            baggage.k(
                "sentry-sampled",
                null,
            )
            // Clearing the flag makes the baggage populate only once per context. Later calls with
            // the same baggage leave every entry as it is.
            baggage.a = false
        }
    }

    @Throws(IOException::class)
    override fun call(): Any? {
        when (this.kind) {
            17 ->
                run {
                    val self = this.target as io.sentry.instrumentation.file.e_2
                    val buffer = this.payload as ByteArray
                    // This returns the number of bytes read into buffer, or -1 at end of stream.
                    return self.a.read(buffer)
                }
            18 ->
                run {
                    val self = this.target as io.sentry.instrumentation.file.e_2
                    val holder = this.payload as AtomicInteger
                    val read = self.a.read()
                    holder.set(read)
                    // The byte read (or -1 at end of stream) goes into holder. The return value is
                    // a count: 1 when a byte was read, 0 at end of stream.
                    return if (read != -1) 1 else 0
                }
            else ->
                run {
                    val self = this.target as io.sentry.instrumentation.file.f_2
                    val buffer = this.payload as ByteArray
                    self.a.write(buffer)
                    // After a successful write, the whole buffer counts as written, so its length
                    // is reported.
                    return buffer.size
                }
        }
    }

    override fun b(resolver: androidx.concurrent.futures.i_2): Any? {
        val executor = this.target as Executor
        val oldFuture = this.payload as ValueProducer
        // The same flag goes to both the listener and the task, so they share one completion
        // state.
        val done = AtomicBoolean(false)
        resolver.c?.addListener(r_2(done, 1), l_2.INSTANCE)
        executor.execute(s(done, resolver, oldFuture, 1))
        return Unit
    }

    override fun execute(): Any? {
        when (this.kind) {
            4 ->
                run {
                    val self = this.target as Uploader
                    val events = this.payload as Iterable<*>
                    return Uploader.e(
                        self,
                        events,
                    )
                }
            else ->
                run {
                    val self = this.target as Uploader
                    val task = this.payload as HashMap<*, *>
                    return Uploader.h(
                        self,
                        task,
                    )
                }
        }
    }

    override fun a(): Any? {
        val ralderelJsonParser = this.target as i1_2
        val jsonParser = this.payload as j1_2
        try {
            // The readers are tried in a fixed order, d0, then O, then h0. Each failure falls
            // through to the next, and a failure of h0 propagates.
            return (jsonParser.b as io.sentry.vendor.gson.stream.a_2).d0()
        } catch (anException: Exception) {
            return try {
                (jsonParser.b as io.sentry.vendor.gson.stream.a_2).O()
            } catch (anException2: Exception) {
                (jsonParser.b as io.sentry.vendor.gson.stream.a_2).h0()
            }
        }
    }

    override fun subscribe(emitter: io.reactivex.rxjava3.internal.operators.maybe.a_2) {
        val view = this.target as View
        val activity = this.payload as Activity
        val state = view.tag as com.ralderel.sdk.core.internal.webview.f0_2
        if (state.equals(com.ralderel.sdk.core.internal.webview.b0_2.a)) {
            emitter.b()
            return
        }
        if (state.equals(com.ralderel.sdk.core.internal.webview.c0_2.a)) {
            try {
                val window = activity.window
                io.sentry.config.a_2.n(view, window, com.ralderel.sdk.core.internal.ui.utils.g(emitter))
                return
            } catch (exception: Exception) {
                com.ralderel.sdk.core.internal.utils.q_2.a("ScreenshotHelper", exception.message.toString())
                // An error is signalled only while the emitter is still live, never after
                // disposal.
                if (emitter.get() !== DisposalState.DISPOSED) {
                    emitter.c(exception)
                }
                return
            }
        }
        if (state.equals(com.ralderel.sdk.core.internal.webview.d0.a)) {
            // Bitmap.createBitmap throws for a zero width or height, so the view must already be
            // laid out.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
        }
    }

    override fun onApplyWindowInsets(v: View, insets: d2_2): d2_2 {
        val self = this.target as MapActivity
        val mapView = this.payload as FrameLayout
        val navigationBarBottom =
            insets.a.f(
                2,
            ).d
        val mapItemType = self.getMapViewModel().selectedItemType.value as MapItemType?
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
                Dimensions
                    .toPx(
                        marginBottom,
                    )
            // Only ordinals 0 and 5 also subtract the bottom inset. For example, with ordinal 0
            // and navigationBarBottom 48, the posted offset is Dimensions.toPx(-106) - 48.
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

    override fun test(activity: Any?): Boolean {
        val webViewController = this.target as com.ralderel.sdk.core.internal.webview.a0_2
        val hub = this.payload as VisitorClient
        val self = activity as Activity
        // This passes only for a non-finishing activity whose controller field i is set and whose
        // UI state is not ATTACHED.
        return !self.isFinishing &&
            webViewController.i !=
            null &&
            !hub.uiModel.getUiState().equals(
                UiState.ATTACHED,
            )
    }

    override fun accept(value: Any?) {
        when (this.kind) {
            10 ->
                run {
                    val self = this.target as ClientCore
                    val request = this.payload as LiveChatRequest?
                    val event = value as ErrorEvent?
                    self
                        .dispatch(
                            com.ralderel.sdk.module.mobilecobrowsing.internal.c_2(17),
                        )
                    if (request != null) {
                        // When a request is present, the event must be non-null, or the !! throws.
                        val errorType = event!!.errorType
                        val message = event.message
                        Timber.a(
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
                    val self = this.target as io.reactivex.rxjava3.internal.observers.f_2
                    val callback = this.payload as CompletionListener
                    value as UiEvent?
                    DisposalState.dispose(self)
                    callback.onSuccess(
                        null,
                    )
                }
            15 ->
                run {
                    val self = this.target as io.sentry.android.core.cache.a_2
                    val sentryOptions = this.payload as SentryAndroidOptions
                    val lastReportedAnrFileTimestamp: Long? = (value as io.sentry.android.core.t).d
                    val logger = sentryOptions.getLogger()
                    val l3 =
                        SentryLevel
                            .DEBUG
                    logger.l(
                        l3,
                        "Writing last reported ANR marker with timestamp %d",
                        lastReportedAnrFileTimestamp,
                    )
                    val options = self.a
                    val cacheDirPath = options.getCacheDirPath()
                    // Without a cache dir, the marker is skipped and only a debug line is logged.
                    if (cacheDirPath == null) {
                        options
                            .getLogger()
                            .l(
                                l3,
                                "Cache dir path is null, the ANR marker will not be written",
                            )
                    } else {
                        val file = File(cacheDirPath, "last_anr_report")
                        try {
                            // The file holds the timestamp as decimal text in charset c_2.g and is
                            // overwritten on each call. A null timestamp is written as the text
                            // "null".
                            FileOutputStream(file).use { output ->
                                output.write(
                                    lastReportedAnrFileTimestamp.toString().toByteArray(
                                        io.sentry.cache.c_2.g,
                                    ),
                                )
                                output.flush()
                            }
                        } catch (t: Throwable) {
                            // Any Throwable from writing is logged and swallowed, so a failed
                            // marker write never reaches the caller.
                            options.getLogger().f(
                                SentryLevel.ERROR,
                                "Error writing the ANR marker to the disk",
                                t,
                            )
                        }
                    }
                }
            else ->
                run {
                    val self = this.target as WebBridge
                    val webView = this.payload as VisitorClient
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

    override fun apply(conversationId: Any?, webUiMode: Any?): Any? {
        val hub = this.target as ClientCore
        val outer = this.payload as SessionState
        val conversationVisible = conversationId as Boolean?
        val webUiMode = webUiMode as com.ralderel.sdk.core.internal.webview.f0_2?
        Objects.toString(webUiMode)
        hub.stateSources.c(
            io.reactivex.rxjava3.internal.operators.observable.k_2(
                outer.stateSubject,
                1,
            ),
        )
        Objects.toString(
            io.reactivex.rxjava3.internal.operators.observable.k_2(
                outer.stateSubject,
                1,
            ),
        )
        // When disabled, this returns false before any orientation restore or setModalMode call.
        if (!hub.configuration.settings.enabled) return false
        val isModal = webUiMode is com.ralderel.sdk.core.internal.webview.d0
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
            val bridge = hub.host.bridge as WebBridge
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
        // is visible and the mode is b0_2.
        return !conversationVisible!! && webUiMode is com.ralderel.sdk.core.internal.webview.b0_2
    }

    override fun d(result: Bundle, requestKey: String) {
        val self = this.target as kotlinx.coroutines.y_2
        val callback = this.payload as TravellerUpdateTarget
        val parcelables: ArrayList<*>?
        if (Build.VERSION.SDK_INT < 33) {
            parcelables = result.getParcelableArrayList<Parcelable>("BUNDLE_TRAVELLERS")
        } else {
            parcelables =
                androidx.activity.v_2.w(
                    result,
                )
        }
        // A missing traveller list launches nothing.
        if (parcelables != null) {
            a0_2
                .x(
                    self,
                    null,
                    null,
                    TravellerCheckCoroutine(callback, parcelables, result, null),
                    3,
                )
        }
    }

    override fun c(scope: l2_2) {
        when (this.kind) {
            16 ->
                run {
                    val self = this.target as io.sentry.android.core.internal.gestures.f_2
                    val transaction = this.payload as io.sentry.t0_2
                    // Locking on scope.m makes the null check and the bind one step, so two
                    // threads cannot both bind a transaction.
                    synchronized(scope.m) {
                        if (scope.a == null) {
                            scope.d(transaction)
                        } else {
                            self.c.getLogger()
                                .l(
                                    SentryLevel.DEBUG,
                                    "Transaction '%s' won't be bound to the Scope since there's one already in there.",
                                    transaction.getName(),
                                )
                        }
                    }
                }
            else ->
                run {
                    val self = this.target as com.ralderel.sdk.core.internal.ui.utils.f_2
                    val outer = this.payload as SentryOptions
                    // Kind 21 reaches the else branch of every when in this class.
                    self.b = scope.e(w0_2(21, outer, scope))
                }
        }
    }
}
