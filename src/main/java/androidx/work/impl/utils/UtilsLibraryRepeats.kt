package androidx.work.impl.utils
import io.sentry.android.core.NetworkBreadcrumbsIntegration
import io.sentry.android.core.o0_2
import io.sentry.b4_2
import io.sentry.l3_2
import network.ConnectivitySupport
import android.content.Context
import android.content.Intent
import androidx.work.ForegroundInfo
import androidx.work.Logger
import androidx.work.impl.e_2
import androidx.work.impl.k0_2
import androidx.work.impl.foreground.SystemForegroundService
import compat.ContextCompat
import foreground.SystemForegroundDispatcher
import java.util.UUID
import app.util3.AppUtils2

import android.hardware.Camera
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.room.k0_2 as RoomK0_2
import camera.CameraBridge
import camera.CameraError
import camera.CameraLog
import common.SpecKeys
import context.EmptyContext
import dispatch.DispatchSupport
import dispatch.LimitedQueue
import effect.PreviewEffect
import engine.EngineBase
import engine.LegacyEngine
import engine.ModernEngine
import events.PostDelivery
import executor.ExecutorBundle
import frame.PreviewFrame
import model.WorkItemSpec
import preview.PreviewHost
import preview.PreviewSurface
import preview.SurfaceListener
import registry.Entry
import registry.EntryQueue
import registry.Registrar
import registry.RegistrarState
import scheduler.TrackingScheduler
import settings.ModeSetting
import settings.SceneSetting
import settings.ToneSetting
import streams.Stream
import com.google.android.gms.tasks.TaskCompletionSource
import com.otaliastudios.cameraview.CameraView
import io.reactivex.rxjava3.internal.operators.observable.d0
import io.reactivex.rxjava3.internal.operators.observable.h_2
import io.reactivex.rxjava3.internal.operators.observable.n_2
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.t1_2
import kotlinx.coroutines.x0_2

/**
 * The library runnables that R8 merged into androidx.work.impl.utils.i_2, as they stood: copies of WorkManager,
 * CameraView, Sentry, RxJava and coroutines code. i_2 keeps the program's runnables; these libraries create their own.
 * Left out of the build as a repeat of library code (left-out.txt).
 */
internal abstract class UtilsLibraryRepeats {
	@JvmField
	val a: Int

	@JvmField
	val b: Any?

	@JvmField
	var c: Any?

	/**
	 * Code 13 gets a fresh CameraBridge(0) as b. run() polls it and throws IllegalStateException
	 * if nothing was put into it before it runs.
	 */
	constructor(delivery: PostDelivery?) {
		this.a = 13
		c = delivery
		b = CameraBridge(0)
	}

	fun run() {
		val queue: LimitedQueue
		when (a) {
			0 -> try {
				(c as Runnable).run()
			} finally {
				// Runs under lock e even when the task throws, so a failure never skips it.
				synchronized((b as RoomK0_2).e) {
					(b as RoomK0_2).a()
				}
			}
			1 -> {
				val processor = (c as TrackingScheduler).runtime.processor
				val id = b as String?
				val spec: WorkItemSpec? = synchronized(processor.k) {
					processor.c(id)?.a
				}
				// Only specs whose constraints differ from androidx.work.e_2.j are tracked.
				if (spec != null && androidx.work.e_2.j != spec.constraints) {
					// Both maps are written under one lock so they always hold the same keys.
					synchronized((c as TrackingScheduler).lock) {
						(c as TrackingScheduler).trackedSpecs[SpecKeys.keyOf(spec)] = spec
						val scheduler = c as TrackingScheduler
						val job: t1_2 = androidx.work.impl.constraints.o_2.a(scheduler.tracker, spec,
							(scheduler.executors as ExecutorBundle).dispatcher, scheduler)
						(c as TrackingScheduler).jobs[SpecKeys.keyOf(spec)] = job
					}
				}
			}
			5 -> {
				// Code 5 reuses this one object for a whole queue: c is replaced by each next
				// runnable, which is why c is a var.
				queue = b as LimitedQueue
				try {
					var itemCount = 0
					while (true) {
						try {
							(c as Runnable).run()
						} catch (ex: Throwable) {
							// One failing item goes to the error handler and does not stop the
							// rest of the queue.
							a0_2.s(ex, EmptyContext.instance)
						}

						itemCount++
						val n = queue.takeNext() ?: return

						c = n

						// The first 15 items run without this check. From the 16th on, every item
						// asks whether the dispatcher wants the queue back, so one call cannot
						// hold a thread forever.
						if (itemCount >= 16) {
							if (DispatchSupport.needsDispatch(queue.dispatcher, queue)) {
								// Hand the rest of the queue back to the dispatcher
								DispatchSupport.dispatch(queue.dispatcher, queue, this)
								return
							}
						}
					}
				} catch (ex: Throwable) {
					// Only a failure escaping the loop lowers the running count, under the queue
					// lock, before rethrowing. The normal exits leave it alone.
					synchronized(queue.lock) { LimitedQueue.runningCount.decrementAndGet(queue) }
					throw ex
				}
			}
			6 -> {
				// Detach the view from its parent
				val host: PreviewHost = c as PreviewHost
				val v: View = host.rootView()
				val parent: ViewParent? = v.getParent()
				if (parent is ViewGroup) {
					parent.removeView(v)
				}
				val taskToPost: TaskCompletionSource<Void?> = b as TaskCompletionSource<Void?>
				// The task completes only after the view has left its parent.
				taskToPost.setResult(null)
			}
			7 -> {
				// Register the listener and bring it up to date
				val surface: PreviewSurface = c as PreviewSurface
				val listener: SurfaceListener = b as SurfaceListener
				// The listener is added before the catch-up calls, so it does not miss a change
				// made after registration.
				surface.listeners.add(listener)
				val renderer = surface.renderer
				if (renderer != null) {
					listener.onSurfaceReady(renderer.a.a)
				}
				listener.onEffectChanged(surface.effect)
			}
			8 -> {
				// Apply the new effect
				val newEffect: PreviewEffect? = b as PreviewEffect?
				val surface: PreviewSurface = c as PreviewSurface
				val renderer = surface.renderer
				if (renderer != null) {
					renderer.d = newEffect
				}
				val iterator: Iterator<SurfaceListener> =
					(surface.listeners as CopyOnWriteArraySet<SurfaceListener>).iterator()
				while (iterator.hasNext()) {
					// Notify all listeners
					iterator.next().onEffectChanged(newEffect)
				}
			}
			9 -> {
				val h2: h_2 = c as h_2
				val worker = h2.d
				try {
					h2.a.onError(b as Throwable?)
				} finally {
					// The worker is disposed even if onError throws.
					worker.dispose()
				}
			}
			10 -> {
				val h: h_2 = c as h_2
				h.a.c(b)
			}
			11 -> {
				val no: n_2 = c as n_2
				val o: d0 = b as d0
				(no.a as Stream).attach(o)
			}
			12 -> b()
			13 -> {
				val pending: CameraBridge = b as CameraBridge
				val message = pending.poll()
					?: throw IllegalStateException("No pending post available")
				(c as PostDelivery).deliver(message)
			}
			14 -> (c as kotlinx.coroutines.k_2).C(b as x0_2?)
			17 -> {
				val bridge: CameraBridge = c as CameraBridge
				val logger: CameraLog = bridge.logger as CameraLog
				val captureFrame: PreviewFrame = b as PreviewFrame
				logger.log(0, "dispatchFrame: executing. Passing", captureFrame.describe(),
					"to processors.")
				for (processor in (bridge.view as CameraView).s_2) {
					// No processor type exists in this build: a registered one cannot be cast,
					// and an empty slot fails when invoked.
					if (processor != null) {
						throw ClassCastException()
					}
					try {
						throw NullPointerException()
					} catch (e: Exception) {
						logger.log(2, "Frame processor crashed:", e)
					}
				}
				captureFrame.release()
			}
			23 -> {
				val state: RegistrarState =
					(c as Registrar).state
				// The queue is created lazily on the first entry.
				if (state.pending == null) {
					state.pending =
						EntryQueue()
				}
				state.pending!!.add(b as Entry?)
			}
			24 -> {
				val engine: LegacyEngine = c as LegacyEngine
				val params: Camera.Parameters = engine.camera.parameters
				val didChangeParameters: Boolean =
					engine.applyMode(params, b as ModeSetting?)
				// Camera.getParameters() returns a copy, so changes take effect only when written
				// back. That happens only when something changed.
				if (didChangeParameters) engine.camera.parameters = params
			}
			25 -> {
				val engine: LegacyEngine = c as LegacyEngine
				val params: Camera.Parameters = engine.camera.parameters
				val didChangeParameters: Boolean =
					engine.applyTone(params, b as ToneSetting?)
				if (didChangeParameters) engine.camera.parameters = params
			}
			26 -> {
				val engine: LegacyEngine = c as LegacyEngine
				val params: Camera.Parameters = engine.camera.parameters
				val didChangeParameters: Boolean =
					engine.applyScene(params, b as SceneSetting?)
				if (didChangeParameters) engine.camera.parameters = params
			}
			27 -> {
				val engine: ModernEngine = c as ModernEngine
				val didChangeParameters: Boolean =
					engine.applyTone(engine.requestBuilder, b as ToneSetting?)
				// The request is re-applied only when the setting changed it.
				if (didChangeParameters) engine.applyRequest()
			}
			28 -> {
				val engine: ModernEngine = c as ModernEngine
				val didChangeParameters: Boolean =
					engine.applyScene(engine.requestBuilder, b as SceneSetting?)
				if (didChangeParameters) engine.applyRequest()
			}
			else -> {
				val r2: EngineBase = c as EngineBase
				val throwable: Throwable? = b as Throwable?
				if (throwable is CameraError) {
					// An unrecoverable error destroys the engine and is still dispatched to the
					// callback. A recoverable one is only dispatched.
					if (throwable.isUnrecoverable()) {
						EngineBase.LOG.log(
							3, "EXCEPTION:",
							"Got CameraException. Since it is unrecoverable, executing destroy(false).")
						r2.destroy(0, false)
					}
					// Dispatch the error
					EngineBase.LOG.log(
						3, "EXCEPTION:", "Got CameraException. Dispatching to callback.")
					r2.callback.dispatchError(throwable)
				} else {
					val logger: CameraLog = EngineBase.LOG
					logger.log(
						3, "EXCEPTION:", "Unexpected error! Executing destroy(true).")
					// Any throwable that is not a CameraError, including null, tears the engine
					// down and is rethrown. Checked throwables and null are wrapped in
					// RuntimeException.
					r2.destroy(0, true)
					logger.log(
						3, "EXCEPTION:", "Unexpected error! Throwing.")
					if (throwable is RuntimeException) {
						throw throwable
					} else {
						throw RuntimeException(throwable)
					}
				}
			}
        }
    }

	private fun b() {
		val breadcrumbs: NetworkBreadcrumbsIntegration = c as NetworkBreadcrumbsIntegration
		// Returns before touching the lock once e is set.
		if (breadcrumbs.e) {
			return
		}
		synchronized(breadcrumbs.d) {
			// The callback object is built inside the lock before registering, so g is set even
			// when registration fails.
			breadcrumbs.g = o0_2(breadcrumbs.b,
				(b as b4_2).dateProvider)
			if (ConnectivitySupport.registerCallback(breadcrumbs.a, breadcrumbs.c, breadcrumbs.b,
					breadcrumbs.g)
			) {
				breadcrumbs.c.l(l3_2.DEBUG, "NetworkBreadcrumbsIntegration installed.")
				io.sentry.util.IntegrationUtils.addIntegrationToSdkVersion("NetworkBreadcrumbs")
			} else {
				breadcrumbs.c.l(l3_2.DEBUG, "NetworkBreadcrumbsIntegration not installed.")
			}
		}
	}

    fun p_2(a: Int, b: Any?, c: Any?, d: Any?, e: Any?): Any? {
        return when (a) {
            0 -> {
                val tracker = c as q_2
                val workRequestId = d as UUID
                val foregroundInfo = e as ForegroundInfo
                val context = b as Context
                val workSpecId = workRequestId.toString()
                val workSpecRecord = tracker.c.e(workSpecId)
                // Throws when no record exists for the id, or when the record's b.a() check holds.
                // The message says this means the worker already returned its Result.
                if (workSpecRecord == null || workSpecRecord.b.a()) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                val impl = tracker.b as e_2
                // Move the enqueued worker over to the foreground map and start the foreground service for it
                synchronized(impl.k) {
                    Logger.get().e(e_2.l, "Moving WorkSpec (" + workSpecId + ") to the foreground")
                    val remove = impl.g.remove(workSpecId) as k0_2?
                    if (remove != null) {
                        // The wake lock is created and acquired only while none is held, so later
                        // moves reuse the same lock.
                        if (impl.a == null) {
                            val wakeLock = l_2.a(impl.b)
                            impl.a = wakeLock
                            wakeLock.acquire()
                        }
                        impl.f.put(workSpecId, remove)
                        val startIntent = SystemForegroundDispatcher.b(impl.b, AppUtils2.toSystemIdInfo(remove.a), foregroundInfo)
                        ContextCompat.startForegroundService(impl.b, startIntent)
                    }
                }
                // This runs outside the lock and always sends the notification details, whether or
                // not a worker was moved above.
                val systemIdInfo = AppUtils2.toSystemIdInfo(workSpecRecord)
                val action = SystemForegroundDispatcher.j
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.setAction("ACTION_NOTIFY")
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                intent.putExtra("KEY_WORKSPEC_ID", systemIdInfo.a)
                intent.putExtra("KEY_GENERATION", systemIdInfo.b)
                context.startService(intent)
                null
            }
            else -> null

        }
    }

    // @@end
}
