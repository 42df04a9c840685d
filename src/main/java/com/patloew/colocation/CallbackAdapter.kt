/*
 * Routes callbacks from several unrelated sources through one class, where the `kind` number picks
 * the branch and the type that `target` is cast to. Error reports go to a controller or callback.
 * Kind 3's activity result uploads the picked files and completes the web file chooser. Kinds 4, 5
 * and 7 take a consumed value and load a URL, rebuild screenshot tiles or post an event. The
 * kind-3 branch reads and clears static fields in AppUtils that are shared with whoever opened the
 * chooser.
 */
package com.patloew.colocation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient

import androidx.activity.result.ActivityResult
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import androidx.activity.result.ActivityResultCallback as ResultCallback
import conversation.actions.ActionContext
import conversation.actions.ViewPair
import app.call.RalderelClient
import app.util3.AppUtils
import app.dispatch.DispatchRunnable
import app.error.BootErrorKind
import app.error.ExecutionErrorKind
import app.error.InitErrorKind
import io.reactivex.rxjava3.functions.Consumer as ValueConsumer
import results.ErrorCallback as OverviewController
import app.screenshot.ScreenshotCapturer
import app.webbridge.BridgeHandler

import ch.mnc.zvv.oneapp.business.timetable.TimetableCallback2

import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.internal.JourneyTrackingImpl
import com.zalririx.sdk.internal.TrackingSession
import com.zalririx.sdk.internal.WarningListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.ralderel.sdk.core.internal.module.conversation.ErrorReporter
import com.ralderel.sdk.core.internal.ui.utils.ActivityResultLauncherActivity
import com.ralderel.sdk.core.internal.ui.utils.ActivityResultObservers
import com.ralderel.sdk.core.internal.ui.utils.MultiTypeHolder
import com.ralderel.sdk.core.internal.utils.RalderelLogger
import com.ralderel.sdk.core.internal.webview.FileUploadService
import com.ralderel.sdk.core.internal.webview.LogTags
import com.ralderel.sdk.core.internal.webview.WebViewController
import com.ralderel.sdk.module.mobilecobrowsing.internal.TouchInterceptor
import com.ralderel.sdk.core.internal.utils.ActivityEvent2

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet

/**
 * If kind and target don't match, the first `as` cast in the chosen branch throws
 * ClassCastException.
 */
internal class CallbackAdapter(private val target: Any, private val kind: Int) :
	OnFailureListener, ResultCallback<ActivityResult>, ValueConsumer<Any>, ErrorReporter {

	/**
	 * Takes kind first and drops the middle argument.
	 */
	constructor(kind: Int, ignored: Any?, target: Any) : this(target, kind)

	/**
	 * Fixes kind to 3, the file chooser branch; the Int argument is unused.
	 */
	constructor(activity: ActivityResultLauncherActivity, ignored: Int) : this(activity as Any, 3)

	/**
	 * In two branches a local `kind` shadows the field and holds the error enum.
	 */
	override fun report(error: Enum<*>?, reason: String?) {
		when (kind) {
			8 -> {
				val controller = target as OverviewController
				val kind = error as BootErrorKind?
				RalderelLogger.logError(
					RalderelClient.TAG, "Failed to open the conversation overview."
				)
				controller.onOpenFailed(kind, reason)
			}

			16 -> {
				val opt = target as ActionContext
				val rsn = error as InitErrorKind?
				rsn.toString()
				RalderelLogger.logError(
					"f1",
					"Failed to open overview"
				)
				opt
					.callback.report(rsn, reason)
			}

			else -> {
				val cp = target as ViewPair
				val kind = error as ExecutionErrorKind?
				RalderelLogger.logError(
					"f1",
					"Failed to start a video call."
				)
				val resultType: Int
				// This is an identity check on the enum: UNEXPECTED_EXECUTION_ERROR gives
				// reportError(5, reason), and any other value, null included, gives 6.
				if (kind === ExecutionErrorKind.UNEXPECTED_EXECUTION_ERROR) {
					resultType = 5
				} else {
					resultType = 6
				}
				cp
					.second.reportError(resultType, reason)
			}
		}
	}

	override fun onActivityResult(result: ActivityResult) {
		// Any kind other than 3 ignores the result.
		when (kind) {
			// Kind 3: the web chat's file chooser result; ActivityResultLauncherActivity builds it.
			3 -> {
				val launcherActivity = target as ActivityResultLauncherActivity
				val result = result as ActivityResult
				val resultCode = result.resultCode
				val data = result.data
				// The picked files are uploaded once, however many observers are registered.
				run {
					val resultUris: MutableList<Uri?> =
						ArrayList<Uri?>()
					// When this yields null, the single URI in data.data is used instead; with
					// neither, the list stays empty and no upload starts.
					val allUris = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
					if (allUris != null) {
						resultUris.addAll(Arrays.asList<Uri?>(*allUris))
					} else if ((data != null) && (data.data != null)) {
						// A single file was picked.
						resultUris.add(data.data)
					}
					for (uri in resultUris) {
						val intent = Intent(
							launcherActivity.applicationContext,
							FileUploadService::class.java
						)
						intent.data = uri
						// Grants the started service read access to the picked URI.
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
						launcherActivity.startService(intent)
					}

					if (!resultUris.isEmpty()) {
						val uris = resultUris.toTypedArray<Uri?>()
						// Delivering the URIs and then clearing the static field hands them to the
						// pending chooser exactly once.
						val filePathCallback = AppUtils.filePathCallback
						if (filePathCallback != null) {
							filePathCallback.onReceiveValue(uris)
							AppUtils.filePathCallback = null
						}
					}

					if (resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_CANCELED) {
						RalderelLogger.logWarning(
							LogTags.TAG,
							"Received unknown result code for file upload."
						)
					}

					// This is still set only if nothing was delivered above; answering null
					// completes the chooser request with no files.
					val filePathCallback = AppUtils.filePathCallback
					if (filePathCallback != null) {
						filePathCallback.onReceiveValue(null)
						AppUtils.filePathCallback = null
					}

					AppUtils.isInitialized = false
				}
				// Echoes the picker's result code, closes the launcher activity and clears the
				// stored launcher reference.
				launcherActivity.setResult(result.resultCode)
				launcherActivity.finish()
				AppUtils.nearbyStopLauncher = null
			}
		}
	}

	/**
	 * Only kinds 4, 5 and 7 react; other kinds drop the value.
	 */
	override fun accept(state: Any) {
		when (kind) {
			4 -> {
				val this_ = target as MultiTypeHolder
				val url = state as String
				val controller = this_.target as WebViewController
				val webview = controller.webView
				// A null WebView drops the URL; loading errors are logged and swallowed.
				if (webview != null) {
					try {
						webview.loadUrl(url)
					} catch (ex: Exception) {
						RalderelLogger.logErrorMessage(
							LogTags.TAG,
							"Failed to execute javascript."
						)
					}
				}
			}

			5 -> {
				val this_ = target as ScreenshotCapturer
				val bitmap = state as Bitmap?

				if ((bitmap == null) || (bitmap.width == 0) || (bitmap.height == 0)) {
					RalderelLogger.logError("b", "Could not capture a screenshot!")
					// Both paths end with throttle then resume, so capturing continues after a
					// failed frame.
					this_.throttle()
					this_.resume()
				} else {
					val outputStream = ByteArrayOutputStream()
					// The JPEG bytes serve only to compute a digest that tells a new frame from a
					// repeated one.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 0, outputStream)
					val source = ScreenshotCapturer.md5(outputStream.toByteArray())
					// Writes happen under the buffer's monitor, since notifyAll must hold it to
					// wake waiting threads; the Object cast exposes notifyAll, which Any lacks.
					synchronized(this_.tileBuffer) {
						if (source != this_.tileBuffer.source) {
							// New screenshot: replace the tiles and drop the annotated ones
							val tileBuffer = this_.tileBuffer
							tileBuffer.source = source
							tileBuffer.tilesDelivered = false
							tileBuffer.tiles = this_.splitIntoTiles(bitmap, this_.scale)
							tileBuffer.annotatedTiles = null
							tileBuffer.annotatedTilesDelivered = false
							(tileBuffer as Object).notifyAll()
						} else {
							val tileBuffer = this_.tileBuffer
							// An unchanged frame builds annotated tiles once, using quality
							// instead of scale; later repeats change nothing.
							if (tileBuffer.annotatedTiles == null) {
								tileBuffer.annotatedTiles = this_.splitIntoTiles(bitmap, this_.quality)
								(this_.tileBuffer as Object).notifyAll()
							}
						}
					}
					this_.throttle()
					this_.resume()
				}
			}

			7 -> {
				val this_ = target as TouchInterceptor
				val event = state as ActivityEvent2
				// Posting moves the event's handling onto the handler's thread instead of the
				// caller's.
				this_.handler.post(
					DispatchRunnable(21, this_, event)
				)
			}
		}
	}

	/**
	 * Ignores kind: the target must be a ProducerScope, which is cancelled with the exception as
	 * its cause.
	 */
	override fun onFailure(e_: Exception) {
		val this_ = target as ProducerScope<*>
		this_.cancel("Error requesting location updates", e_)
	}
}
