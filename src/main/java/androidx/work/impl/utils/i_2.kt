package androidx.work.impl.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.hardware.Camera
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.VideoView

import androidx.appcompat.app.h0_2
import androidx.compose.foundation.lazy.layout.i1_2
import androidx.compose.ui.node.e1_2
import androidx.fragment.app.d2_2
import androidx.room.k0_2

import actions.ActivityCallback
import camera.CameraBridge
import camera.CameraError
import camera.CameraLog
import camera.CameraOptionSet
import camera.RecordedVideo
import common.CaptureFlags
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
import gesture.GestureKind
import layout.HeaderViews
import model.WorkItemSpec
import network.ConnectivitySupport
import overlay.MarkerLayout
import preview.PreviewHost
import preview.PreviewSurface
import preview.SurfaceListener
import registry.Entry
import registry.EntryQueue
import registry.Registrar
import registry.RegistrarState
import scheduler.TrackingScheduler
import settings.FrameFormat
import settings.ModeSetting
import settings.SceneSetting
import settings.ToneSetting
import orientation.OrientationLock
import streams.Stream
import ui.ScreenSupport

import ch.mnc.zvv.oneapp.business.timetable.HafasTripView
import ch.mnc.zvv.oneapp.helpers.ResumeRequest

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.maps.android.R
import com.otaliastudios.cameraview.CameraView
import com.ralderel.sdk.core.internal.camera.CameraActivity

import io.reactivex.rxjava3.internal.operators.observable.d0
import io.reactivex.rxjava3.internal.operators.observable.h_2
import io.reactivex.rxjava3.internal.operators.observable.n_2
import io.sentry.android.core.NetworkBreadcrumbsIntegration
import io.sentry.android.core.o0_2
import io.sentry.b4_2
import io.sentry.l3_2

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

import kotlinx.coroutines.a0_2
import kotlinx.coroutines.t1_2
import kotlinx.coroutines.x0_2

/** Runnable that performs one of several small tasks, selected by [a]. */
class i_2 : Runnable {

	/** Code selecting the task to run. */
	@JvmField
	val a: Int

	/** First argument of the task. */
	@JvmField
	val b: Any?

	/** Second argument of the task; for the queue task, the runnable that runs next. */
	@JvmField
	var c: Any?

	constructor(code: Int, `object`: Any?, data: Any?) {
		this.a = code
		this.b = `object`
		this.c = data
	}

	/**
	 * Same codes as the first constructor, but the two arguments land in swapped fields: the first
	 * goes to c and the second to b. The flag only selects this overload.
	 */
	constructor(code: Int, `object`: Any?, data: Any?, unused: Boolean) {
		this.a = code
		this.c = `object`
		this.b = data
	}

	constructor(view: View?, hafasTripView: HafasTripView?, view2: View?) {
		a = 3
		b = hafasTripView
		c = view2
	}

	/**
	 * Code 13 gets a fresh CameraBridge(0) as b. run() polls it and throws IllegalStateException
	 * if nothing was put into it before it runs.
	 */
	constructor(delivery: PostDelivery?) {
		this.a = 13
		c = delivery
		b = CameraBridge(0)
	}

	constructor(bridge: CameraBridge?, point: PointF?, gesture: GestureKind?) {
		this.a = 22
		c = bridge
		b = point
	}

	@Suppress("UNCHECKED_CAST")
	override fun run() {
		val queue: LimitedQueue
		when (a) {
			0 -> try {
				(c as Runnable).run()
			} finally {
				// Runs under lock e even when the task throws, so a failure never skips it.
				synchronized((b as k0_2).e) {
					(b as k0_2).a()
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
			2 -> {
				val anchor: View = b as View
				val total = anchor.x + anchor.width
				val header: HeaderViews = c as HeaderViews
				// For example, x 100 plus width 60 gives 160. If the trailing view starts at 150,
				// the title is cleared.
				if (total >= header.trailing.x) {
					// Running out of space
					header.title.text = ""
				}
			}
			3 -> {
				val hafasTripView: HafasTripView = b as HafasTripView
				val measuredView: View = c as View
				hafasTripView.tripWidth = measuredView.getMeasuredWidth()
				hafasTripView.update(true)
			}
			4 -> {
				val request: ResumeRequest = b as ResumeRequest
				// The refresh happens before the continuation resumes, so the resumed code sees it
				// done.
				ScreenSupport.refresh(request.owner.target)
				val continuation = c as kotlinx.coroutines.j_2<Boolean>
				continuation.resumeWith(Result.success(true))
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
			15 -> {
				// Return the captured file to the caller
				val source = (c as androidx.appcompat.view.menu.f_2).e as com.patloew.colocation.e_2
				val file: File = b as File
				val activity: Activity = source.b as CameraActivity
				val intent = Intent()
				intent.data = Uri.fromFile(file)
				activity.setResult(Activity.RESULT_OK, intent)
				// The flag is cleared before finish() so it no longer reads as active once the
				// activity closes.
				CaptureFlags.active = false
				activity.finish()
			}
			16 -> {
				val src = (c as d2_2).f as com.patloew.colocation.e_2
				val bmp: Bitmap? = b as Bitmap?
				val imageView: ImageView = src.b as ImageView
				if (bmp != null) {
					// Landscape images are fitted, others cropped
					if (bmp.width > bmp.height) {
						imageView.scaleType = ImageView.ScaleType.FIT_CENTER
					} else {
						imageView.scaleType = ImageView.ScaleType.CENTER_CROP
					}
					imageView.setImageBitmap(bmp)
				}
			}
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
			18 -> for (callback in ((c as CameraBridge).view as CameraView).r
					as CopyOnWriteArrayList<com.ralderel.sdk.core.internal.camera.b_2>) {
				b as CameraError?
				com.ralderel.sdk.core.internal.utils.q_2.a(callback.a.w, "Got CameraException")
			}
			19 -> for (callback in ((c as CameraBridge).view as CameraView).r
					as CopyOnWriteArrayList<com.ralderel.sdk.core.internal.camera.b_2>) {
				// The listeners take no action on the options
				b as CameraOptionSet?
			}
			20 -> {
				val questions: i1_2 = i1_2(b as e1_2?)

				for (callback in ((c as CameraBridge).view as CameraView).r
						as CopyOnWriteArrayList<com.ralderel.sdk.core.internal.camera.b_2>) {
					val ca: CameraActivity = callback.a
					app.compose.A = questions
					val sv: com.ralderel.sdk.core.internal.camera.h_2 = ca.x
					val listener: h0_2 = h0_2(ca, 13)
					val imageView: ImageView = sv.requireView().findViewById(R.id.image)
					sv.r = listener
					// A format the preview cannot show gets a green placeholder and a log line.
					// The container is made visible in both cases.
					try {
						questions.i(
							com.patloew.colocation.e_2(
								imageView,
								2
							)
						)
					} catch (iae: UnsupportedOperationException) {
						imageView.setImageDrawable(ColorDrawable(Color.GREEN))
						com.ralderel.sdk.core.internal.utils.q_2.a("javaClass",
							"Can't preview this format: " + (questions.d as FrameFormat?))
					}

					val rl: View = app.compose.C
					rl.visibility = View.VISIBLE
				}
			}
			21 -> {
				val result: h0_2 = h0_2(b as RecordedVideo?)
				for (callback in ((c as CameraBridge).view as CameraView).r
						as CopyOnWriteArrayList<com.ralderel.sdk.core.internal.camera.b_2>) {
					val ca: CameraActivity = callback.a

					app.compose.B = result

					val sv: com.ralderel.sdk.core.internal.camera.h_2 = ca.x
					val e15: ActivityCallback = ActivityCallback(ca, 15)

					val activity: Activity? = sv.activity
					if (activity != null) {
						// The current orientation is saved before it is locked.
						OrientationLock.savedOrientation = activity.requestedOrientation
						activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
						OrientationLock.locked = true
					}

					sv.r = e15
					val video: VideoView = sv.m
					// A result without a file throws instead of loading an empty URI.
					val out: File = result.b as File? ?: throw RuntimeException(
						"File is only available when takeVideo(File) is used."
					)
					video.setVideoURI(Uri.fromFile(out))
					sv.m.setOnPreparedListener(com.ralderel.sdk.core.internal.camera.f_2())
				}
			}
			22 -> {
				val cameraView: CameraView = (c as CameraBridge).view as CameraView
				val cv: MarkerLayout = cameraView.y

				val pointF2 = arrayOf(b as PointF)
				val iv: View? = cv.markers.get(1) as View?
				if (iv != null) {
					iv.clearAnimation()
					// Centres the marker on the point. For example, point (200, 300) with a 40×40
					// view gives translation (180, 280), with fractions cut off by toInt().
					val x = (pointF2[0].x - iv.width / 2).toInt()
						.toFloat()
					val y =
						(pointF2[0].y - iv.height / 2).toInt().toFloat()
					iv.translationX = x
					iv.translationY = y
				}

				for (callback in cameraView.r as CopyOnWriteArrayList<com.ralderel.sdk.core.internal.camera.b_2>) {
					// The listeners take no action on this event
				}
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
}
