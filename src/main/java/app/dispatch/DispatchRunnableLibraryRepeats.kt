package app.dispatch

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Point
import android.os.HandlerThread
import android.util.LongSparseArray
import android.util.Size
import android.view.Choreographer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.CookieManager
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner
import absentuser.AbsentUserService
import agentselection.AgentSelectionService
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.FunctionObserver
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity
import ch.mnc.zvv.oneapp.business.onboarding.SplashDialogAction
import ch.mnc.zvv.oneapp.business.traffic.AccordionView
import ch.mnc.zvv.oneapp.helpers.ErrorEvent
import ch.mnc.zvv.oneapp.integration.R
import ch.sbb.swisspass.AnimatorEndListener
import ch.sbb.swisspass.FingerprintUIHelper
import ch.sbb.swisspass.MobileViewStateHandler
import ch.sbb.swisspass.SwissPassMobileCardView
import ch.sbb.swisspass.SwissPassMobileView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.gson.Gson
import com.ralderel.sdk.core.internal.camera.CameraActivity
import com.ralderel.sdk.core.internal.conversation.ui.AvatarController
import com.ralderel.sdk.core.internal.conversation.ui.RemoveAvatarAction
import com.ralderel.sdk.core.internal.module.conversation.AgentStatusService
import com.ralderel.sdk.core.internal.ui.dragabble.DraggableWindows
import com.ralderel.sdk.core.internal.ui.utils.ActivityResultLauncherActivity
import com.ralderel.sdk.core.internal.ui.utils.EmptyCallback
import com.ralderel.sdk.core.internal.ui.utils.ViewAnimatorListener
import com.ralderel.sdk.core.internal.ui.utils.ViewCallback
import com.ralderel.sdk.core.internal.utils.ContextHolder
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.core.internal.utils.ScreenUtils
import com.ralderel.sdk.core.internal.webview.ControllerObserver
import com.ralderel.sdk.core.internal.webview.CookieCallback
import com.ralderel.sdk.core.internal.webview.WebViewConstants
import com.ralderel.sdk.core.internal.webview.WebViewController
import com.ralderel.sdk.core.internal.webview.WebViewTask
import com.ralderel.sdk.module.mobilecobrowsing.internal.TouchBlocker
import common.Payload
import core.AvatarConfig
import core.Exceptions
import coroutine.ResumeContext
import databinding.TrafficOverviewBinding
import errors.ErrorInfo
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SpotlightIntegration
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.c0_2
import io.sentry.j3_2
import io.sentry.k4_2
import io.sentry.q0
import io.sentry.s0_2
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.zip.GZIPOutputStream
import moduleconfig.ModuleSettings
import modules.ModuleController
import modules.ModuleHandle
import overlay.OverlayPlacement
import rx.Buffers
import rx.Observable
import rx.ObservableSource
import rxdispose.DisposableHelper
import rxfunctions.RxSupport
import rxfusion.ScalarSupplier
import rxplugins.RxJavaPlugins
import savedstate.StateRegistryOwner
import service.Service
import tuples.ValuePair
import ui.UiHelpers
import ui.ViewTrees
import viewtools.ViewTools
import webcallbacks.WebViewConsumer
import webconfig.WebCookie
import workmodel.WorkId

/**
 * The library code that R8 merged into DispatchRunnable, as it stood: WorkManager, Room, activity, content capture,
 * coroutines, transport scheduling and Sentry's integrations. DispatchRunnable keeps the program's kinds; their
 * callers call these libraries directly. Left out of the build as a repeat of library code.
 */
internal abstract class DispatchRunnableLibraryRepeats(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    // The integration is not used.
    constructor(integration: ActivityLifecycleIntegration, previous: s0_2, current: s0_2) : this(26, previous, current)

    override fun run() {
        @Suppress("UNCHECKED_CAST") when (kind) {
            0 -> {
                val callback = target as List<androidx.work.impl.constraints.controllers.a_2>
                val entry = argument as StateTracker
                // Every callback gets the same current state, in list order. An empty list does
                // nothing.
                for (cb in callback) {
                    cb.a(entry.currentState)
                }
            }
            1 -> ComponentActivity.`access$addObserverForBackInvoker`(target as ComponentActivity, argument as OnBackPressedDispatcher)
            2 -> {
                val cancellable = target as androidx.room.k0_2
                val job = argument as Runnable
                // The finally block calls cancellable.a() even when the job throws. The exception
                // still propagates.
                try {
                    job.run()
                } finally {
                    cancellable.a()
                }
            }
            3 -> androidx.compose.ui.contentcapture.b_2.a(target as androidx.compose.ui.contentcapture.d_2, argument as LongSparseArray<*>)
            4 -> {
                val job = target as Runnable
                // This is the same as kind 2, with target and argument swapped.
                val cancellable = argument as androidx.room.k0_2
                try {
                    job.run()
                } finally {
                    cancellable.a()
                }
            }
            5 -> {
                val processor = target as androidx.work.impl.e_2
                val id = argument as WorkId
                // The listeners are notified while holding processor.k. Each one gets the id with
                // false.
                synchronized(processor.k) {
                    for (listener in processor.j) {
                        listener.d(id, false)
                    }
                }
            }
            6 -> {
                val dao = target as androidx.work.impl.u_2
                val id = argument as java.util.UUID
                // The work id is passed as its string form.
                androidx.work.impl.utils.f_2.a(dao, id.toString())
            }
            7 -> (target as kotlinx.coroutines.k_2).C(argument as ResumeContext)
            16 -> JobInfoSchedulerService.a(target as JobInfoSchedulerService, argument as JobParameters)
            23 -> (target as io.sentry.k_2).k(argument as k4_2)
            24 -> {
                val worker = target as c0_2
                val appLifecycle = argument as q0
                appLifecycle.d(worker.a.shutdownTimeoutMillis)
            }
            25 -> {
                val integration = target as SpotlightIntegration
                val envelope = argument as Payload
                try {
                    // Missing options throw an IllegalArgumentException. The outer catch logs it.
                    val options = requireNotNull(integration.a) {
                        "SentryOptions are required to send envelopes."
                    }
                    // Without a configured spotlight URL, one of two default stream URLs is used,
                    // chosen by io.sentry.util.f_2.a.
                    val urlConnection = SpotlightIntegration.k(options.spotlightConnectionUrl ?: if (io.sentry.util.f_2.a) "http://10.0.2.2:8969/stream" else "http://localhost:8969/stream")
                    try {
                        // The gzip stream closes before the output stream, so its trailer is
                        // written before the connection's stream closes.
                        urlConnection.outputStream.use { stream ->
                            GZIPOutputStream(stream).use { gzip -> integration.a.serializer.c(envelope, gzip) }
                        }
                    } catch (exception: Throwable) {
                        integration.b.log(SentryLevel.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", exception)
                    } finally {
                        // The response code is read and the connection passed to b even after a
                        // failed write. An exception from either is logged by the outer catch.
                        val responseCode = urlConnection.responseCode
                        integration.b.log(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", responseCode)
                        SpotlightIntegration.b(urlConnection)
                    }
                } catch (exception: Exception) {
                    integration.b.log(SentryLevel.ERROR, "An exception occurred while creating the connection to spotlight.", exception)
                }
            }
            26 -> ActivityLifecycleIntegration.k(target as s0_2, argument as s0_2)
            27 -> {
                val integration = target as AnrIntegration
                val options = argument as SentryAndroidOptions
                // integration.b(options) runs only while the flag integration.b is false. The
                // check and the call hold integration.c together.
                synchronized(integration.c) {
                    if (!integration.b) {
                        integration.b(options)
                    }
                }
            }
            28 -> {
                val integration = target as SystemEventsBreadcrumbsIntegration
                val options = argument as SentryOptions
                // This is the same pattern as kind 27, using integration.f and integration.e. The
                // options must be SentryAndroidOptions.
                synchronized(integration.f) {
                    if (!integration.e) {
                        integration.b(options as SentryAndroidOptions)
                    }
                }
            }
            else -> {
                val monitor = target as io.sentry.android.core.internal.util.j_2
                val logger = argument as ILogger
                try {
                    // Choreographer.getInstance() throws on a thread without a Looper. The error
                    // is logged and monitor.j is left unchanged. Any kind above 28 also lands in
                    // this branch.
                    monitor.j = Choreographer.getInstance()
                } catch (exception: Throwable) {
                    logger.log(SentryLevel.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", exception)
                }
            }
        }
    }
}
