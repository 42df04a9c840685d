package androidx.transition

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.compose.ForwardingCallback as PreferencesCompleteListener
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.EntryRegistry
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope

import callbacks.Callback
import dialogs.DialogUtils
import io.reactivex.rxjava3.functions.Consumer
import registry.RegistryEntry
import app.util3.AppUtils

import ch.mnc.zvv.oneapp.business.abos.BundleExtras
import ch.mnc.zvv.oneapp.business.cico.PaymentViewModel
import ch.mnc.zvv.oneapp.business.cico.SelectPaymentMethodJob
import ch.mnc.zvv.oneapp.extensions.CoroutineScopes
import ch.mnc.zvv.oneapp.fcm.TokenSyncJob
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.models.PaymentMethod

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.ralderel.sdk.core.internal.ui.utils.ActivityResultDispatcher
import com.ralderel.sdk.core.internal.ui.utils.ActivityResultLauncherActivity
import com.ralderel.sdk.core.internal.webview.DebugMetaHolder

import io.reactivex.rxjava3.subjects.BehaviorSubject


import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.Optional


import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * One class serves several unrelated callback interfaces. target, context and payload are cast to
 * different types in each method, so an instance only works for the callback it was built for.
 * kind picks the branch where one interface has two uses.
 */
class DispatchingCallback : FragmentResultListener, OnCompleteListener<Any?>, Consumer<Any?>,
		Callback {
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

	constructor(target: Any?, context: Any?, payload: Any?, kind: Int) {
		this.target = target
		this.context = context
		this.payload = payload
		this.kind = kind
	}

	override fun accept(value: Any?) {
		val dispatcher = this.target as ActivityResultDispatcher
		val listener = this.context as DebugMetaHolder
		val launchIntent = this.payload as Intent
		val activity: Activity = value as Activity
		AppUtils.isInitialized = true
		// The listener is registered under the dispatcher's lock before the launcher activity is
		// started.
		synchronized(dispatcher) { (dispatcher.listeners as HashSet<Any?>).add(listener) }
		val intent: Intent = Intent(activity, ActivityResultLauncherActivity::class.java)
		// FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
		intent.addFlags(268468224)
		intent.putExtra(ActivityResultLauncherActivity.EXTRA_INTENT_TO_LAUNCH_WITH_RESULT, launchIntent)
		intent.putExtra(ActivityResultLauncherActivity.EXTRA_REQUEST_CODE_TO_LAUNCH_WITH_RESULT, 1043)
		activity.startActivity(intent)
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
					manager.launchReviewFlow(activity, task.result as ReviewInfo).addOnCompleteListener(PreferencesCompleteListener(preferences, 19) as OnCompleteListener<Void>)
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
				(registry.selection as BehaviorSubject<Any?>).onNext(Optional.of(entry))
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
				throw NullPointerException()
			}
		}
	}
}
