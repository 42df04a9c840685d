package androidx.transition

import android.app.Activity
import android.content.Intent

import java.util.function.Consumer
import app.util3.AppUtils

import com.ralderel.sdk.core.internal.ui.utils.ActivityResultObservers as ActivityResultDispatcher
import com.ralderel.sdk.core.internal.ui.utils.ActivityResultLauncherActivity
import com.ralderel.sdk.core.internal.webview.DebugMetaHolder

import java.util.HashSet

/**
 * One class serves several unrelated callback interfaces (the others stand in DispatchingCallbackUnbuilt.kt). target,
 * context and payload are cast to different types in each method, so an instance only works for the callback it was
 * built for.
 */
class DispatchingCallback(@JvmField val target: Any?, @JvmField val context: Any?, @JvmField val payload: Any?, @JvmField val kind: Int) : Consumer<Any?> {
	override fun accept(value: Any?) {
		val dispatcher = this.target as ActivityResultDispatcher
		val listener = this.context as DebugMetaHolder
		val launchIntent = this.payload as Intent
		val activity: Activity = value as Activity
		AppUtils.isInitialized = true
		// The listener is registered under the dispatcher's lock before the launcher activity is
		// started.
		synchronized(dispatcher) { (dispatcher.observers as HashSet<Any?>).add(listener) }
		val intent: Intent = Intent(activity, ActivityResultLauncherActivity::class.java)
		// FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
		intent.addFlags(268468224)
		intent.putExtra(ActivityResultLauncherActivity.EXTRA_INTENT_TO_LAUNCH_WITH_RESULT, launchIntent)
		intent.putExtra(ActivityResultLauncherActivity.EXTRA_REQUEST_CODE_TO_LAUNCH_WITH_RESULT, 1043)
		activity.startActivity(intent)
	}

}
