package androidx.transition

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.DispatchingRunnable
import androidx.activity.compose.PreferencesCompleteListener
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.EntryRegistry
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.work.CancellationListener
import androidx.work.CompleterCoroutine
import androidx.work.CompleterTask
import androidx.work.DirectExecutor

import callbacks.Callback
import client.EventClient
import dialogs.DialogUtils
import registry.RegistryEntry
import app.util3.AppUtils
import util.HintUtils

import ch.mnc.zvv.oneapp.business.abos.BundleExtras
import ch.mnc.zvv.oneapp.business.cico.PaymentViewModel
import ch.mnc.zvv.oneapp.business.cico.SelectPaymentMethodJob
import ch.mnc.zvv.oneapp.extensions.CoroutineScopes
import ch.mnc.zvv.oneapp.fcm.TokenSyncJob
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.models.PaymentMethod

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

import io.reactivex.rxjava3.subjects.BehaviorSubject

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
import java.util.HashSet
import java.util.Objects
import java.util.Optional
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The interfaces of DispatchingCallback that no caller builds, as they stood (the file chooser's consumer stands in
 * DispatchingCallback.kt). One class serves several unrelated callback interfaces. target, context and payload are cast to
 * different types in each method, so an instance only works for the callback it was built for.
 * kind picks the branch where one interface has two uses.
 */
class DispatchingCallbackUnbuilt : CallbackToFutureAdapter.Resolver<Any?>, FragmentResultListener, OnCompleteListener<Any?>,
		SynchronizationGuard.CriticalSection<Any?>, Callback, SpanFinishedCallback {
	@JvmField
	val target: Any?
	@JvmField
	val context: Any?
	@JvmField
	val payload: Any?
	// selects which of the combined callbacks this instance performs
	@JvmField
	val kind: Int

	/**
	 * The arguments are stored out of order: target is runnable, context is endRunnable and
	 * payload is transition, with kind 0.
	 */
	constructor(runnable: Runnable?, transition: Transition?, endRunnable: Runnable?) : this(runnable, endRunnable, transition, 0)

	/**
	 * kind 1 selects the coroutine branch of attachCompleter.
	 */
	constructor(coroutineContext: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>?) : this(coroutineContext, start, block, 1)

	constructor(target: Any?, context: Any?, payload: Any?, kind: Int) {
		this.target = target
		this.context = context
		this.payload = payload
		this.kind = kind
	}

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

	override fun onFragmentResult(requestKey: String, bundle: Bundle) {
		val activity = this.target as AppCompatActivity
		val viewModel = this.context as PaymentViewModel
		val hostActivity = this.payload as AppCompatActivity
		// Below API 33 the untyped getParcelable is used. From 33 on, the lookup goes through
		// BundleExtras.
		val method = (if (Build.VERSION.SDK_INT < 33) {
			bundle.getParcelable<Parcelable>("BUNDLE_PAYMENT_METHOD")
		} else {
			BundleExtras.getPaymentMethod(bundle) as Parcelable?
		}) as PaymentMethod?
		if (method != null) {
			// With no payment method, no dialog is shown and no job starts.
			val dialog = DialogUtils.showDialog(activity, null)
			activity.lifecycleScope.launch(block = SelectPaymentMethodJob(viewModel, method, dialog, hostActivity, null))
		}
	}

	override fun execute(): Any? {
		return DefaultScheduler.persistAndSchedule(this.target as DefaultScheduler, this.context as TransportContext, this.payload as EventInternal)
	}

	/**
	 * kind 4 handles the review info request. Every other kind handles the FCM token task.
	 */
	override fun onComplete(task: Task<Any?>) {
		when (this.kind) {
			4 -> {
				val manager = this.target as ReviewManager
				val activity = this.context as AppCompatActivity
				val preferences = this.payload as SharedPreferences
				if (task.isSuccessful) {
					// The preferences listener is attached only after the review flow has been
					// launched.
					manager.launchReviewFlow(activity, task.result as ReviewInfo).addOnCompleteListener(PreferencesCompleteListener(preferences, 19))
				} else {
					Timber.e(task.exception, "In-app review error.")
				}
				return
			}
			else -> {
				val service = this.target as ZVVFCMService
				val extra = this.context as String
				val callback = this.payload as () -> Any?
				if (!task.isSuccessful) {
					Objects.toString(task.exception)
				} else {
					val result = task.result as String?
					if (result != null) {
						// The current job is read before it is replaced so the new sync job
						// receives it.
						val previousJob = ZVVFCMService.tokenJob
						ZVVFCMService.tokenJob = CoroutineScopes.applicationScope.async(block = TokenSyncJob(previousJob, service, result, extra, callback, null))
					}
				}
				return
			}
		}
	}

	override fun onSuccess(value: Any?) {
		when (this.kind) {
			// The lookup is done under the registry's lock. callback is notified only after the
			// selection has been published.
			8 -> {
				val registry = this.target as EntryRegistry
				val key = this.context as String
				val callback = this.payload as Callback
				val entry: RegistryEntry? = synchronized(registry) {
					(registry.entries as HashMap<Any?, Any?>).get(key) as RegistryEntry?
				}
				(registry.selection as BehaviorSubject<Any?>).onNext(Optional.ofNullable(entry))
				callback.onSuccess(null)
				return
			}
			else -> {
				val registry = this.target as EntryRegistry
				val entry = this.context as RegistryEntry
				val selected = this.payload as RegistryEntry
				entry.active.onNext(java.lang.Boolean.FALSE)
				// The selection is cleared only when it is this exact instance, compared by
				// identity.
				if (selected === entry) {
					(registry.selection as BehaviorSubject<Any?>).onNext(Optional.empty<Any>())
				}
				return
			}
		}
	}
}
