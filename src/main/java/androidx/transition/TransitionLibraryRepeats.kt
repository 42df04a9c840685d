package androidx.transition

import android.app.Activity
import androidx.activity.DispatchingRunnable
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.CancellationListener
import androidx.work.CompleterCoroutine
import androidx.work.CompleterTask
import androidx.work.DirectExecutor
import client.EventClient
import app.util3.AppUtils
import util.HintUtils
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import io.sentry.Hint
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.SentryTracer
import io.sentry.Session
import io.sentry.Span
import io.sentry.SpanFinishedCallback
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.core.FrameCountListener
import io.sentry.android.core.FrameCounts
import io.sentry.hints.AbnormalExit
import io.sentry.protocol.MeasurementValue
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The library callbacks that R8 merged into DispatchingCallback, as they stood: copies of Sentry, concurrent-futures,
 * WorkManager and datatransport code. DispatchingCallback keeps the program's callbacks; these libraries create their
 * own. Left out of the build as a repeat of library code (left-out.txt).
 */
internal abstract class TransitionLibraryRepeats : CallbackToFutureAdapter.Resolver<Any?>,
		SynchronizationGuard.CriticalSection<Any?>, SpanFinishedCallback {
	@JvmField
	val target: Any? = null
	@JvmField
	val context: Any? = null
	@JvmField
	val payload: Any? = null
	@JvmField
	val kind: Int = 0

	/**
	 * kind 1 selects the coroutine branch of attachCompleter.
	 */
	constructor(coroutineContext: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>?) : this(coroutineContext, start, block, 1)

	/**
	 * The previously registered span callback runs first. Then the activity's frame deltas are
	 * recorded, and last the performance collector is stopped.
	 */
	override fun execute(span: Span) {
		val tracer = this.target as SentryTracer
		val previousCallback = this.context as SpanFinishedCallback?
		val performanceData = this.payload as AtomicReference<Any?>
		if (previousCallback != null) {
			previousCallback.execute(span)
		}
		val finishedCallback = tracer.transactionOptions.transactionFinishedCallback
		if (finishedCallback != null) {
			val integration = finishedCallback.integration as ActivityLifecycleIntegration
			val activityRef = finishedCallback.activityRef as WeakReference<*>
			val activityName = finishedCallback.activityName as String
			val activity = activityRef.get() as Activity?
			if (activity != null) {
				val frameMetricsAggregator = integration.activityFramesTracker
				val eventId = tracer.eventId
				// The aggregator is locked so that taking the start snapshot and reading the
				// current counts happen as one step.
				synchronized(frameMetricsAggregator) {
					if (frameMetricsAggregator.isFramesTrackingEnabled()) {
						val removeListener = FrameCountListener(frameMetricsAggregator, activity, 1)
						var frameCounts: FrameCounts? = null
						frameMetricsAggregator.runOnMainThread(removeListener, null)
						// Removing the start snapshot makes a second finish for the same activity
						// find null and record nothing.
						val startCounts = (frameMetricsAggregator.pending as WeakHashMap<Any?, Any?>).remove(activity) as FrameCounts?
						if (startCounts != null) {
							val endCounts = frameMetricsAggregator.collectFrameMetrics()
							if (endCounts != null) {
								// Counters are cumulative, so only the difference counts. For
								// example, an end total of 500 and a start of 380 give 120 frames.
								val totalFrames: Int = endCounts.totalFrames - startCounts.totalFrames
								val slowFrames: Int = endCounts.slowFrames - startCounts.slowFrames
								val frozenFrames: Int = endCounts.frozenFrames - startCounts.frozenFrames
								frameCounts = FrameCounts(totalFrames, slowFrames, frozenFrames)
							}
						}
						if (frameCounts != null) {
							val totalFrames: Int = frameCounts.totalFrames
							// When all three deltas are zero, nothing is stored, so no all-zero
							// measurements are attached.
							if (totalFrames != 0 || frameCounts.slowFrames != 0 || frameCounts.frozenFrames != 0) {
								val totalValue = MeasurementValue("none", totalFrames)
								val slowValue = MeasurementValue("none", frameCounts.slowFrames)
								val frozenValue = MeasurementValue("none", frameCounts.frozenFrames)
								val measurements = HashMap<String, MeasurementValue>()
								measurements.put("frames_total", totalValue)
								measurements.put("frames_slow", slowValue)
								measurements.put("frames_frozen", frozenValue)
								(frameMetricsAggregator.registry as ConcurrentHashMap<Any?, Any?>).put(eventId, measurements)
							}
						}
					}
				}
			} else {
				// The activity was already collected, so only a warning is logged. It is skipped
				// when the options are null.
				val options = integration.options
				if (options != null) {
					options.logger.log(SentryLevel.WARNING, "Unable to track activity frames as the Activity %s has been destroyed.", activityName)
				}
			}
		}
		// The collector is stopped whether or not frames were tracked, and its result goes to the
		// shared reference.
		val performanceCollector = tracer.transactionPerformanceCollector
		if (performanceCollector != null) {
			performanceData.set(performanceCollector.stop(tracer))
		}
	}

	/**
	 * kind 1 returns the launched Job. Every other kind runs block on the executor and returns
	 * debugTag.
	 */
	override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
		when (this.kind) {
			1 -> {
				val coroutineContext = this.target as CoroutineContext
				val start = this.context as CoroutineStart
				val block = this.payload as Function2<*, *, *>
				val job = coroutineContext[Job]
				val cancelListener = DispatchingRunnable(job, 11)
				// DirectExecutor runs the cancel listener on the thread that cancels the future,
				// with no extra hop.
				completer.addCancellationListener(cancelListener, DirectExecutor.INSTANCE)
				return CoroutineScope(coroutineContext).launch(start = start, block = CompleterCoroutine(block, completer, null))
			}
			else -> {
				val executor = this.target as Executor
				val debugTag = this.context as String
				val block = this.payload as () -> Any?
				val cancelled: AtomicBoolean = AtomicBoolean(false)
				val cancelListener = CancellationListener(cancelled, 0)
				completer.addCancellationListener(cancelListener, DirectExecutor.INSTANCE)
				executor.execute(CompleterTask(cancelled, completer, block, 0))
				return debugTag
			}
		}
	}

	/**
	 * A null session is only logged. An AbnormalExit hint replaces any Crashed status with
	 * Abnormal. The session is ended only when update reports a change and the status is no longer
	 * Ok.
	 */
	fun updateSessionOnScope(session: Session?) {
		val client = this.target as EventClient
		val event = this.context as SentryEvent
		val hint = this.payload as Hint
		var crashedOrErrored: Boolean = false
		if (session != null) {
			val unhandledException = event.unhandledException
			var mechanism: String? = null
			var status: Session.State? = if (unhandledException != null) Session.State.Crashed else null
			// An errored event counts as crashed-or-errored even without an unhandled exception.
			if (Session.State.Crashed == status || event.isErrored) {
				crashedOrErrored = true
			}
			val request = event.request
			var userAgent: String? = null
			val headers = if (request != null) request.headers else null
			if (headers != null && headers.containsKey("user-agent")) {
				userAgent = headers["user-agent"]
			}
			val sdkHint = HintUtils.getTypeCheckHint(hint)
			if (sdkHint is AbnormalExit) {
				mechanism = sdkHint.mechanism()
				status = Session.State.Abnormal
			}
			if (session.update(status, userAgent, crashedOrErrored, mechanism) && session.status != Session.State.Ok) {
				session.end(AppUtils.currentDate())
			}
			return
		}
		(client.options as SentryOptions).logger.log(SentryLevel.INFO, "Session is null on scope.withSession")
	}

	override fun execute(): Any? {
		return DefaultScheduler.persistAndSchedule(this.target as DefaultScheduler, this.context as TransportContext, this.payload as EventInternal)
	}
}
