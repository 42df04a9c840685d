package androidx.work.impl.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import androidx.appcompat.app.h0_2
import androidx.compose.foundation.lazy.layout.i1_2
import androidx.compose.ui.node.e1_2
import androidx.fragment.app.d2_2
import actions.ActivityCallback
import camera.CameraBridge
import camera.CameraError
import camera.CameraOptionSet
import camera.RecordedVideo
import common.CaptureFlags
import gesture.GestureKind
import layout.HeaderViews
import overlay.MarkerLayout
import settings.FrameFormat
import orientation.OrientationLock
import ui.ScreenSupport
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView
import ch.mnc.zvv.oneapp.helpers.ResumeRequest
import com.google.maps.android.R
import com.otaliastudios.cameraview.CameraView
import com.ralderel.sdk.core.internal.camera.CameraActivity
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The kinds of i_2 that no caller builds, as they stood: a title that gives way to the trailing view (2), a trip
 * view's width pass (3), and the chat SDK's camera screen (15 to 22). Most of the classes they use are in no file;
 * left out as code that nothing calls.
 */
class i_2Unbuilt : Runnable {

	@JvmField
	val a: Int

	@JvmField
	val b: Any?

	@JvmField
	var c: Any?

	constructor(code: Int, `object`: Any?, data: Any?) {
		this.a = code
		this.b = `object`
		this.c = data
	}

	constructor(view: View?, hafasTripView: HafasTripView?, view2: View?) {
		a = 3
		b = hafasTripView
		c = view2
	}

	constructor(bridge: CameraBridge?, point: PointF?, gesture: GestureKind?) {
		this.a = 22
		c = bridge
		b = point
	}


	@Suppress("UNCHECKED_CAST")
	override fun run() {
		when (a) {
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
			18 -> for (callback in ((c as CameraBridge).view as CameraView).r
					as CopyOnWriteArrayList<com.ralderel.sdk.core.internal.camera.b_2>) {
				b as CameraError?
				com.ralderel.sdk.core.internal.utils.RalderelLogger.logError(callback.a.w, "Got CameraException")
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
						com.ralderel.sdk.core.internal.utils.RalderelLogger.logError("javaClass",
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
		}
	}
}
