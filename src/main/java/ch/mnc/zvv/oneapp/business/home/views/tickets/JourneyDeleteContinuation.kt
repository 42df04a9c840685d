package ch.mnc.zvv.oneapp.business.home.views.tickets

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.v_2
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.shop.ShopRootActivity
import com.zalririx.sdk.internal.Yf
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.ralderel.sdk.core.internal.webview.a0_2
import com.ralderel.sdk.core.internal.webview.r_2

/**
 * Handles the result of the shop launcher: opens the shop unless it is to be skipped.
 *
 * @param context The context
 * @param skipShop True if the shop is not to be opened
 * @param result The activity result
 */
fun handleShopResult(context: Context, skipShop: Boolean, result: ActivityResult)
{
	// The activity result is not inspected; only the flag decides whether the shop opens.
	if (!skipShop)
	{
		ShopRootActivity.start(context)
	}
}


/**
 * Sets the on/off toggle state and the description on the semantics.
 *
 * @param isOn True for the on state
 * @param description The description
 */
fun SemanticsPropertyReceiver.applyToggleSemantics(isOn: Boolean, description: String)
{
	// Exactly one of On or Off is set, so the toggle never has an undetermined state here.
	v_2.j(this, if (isOn) v0.a_2.On else v0.a_2.Off)
	v_2.g(this, description)
}


/**
 * Calls the change callback with the inverted current value; the new value is ignored.
 *
 * @param onChange The change callback
 * @param current The current value
 * @param value The new value
 */
fun toggle(onChange: (Boolean) -> Unit, current: Boolean, value: Boolean)
{
	// The outcome depends only on current, so repeated calls with the same current value report
	// the same result.
	onChange(!current)
}


/**
 * Lets the activity handle the event if the flag is set and it is a [BaseActivity].
 *
 * @param activity The activity
 * @param enabled True if the event is to be handled
 * @param event The event
 */
fun handleActivityEvent(activity: AppCompatActivity, enabled: Boolean, event: Unit)
{
	// Nothing happens when the flag is off or the activity is not a BaseActivity.
	if (enabled)
	{
		(activity as? BaseActivity)?.handleEvent()
	}
}


/**
 * Reports the visibility change of the Ralderel UI module.
 *
 * @param controller The web view controller
 * @param hidden The flag that is passed on inverted
 * @param value The changed value
 * @return Always null
 */
fun onRalderelVisibilityChanged(controller: a0_2, hidden: Boolean, value: String): Any?
{
	// The visible flag sent is the inverse of hidden, with fixed module and event names.
	val tag = r_2.a
	(controller.q.a.f as n9.a_2).a.p.w(!hidden, "RalderelUiModule", "visibilityChanged")
	return null
}


/**
 * Passes the tracker data on to the tracker.
 *
 * @param tracker The tracker
 * @param flag The flag passed to the tracker
 * @param data The tracker data
 * @return The tracker's result
 */
fun onTrackerData(tracker: Yf, flag: Boolean, data: TrackerData): Any? = Yf.a(tracker, flag, data)
