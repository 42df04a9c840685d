/*
 * Each method casts the single stored target to the type its call expects and hands the call to a
 * static handler on that type, so a target of another type fails with ClassCastException. Only
 * onActivityResult and accept also read kind to choose among several handlers; the other methods
 * ignore it. No state is kept beyond the two constructor values.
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
import ch.datatrans.payment.ActivityResultHandler
import ch.datatrans.payment.ExternalProcessRelayActivity
import ch.datatrans.payment.PaymentViewModel
import ch.datatrans.payment.StationsLoadedEvent
import ch.datatrans.payment.SuccessHandler
import ch.datatrans.payment.SwishActivity
import ch.datatrans.payment.WindowInsetsHandler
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
import com.ralderel.sdk.core.internal.ui.utils.MultiTypeHolder
import com.ralderel.sdk.core.internal.utils.RalderelLogger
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
 * The kinds and interfaces of CallbackAdapter that no caller builds, as they stood: the payment SDK's activity results
 * (11 to 14 and the default), the subject and bridge visibility consumers (6 and the default), the insets, warning and
 * task-success listeners. Left out as code that nothing calls.
 */
internal class CallbackAdapterUnbuilt(private val target: Any, private val kind: Int) {

	/**
	 * The handler's result is returned as is; nothing here alters the insets.
	 */
	fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
		return WindowInsetsHandler.applyInsets(target as WindowInsetsHandler, view, insets)
	}

	/**
	 * The set may be null and is passed on without a check.
	 */
	fun accept2(warnings: Set<*>?) {
		JourneyTrackingImpl.publishWarnings(
			target as JourneyTrackingImpl,
			warnings
		)
	}

	/**
	 * Takes no arguments; the target alone is passed to the handler.
	 */
	fun onCheckoutWarning() {
		TrackingSession.sendCheckoutWarning(target as TrackingSession)
	}

	/**
	 * Kinds 11 to 14 each name one handler; any other kind, 0 or 15 for example, falls through to
	 * the SwishActivity handler, so an unexpected kind fails only if the target is not a
	 * SwishActivity.
	 */
	fun onActivityResult(result: ActivityResult) {
		when (kind) {
			11 -> {
				ExternalProcessRelayActivity.handleResult(
					target as ExternalProcessRelayActivity,
					(result as ActivityResult)
				)
			}

			12 -> {
				StationsLoadedEvent.handleResult(
					target as StationsLoadedEvent,
					(result as ActivityResult)
				)
			}

			13 -> {
				PaymentViewModel.handleResult(
					target as PaymentViewModel,
					(result as ActivityResult)
				)
			}

			14 -> {
				ActivityResultHandler.handleResult(target as ActivityResultHandler, (result as ActivityResult))
			}

			else -> run { SwishActivity.handleResult(target as SwishActivity, result as ActivityResult) }
		}
	}

	/**
	 * The state must be a Boolean in both branches; anything else throws ClassCastException.
	 */
	fun accept(state: Any) {
		when (kind) {
			// Pushes the value to the subject, which replays it as the latest value to later
			// subscribers.
			6 -> {
				(target as io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean>).onNext(state as Boolean)
			}

			else -> {
				// Any kind other than 6 lands here and forwards the flag through the bridge host's
				// event sender.
				val this_ = target as BridgeHandler
				val visible = state as Boolean
				this_.host.eventSender.sendEvent(visible, "RalderelUiModule", "visibilityChanged")
			}
		}
	}

	/**
	 * The result may be null and is passed on unchecked; the target must be a TimetableCallback2.
	 */
	fun onSuccess(result: Any?) {
		SuccessHandler.onTaskSuccess(
			target as TimetableCallback2,
			result
		)
	}
}
