/*
 * Turns an integer kind into one deferred action, with p0 and p1 holding that action's arguments
 * until it runs. A caller builds an instance with its arguments and later calls it as a
 * zero-argument function. invoke then casts the two fields to the types its branch expects, and
 * either starts an activity, fires a result launcher, calls a stored lambda or releases a
 * resource. Nothing is read from the arguments until invoke runs, so values held in state or views
 * are taken as they are at that moment. Every branch returns Unit except kind 23, which returns
 * null.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View

import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState as l1_2
import androidx.compose.runtime.State as r3_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager

import activities.ActivityFinder


import ch.mnc.zvv.oneapp.business.BaseActivity
import android.content.Context as Navigator
import ch.mnc.zvv.oneapp.business.map.MapLauncher
import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsActivity
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyActivity
import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity
import ch.mnc.zvv.oneapp.business.profile.EditTravellerTask
import ch.mnc.zvv.oneapp.business.profile.SettingsActivity
import ch.mnc.zvv.oneapp.business.shop.NonHumanImage
import ch.mnc.zvv.oneapp.business.shop.ShopOrderViewModel as ShopViewModel
import ch.mnc.zvv.oneapp.business.shop.StopField
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionNonHumanSelectionActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketSummaryActivity
import ch.mnc.zvv.oneapp.business.tickets.TravellerTicketChoice
import ch.mnc.zvv.oneapp.business.traffic.UrlLink
import ch.mnc.zvv.oneapp.extensions.startAboOrder
import ch.mnc.zvv.oneapp.extensions.startOrderFlow
import ch.mnc.zvv.oneapp.extensions.startPurchaseFlow
import ch.mnc.zvv.oneapp.helpers.NetworkMonitor as NetworkHelper
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.Traveller

import com.google.android.material.textfield.TextInputEditText

import databinding.EditTravellerBinding
import databinding.TimetableTicketOptionsBinding
import databinding.TravellerTicketsChoiceBinding




import kotlinx.coroutines.Job as e1_2
import kotlinx.coroutines.launch

import app.util3.AppUtils

import android.net.ConnectivityManager.NetworkCallback as ConnectivityCallback

import results.ResultLaunchers




import viewutils.ViewUtils

/**
 * Runs one of 29 numbered actions chosen by kind, with p0 and p1 cast per branch. A mismatched
 * argument type fails only when invoked, with ClassCastException. Any kind not listed in the when
 * does nothing; the library kinds 25 to 29 stand in DispatchingActionLibraryRepeats.kt.
 * Kind 1, which no caller builds, stands in DispatchingActionUnbuilt.kt.
 */
class DispatchingAction(val kind: Int, val p0: Any?, val p1: Any?) : () -> Any? {

    /**
     * Takes the launcher first but stores it in p1 and the context in p0, which is the order kind
     * 13 reads them in.
     */
    constructor(launcher: ManagedActivityResultLauncher<Intent, *>, context: Context) : this(13, context, launcher)

    /**
     * Needed because the casts to generic launchers, ArrayList<*> and function types cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val context = p0 as Context
                // The compose state is read only through its value, and only at invoke time. So
                // the map opens at the stop selected when the action runs, and a null stop passes
                // a null name.
                val state: r3_2<*> = p1 as l1_2<*>
                MapLauncher.startMapActivity(context, (state.value as Stop?)?.name)
                return Unit
            }
            2 -> {
                with (p0 as MulticardOptionsActivity) {
                    with (p1 as PreorderResponse) {
                        openMyMulticards(transactionAccessToken)
                    }
                }
                return Unit
            }
            3 -> {
                val job = p0 as e1_2
                val activity: Activity = p1 as SplashActivity
                // Cancels the job before finishing the splash activity, using the default
                // cancellation cause.
                job.cancel(null)
                activity.finish()
                return Unit
            }
            4 -> {
                val activity = p0 as EditTravellerActivity
                val binding = p1 as? EditTravellerBinding // EditTravellerContent hands in its TravellerEditBindingBase; the task reads only the activity
                // Launching in lifecycleScope ties the task to the activity's lifecycle, so it is
                // cancelled when the activity is destroyed.
                activity.lifecycleScope.launch(block = EditTravellerTask(activity, binding, null))
                return Unit
            }
            5 -> {
                val activity = p0 as AppCompatActivity?
                val purchases = p1 as ShopLastPurchases
                // A null activity makes this kind do nothing.
                activity?.let {
                    // A blank via group is sent as null rather than as blank text. For example, "
                    // " becomes null.
                    val via = purchases.viaGroup.ifBlank { null }
                    // Picks the flow by the ordinal of the purchase type: 0 starts an abo order, 1
                    // the purchase flow and 2 the order flow. Every flow is started with
                    // SaleFunnel.Shop, and any other ordinal throws.
                    when (purchases.type.ordinal) {
                        0 -> it.startAboOrder(purchases.orderParams, SaleFunnel.Shop, viaGroup = via)
                        1 -> it.startPurchaseFlow(purchases.orderParams, SaleFunnel.Shop, purchases.priceLevel, viaGroup = via)
                        2 -> it.startOrderFlow(purchases.orderParams, SaleFunnel.Shop, purchases.priceLevel, viaGroup = via)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return Unit
            }
            6 -> {
                val launcher = p0 as ManagedActivityResultLauncher<*, *>
                val shopViewModel = p1 as ShopViewModel
                // Sends the request the shop view model builds for the origin stop, with no launch
                // options.
                ResultLaunchers.launch(launcher, shopViewModel.mapStopToRequest(StopField.ORIGIN), null)
                return Unit
            }
            7 -> {
                with (p0 as TicketOptionsActivity) {
                    with (p1 as TicketsResponse) {
                        openTicketsOrHistory(tickets)
                    }
                }
                return Unit
            }
            8 -> {
                val activity = p0 as TimetableTicketOptionsActivity
                val selectedTickets = p1 as ArrayList<*>
                // The view model's order goes to the summary together with the selected tickets.
                val ticketCenter = activity.viewModel.novaOrder
                TimetableTicketSummaryActivity.startTicketSummary(activity, selectedTickets, ticketCenter)
                return Unit
            }
            9 -> {
                val binding = p0 as TimetableTicketOptionsBinding
                val activity = p1 as TimetableTicketOptionsActivity
                val travellersList = binding.travellersList
                // Clears the list first, so a repeated invoke rebuilds it instead of appending a
                // second set of rows.
                travellersList.removeAllViews()
                ViewUtils.enableLayoutTransitions(travellersList)
                // Stops the layout transition from animating the parent views, so only the list
                // itself animates.
                travellersList.layoutTransition?.setAnimateParentHierarchy(false)
                // Begins the delayed transition after the list is cleared and before rows are
                // added, so the additions animate.
                TransitionManager.beginDelayedTransition(travellersList, null)
                for (choice in activity.viewModel.travellerItems) {
                    // Because attachToParent is true, each row is added straight to the list, one
                    // per traveller item in order.
                    val choiceBinding = DataBindingUtil.inflate<TravellerTicketsChoiceBinding>(
                        ViewUtils.layoutInflater(travellersList), R.layout.traveller_tickets_choice, travellersList, true
                    )
                    choiceBinding.setVariable(6, choice)
                    // Uses the view tree's lifecycle owner so that observable values in the row
                    // binding update while the list is shown.
                    choiceBinding.lifecycleOwner = travellersList.findViewTreeLifecycleOwner()
                    choiceBinding.e()
                    // The compose image is only set for choices with a non-person selected; other
                    // rows leave it empty.
                    if (choice.hasNonPersonSelected) {
                        choiceBinding.nonHumanImage.setContent { NonHumanImage(choice) }
                    }
                }
                return Unit
            }
            10 -> {
                val context = p0 as Context
                val choice = p1 as TravellerTicketChoice
                // The choice reaches the next activity through a static field, not through the
                // intent, whose extras bundle is empty. It has to be set before startActivity so
                // the new activity finds it.
                TimetableTicketOptionNonHumanSelectionActivity.sharedViewModel = choice
                val intent = Intent(context, TimetableTicketOptionNonHumanSelectionActivity::class.java)
                intent.putExtras(androidx.core.os.bundleOf())
                context.startActivity(intent)
                return Unit
            }
            11 -> {
                with (p0 as TimetableTicketSummaryActivity) {
                    with (p1 as TicketsResponse) {
                        showPurchaseResult(tickets)
                    }
                }
                return Unit
            }
            12 -> {
                val context = p0 as Context
                val traveller = p1 as Traveller
                val activity: ComponentActivity? = ActivityFinder.findActivity(context)
                // If no activity can be found from the context, nothing happens.
                if (activity != null) {
                    // Travellers with a SwissPass go through AppUtils. Others open the edit screen
                    // for a result with request code 0, passing the traveller and whether they are
                    // the main traveller.
                    if (traveller.hasSwisspass) {
                        AppUtils.openEditTraveller(activity, traveller)
                    } else {
                        val main = traveller.isMain
                        val intent = Intent(activity, EditTravellerActivity::class.java)
                        intent.putExtra("traveller", traveller)
                        intent.putExtra("main traveller", main)
                        activity.startActivityForResult(intent, 0)
                    }
                }
                return Unit
            }
            13 -> {
                val launcher = p1 as ManagedActivityResultLauncher<Intent, *>
                val context = p0 as Context
                // Launches the edit screen through the given launcher, so the result returns to
                // the launcher's callback.
                launcher.launch(Intent(context, EditTravellerActivity::class.java))
                return Unit
            }
            14 -> {
                with (p0 as Context) {
                    with (p1 as UrlLink) {
                        // Opens the link's url with ACTION_VIEW, so whichever installed app
                        // handles that URI shows it.
                        startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
                    }
                }
                return Unit
            }
            15 -> {
                val activity = p0 as AppCompatActivity?
                val launcher = p1 as ManagedActivityResultLauncher<Intent, *>
                if (activity != null) {
                    // Opens manual SwissPass entry outside onboarding, for the main user with no
                    // fellow traveller. The result goes to the launcher. A null activity skips the
                    // launch.
                    val intent = Intent(activity, AddSwissPassManuallyActivity::class.java)
                        .putExtra("onboarding", false)
                        .putExtra("fellow_traveller", null as Parcelable?)
                        .putExtra("is_main_user", true)
                    launcher.launch(intent)
                }
                return Unit
            }
            16 -> {
                (p0 as (Any?) -> Any?).invoke(p1)
                return Unit
            }
            17 -> {
                val context = p0 as Context
                val action = p1 as () -> Unit
                val activity = ActivityFinder.findActivity(context)
                // Only runs when the context resolves to a BaseActivity; any other activity, or
                // none, does nothing.
                if (activity != null && activity is BaseActivity) {
                    com.ralderel.sdk.core.internal.utils.s.G(activity, action)
                }
                return Unit
            }
            18 -> {
                val action = p0 as () -> Unit
                val navigator = p1 as Navigator
                // The action runs before the settings screen is started. Navigator here is an
                // alias for Context.
                action.invoke()
                SettingsActivity.start(navigator)
                return Unit
            }
            19 -> {
                (p0 as (Any?) -> Any?).invoke((p1 as TextInputEditText).text.toString())
                return Unit
            }
            20 -> {
                (p0 as (Any?) -> Any?).invoke(
                    (p1 as View).findViewById<TextInputEditText>(R.id.passwordTextInputEditText).text.toString()
                )
                return Unit
            }
            21 -> {
                val networkHelper = p0 as NetworkHelper
                val callback = p1 as ConnectivityCallback
                // Unregisters the callback from the helper's connectivity manager. Android throws
                // IllegalArgumentException for a callback that is not registered.
                networkHelper.connectivityManager.unregisterNetworkCallback(callback)
                return Unit
            }
            22 -> {
                val context: Context = p0 as BaseActivity
                val links = p1 as Map<*, *>
                // The contact link is looked up in the map under the key "byjunoContact" each time
                // the action runs.
                context.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(links["byjunoContact"] as String?) })
                return Unit
            }
            23 -> {
                (p0 as com.ralderel.sdk.core.internal.webview.a0_2).b()
                // The only branch that returns null instead of Unit.
                return null
            }
            24 -> {
                (p0 as (Any?) -> Any?).invoke(p1 as Settings.InteractionCenterGroup)
                return Unit
            }
        }

        return Unit
    }
}
