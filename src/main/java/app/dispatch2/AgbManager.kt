/*
 * Runs one of several unrelated cleanup, refresh or capture actions, chosen by the integer kind
 * and applied to a single target object. Each branch casts target to the type it needs, so a null
 * or mismatched target makes that cast throw. The branches cover finishing an activity, detaching
 * frame-metrics listeners, unregistering a network callback, and rebuilding and sending a cached
 * session replay. They also cover swapping the window manager's view list, taking or repeating a
 * screenshot, clearing a breadcrumb queue and refreshing calendar adapters. Any kind outside 0 to
 * 13 removes a JavaScript interface from a web view.
 */
package app.dispatch2

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.core.app.FrameMetricsAggregator
import ch.datatrans.payment.ExternalProcessRelayActivity
import ch.datatrans.payment.O1
import ch.datatrans.payment.bottomsheet.ErrorView
import com.kizitonwose.calendarview.ui.CalendarAdapter
import com.kizitonwose.calendarview.ui.CalendarLayoutManager
import io.sentry.SentryLevel
import io.sentry.android.core.NetworkBreadcrumbsIntegration
import io.sentry.android.replay.ReplayIntegration
import io.sentry.c4_2
import io.sentry.cache.PersistingScopeObserver
import network.ConnectivityHelper
import tasks.DeferredTask
import app.util3.AppUtils
import utils.HintUtils
import views.WindowHelper
import web.JavascriptBridge
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.LinkedList

class AgbManager : Runnable {
    /**
     * Chooses the branch in run: 0 through 13 each have their own case, and every other value
     * falls through to the JavaScript bridge case.
     */
    val kind: Int
    /**
     * Cast inside run to the type the chosen branch expects; it is never checked beforehand.
     */
    val target: Any?

    // The last argument is accepted but not used.
    constructor(kind: Int, target: Any?, extra: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Same result as the three-argument form, with target given first and no extra value.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun run() {
        when (kind) {
            0 -> (target as ExternalProcessRelayActivity).finish()
            1 -> O1.a(target as Button)
            2 -> {
                val tracker = target as io.sentry.android.core.a_2
                // Stores the uptime in milliseconds since boot, which excludes deep sleep, into h
                // before flag i is cleared.
                tracker.h = SystemClock.uptimeMillis()
                tracker.i.set(false)
            }
            3 -> {
                val helper =
                    (target as coil.b_2).a_3
                        as FrameMetricsAggregator
                val aggregator = helper.a
                val activities = aggregator.c as ArrayList<*>
                // Walks backwards so that removeAt(i) only shifts entries that were already
                // visited; with three entries, i runs 2, 1, 0.
                for (i in activities.size - 1 downTo 0) {
                    val reference = activities[i] as WeakReference<*>
                    val activity = reference.get() as Activity?
                    if (reference.get() != null) {
                        // Only entries whose activity still exists have listener d removed from
                        // their window and are dropped; entries whose reference is cleared stay in
                        // the list.
                        activity!!.window.removeOnFrameMetricsAvailableListener(
                            aggregator.d as Window.OnFrameMetricsAvailableListener,
                        )
                        activities.removeAt(i)
                    }
                }
            }
            4 -> {
                (target as io.sentry.android.core.n_2).a(null, true)
            }
            5 -> {
                val networkIntegration = target as NetworkBreadcrumbsIntegration
                // Holding lock d keeps the check of g, the unregistration and the reset of g
                // together against any other code that locks d.
                synchronized(networkIntegration.d) {
                    if (networkIntegration.g != null) {
                        val context = networkIntegration.a
                        val logger = networkIntegration.c
                        val callback = networkIntegration.g
                        val connectivityManager =
                            ConnectivityHelper.getConnectivityManager(context, logger)
                        // If no connectivity manager is returned, unregistration is skipped, but
                        // the debug message is still logged and g is still cleared.
                        if (connectivityManager != null) {
                            try {
                                connectivityManager.unregisterNetworkCallback(callback)
                            } catch (e: Throwable) {
                                // A failed unregistration is only logged as a warning, so the
                                // cleanup below still runs.
                                logger.f(
                                    SentryLevel.WARNING,
                                    "unregisterNetworkCallback failed",
                                    e,
                                )
                            }
                        }
                        networkIntegration.c.l(
                            SentryLevel.DEBUG,
                            "NetworkBreadcrumbsIntegration removed.",
                        )
                    }
                    // g is cleared even when it was already null, so a second run finds nothing to
                    // unregister.
                    networkIntegration.g = null
                }
            }
            6 -> {
                val replaySessionCacheDir: File?
                val replayCapture = target as ReplayIntegration
                // Options must be set before this branch runs; otherwise it throws with the
                // lateinit message.
                val options =
                    replayCapture.c
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property options has not been initialized",
                        )

                val scopeObserver = options.findPersistingScopeObserver()
                if (scopeObserver == null) {
                    // Every exit from this branch calls A: with an empty string on each early
                    // return, and with the persisted id on success.
                    replayCapture.A("")
                    return
                }

                // The persisted replay id is read from replay.json through the scope observer; a
                // missing file or value ends the branch.
                val persistedReplayId =
                    scopeObserver.g(
                        options,
                        "replay.json",
                        String::class.java,
                    ) as String?
                if (persistedReplayId == null) {
                    replayCapture.A("")
                    return
                }

                val replayId = io.sentry.protocol.t(persistedReplayId)
                // An id equal to the constant t.b is treated as no replay to restore.
                if (replayId == io.sentry.protocol.t.b) {
                    replayCapture.A("")
                    return
                }

                val cacheDirPath = options.cacheDirPath
                // The replay folder is only created when the cache path is non-null and non-empty;
                // mkdirs creates any missing parent folders.
                if (cacheDirPath != null && cacheDirPath.isNotEmpty()) {
                    replaySessionCacheDir =
                        File(options.cacheDirPath!!, "replay_$replayId").apply { mkdirs() }
                } else {
                    options.logger.l(
                        SentryLevel.WARNING,
                        "SentryOptions.cacheDirPath is not set, session replay is no-op",
                    )
                    replaySessionCacheDir = null
                }

                // With a null parent, File(null, name) resolves the name on its own, relative to
                // the working directory.
                val ongoingSegment = File(replaySessionCacheDir, ".ongoing_segment")
                if (!ongoingSegment.exists()) {
                    options.logger.l(
                        SentryLevel.DEBUG,
                        "No ongoing segment found for replay: %s",
                        replayId,
                    )
                    AppUtils.deleteRecursively(replaySessionCacheDir)
                    replayCapture.A("")
                    return
                }

                // Each line is split only at its first '=', so "a=b=c" stores key "a" with value
                // "b=c". A line with no '=' makes split[1] throw IndexOutOfBoundsException. A
                // repeated key keeps its last value.
                val properties = mutableMapOf<String, String>()
                ongoingSegment.bufferedReader().useLines { lines ->
                    lines.forEach { line ->
                        val split = line.split("=", limit = 2)
                        properties.put(split[0], split[1])
                    }
                }

                // Config values go through toIntOrNull, so a missing key or text such as "72.0"
                // gives null, while "720" gives 720.
                val replayHeight =
                    properties["config.height"]?.let {
                        it.toIntOrNull()
                    }
                val replayWidth =
                    properties["config.width"]?.let {
                        it.toIntOrNull()
                    }
                val replayFrameRate =
                    properties["config.frame-rate"]?.let {
                        it.toIntOrNull()
                    }
                val replayBitRate =
                    properties["config.bit-rate"]?.let {
                        it.toIntOrNull()
                    }
                val replayId2 =
                    properties["segment.id"]?.let {
                        it.toIntOrNull()
                    }
                // A missing key becomes an empty string before parsing, and runCatching turns any
                // parse failure into null.
                val segmentTimestamp =
                    runCatching {
                        AppUtils.parseDateTime(
                            properties["segment.timestamp"].orEmpty(),
                        )
                    }.getOrNull()
                val replayType =
                    runCatching {
                        // valueOf throws for an unknown name; runCatching turns that into null.
                        c4_2.valueOf(properties["replay.type"].orEmpty())
                    }.getOrNull()

                // Any missing or unparsable value, or a segment id of -1, discards the whole
                // replay folder.
                if (replayHeight == null || replayWidth == null || replayFrameRate == null || replayBitRate == null || replayId2 == null || replayId2 == -1 || segmentTimestamp == null || replayType == null) {
                    options.logger.l(
                        SentryLevel.DEBUG,
                        "Incorrect segment values found for replay: %s, deleting the replay",
                        replayId,
                    )
                    AppUtils.deleteRecursively(replaySessionCacheDir)
                    replayCapture.A("")
                    return
                }

                // The two 1f values are passed as fixed arguments between frame rate and size.
                val replayConfig =
                    io.sentry.android.replay.a0_2(
                        replayWidth,
                        replayHeight,
                        1f,
                        1f,
                        replayFrameRate.toInt(),
                        replayBitRate.toInt(),
                    )
                val replayCache =
                    io.sentry.android.replay.j_2(
                        options,
                        replayId,
                    )

                val frameRotation = replayCache.g
                // A null cache folder skips the listing, so no frames are collected and the empty
                // check below discards the replay.
                val cacheDir = replayCache.k()
                // The filter collects the cached frames into the cache while listing.
                cacheDir?.listFiles(
                    io.sentry.l_2(replayCache, 1),
                )
                if (frameRotation.isEmpty()) {
                    options.logger.l(
                        SentryLevel.DEBUG,
                        "No frames found for replay: %s, deleting the replay",
                        replayId,
                    )
                    AppUtils.deleteRecursively(replaySessionCacheDir)
                    replayCapture.A("")
                    return
                }

                // Sorting is skipped for a single frame, since it cannot change the order.
                if (frameRotation.size > 1) {
                    frameRotation.sortWith(
                        androidx.coordinatorlayout.widget.h_2(17),
                    )
                }

                // Only SESSION replays keep the stored segment id and timestamp. Any other type
                // restarts at segment 0 and takes the first frame's b value, in milliseconds, as
                // its start.
                val segmentId = if (replayType == c4_2.SESSION) replayId2.toInt() else 0
                val segmentTimestampResolved =
                    if (replayType != c4_2.SESSION) {
                        AppUtils.dateTimeFromMillis(
                            (frameRotation.first() as io.sentry.android.replay.k_2).b,
                        )
                    } else {
                        segmentTimestamp
                    }
                // Duration is the last frame's b minus the start, plus one frame interval from
                // integer division. For example, a start of 10000, a last frame at 14000 and a
                // frame rate of 4 give 4000 + 250 = 4250. A frame rate of 0 makes the division
                // throw ArithmeticException.
                val segmentDuration =
                    (frameRotation.last() as io.sentry.android.replay.k_2).b -
                        segmentTimestampResolved.time + (1000 / replayFrameRate.toInt())
                val replayRecordingJson = properties["replay.recording"]
                // The optional recording is deserialized into j2_2. Its list b is copied into a
                // LinkedList, and a missing recording or list becomes an empty list.
                val replayRecording =
                    replayRecordingJson?.let {
                        options.serializer.b(
                            StringReader(it),
                            io.sentry.j2_2::class.java,
                        ) as io.sentry.j2_2?
                    }
                val currentSegmentRecording =
                    replayRecording?.b?.let {
                        LinkedList(
                            it,
                        )
                    } ?: emptyList()
                val replayScreenAtStart = properties["replay.screen-at-start"]
                // sortedWith returns a new list and leaves currentSegmentRecording unchanged.
                val sortedRecording =
                    currentSegmentRecording.sortedWith(
                        androidx.coordinatorlayout.widget.h_2(18),
                    )

                val capturedSegment =
                    io.sentry.android.replay.e_2(
                        replayConfig,
                        replayCache,
                        segmentTimestampResolved,
                        segmentId,
                        segmentDuration,
                        replayType,
                        replayScreenAtStart,
                        sortedRecording,
                    )
                // Element type is not checked here; the list is only passed on.
                @Suppress("UNCHECKED_CAST")
                val persistedBreadcrumbs =
                    scopeObserver.g(
                        options,
                        "breadcrumbs.json",
                        List::class.java,
                    ) as? List<Nothing>
                // The hub, options, replay id and the segment's fields are handed to q_2.a, with
                // the segment's list h copied into a fresh LinkedList.
                val event =
                    io.sentry.android.replay.capture.q_2.a(
                        replayCapture.d,
                        options,
                        capturedSegment.e,
                        capturedSegment.c,
                        replayId,
                        capturedSegment.d,
                        capturedSegment.a.b,
                        capturedSegment.a.a,
                        capturedSegment.f,
                        capturedSegment.b,
                        capturedSegment.a.e,
                        capturedSegment.a.f,
                        capturedSegment.g,
                        persistedBreadcrumbs,
                        LinkedList(
                            capturedSegment.h,
                        ),
                    )
                // Only an r_2 result is sent. When hub d is null nothing is sent, but A still
                // receives the persisted id below.
                if (event is io.sentry.android.replay.capture.r_2) {
                    val hint =
                        HintUtils.createHint(
                            io.sentry.android.replay.l_2(),
                        )
                    val hub = replayCapture.d
                    if (hub != null) {
                        val replayEvent = event.a
                        // The event's b value is attached to the hint as f before the hub's r
                        // call.
                        hint.f = event.b
                        hub.r(replayEvent, hint)
                    }
                }

                replayCapture.A(persistedReplayId)
            }
            7 -> {
                val spy = target as io.sentry.android.replay.u_2
                // This branch only acts while flag a is false.
                if (!spy.a.get()) {
                    val viewsWrapper = io.sentry.android.replay.r_2(spy)
                    try {
                        // The window manager object and its views field both come from lazily
                        // computed values, and either may be null, which skips the swap.
                        val windowManager = (io.sentry.android.replay.d0.b as Lazy<*>).value
                        if (windowManager != null) {
                            val viewsField =
                                (io.sentry.android.replay.d0.c as Lazy<*>).value as Field?
                            if (viewsField != null) {
                                val views = viewsField.get(windowManager)
                                // The current view list is replaced with the result of the
                                // wrapper; the list is cast to ArrayList<View> without checking
                                // its elements.
                                viewsField.set(
                                    windowManager,
                                    viewsWrapper.invoke(views as ArrayList<View>),
                                )
                            }
                        }
                    } catch (error: Throwable) {
                        // Any failure while reading or replacing the field is logged under the
                        // WindowManagerSpy tag and otherwise ignored.
                        Log.w("WindowManagerSpy", error)
                    }
                }
            }
            8 -> {
                val recorder = (target as io.sentry.android.replay.f0_2).h
                if (recorder != null) {
                    val options = recorder.b
                    // Paused recording (m false) logs and skips. When l is false and n is true,
                    // the last frame i is handed to e.D instead of capturing a new one. Only the
                    // remaining case captures.
                    if (!recorder.m.get()) {
                        options.logger.l(
                            SentryLevel.DEBUG,
                            "ScreenshotRecorder is paused, not capturing screenshot",
                        )
                    } else if (!recorder.l.get() && recorder.n.get()) {
                        options.logger.l(
                            SentryLevel.DEBUG,
                            "Content hasn't changed, repeating last known frame",
                        )
                        recorder.e.D(recorder.i)
                    } else {
                        // The root view comes from f's referent and must be non-null, laid out
                        // with positive width and height, and shown before a capture is posted.
                        val rootView = recorder.f?.get() as View?
                        if (rootView != null && rootView.width > 0 && rootView.height > 0 && rootView.isShown) {
                            val window = WindowHelper.findWindow(rootView)
                            if (window != null) {
                                // The capture itself is posted as a b_2 task built from the
                                // recorder, window, root view and the value 11, not run on this
                                // thread.
                                recorder.c.a.post(
                                    androidx.fragment.app.b_2(
                                        recorder,
                                        window,
                                        rootView,
                                        11,
                                    ),
                                )
                            } else {
                                options.logger.l(
                                    SentryLevel.DEBUG,
                                    "Window is invalid, not capturing screenshot",
                                )
                            }
                        } else {
                            options.logger.l(
                                SentryLevel.DEBUG,
                                "Root view is invalid, not capturing screenshot",
                            )
                        }
                    }
                }
            }
            9 -> {
                val observer = target as PersistingScopeObserver
                // Only IOException is caught and logged at error level; any other exception leaves
                // run.
                try {
                    (observer.b.a() as io.sentry.cache.tape.f_2).clear()
                } catch (e: IOException) {
                    observer.a.logger.f(
                        SentryLevel.ERROR,
                        "Failed to clear breadcrumbs from file queue",
                        e,
                    )
                }
            }
            10 -> {
                ErrorView.a(target as ErrorView)
            }
            11 -> {
                target as DeferredTask
            }

            12 -> {
                val recyclerHost = target as CalendarAdapter
                recyclerHost.b()
            }
            // This reaches the calendar adapter through the layout manager's a field and calls b,
            // the same call that kind 12 makes directly.
            13 -> {
                ((target as CalendarLayoutManager).a.adapter as CalendarAdapter).b()
            }
            else -> {
                (target as JavascriptBridge).let { bridge ->
                    bridge.webView.removeJavascriptInterface(bridge.interfaceName())
                    // The same interfaceName() value is removed from both the web view and the
                    // host's javascriptInterfaces map, so the two stay consistent.
                    bridge.host.javascriptInterfaces.remove(bridge.interfaceName())
                }
            }
        }
    }
}
