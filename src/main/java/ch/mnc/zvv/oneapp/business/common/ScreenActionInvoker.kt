/*
 * Implements a zero-argument function whose body is chosen by an integer kind. Each kind casts
 * target to one specific activity, fragment or view model. Many kinds build Koin parameter holders
 * with parametersOf from intent extras or fragment arguments. These read parcelables through the
 * plain Bundle getters below API 33 and through the BundleExtras or BundleArgs helpers from 33 on.
 * Other kinds finish or dismiss a screen, start an activity, launch a coroutine or return a single
 * value. The result is typed Any?, so a caller must know which kind it created, and a target of
 * the wrong type throws ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.abos.BundleExtras
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRoutesActivity
import ch.mnc.zvv.oneapp.business.commuterroutes.add.CommuterRouteSheet
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailActivity
import ch.mnc.zvv.oneapp.business.home.DepartureOptionsActivity
import ch.mnc.zvv.oneapp.business.home.HomeDrawerFragment
import ch.mnc.zvv.oneapp.business.home.HomeFragment
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.home.LoginSwissPassActivity
import ch.mnc.zvv.oneapp.business.home.views.main.RefreshViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.HomePlannedTripDetailActivity
import ch.mnc.zvv.oneapp.business.home.views.tickets.loadStop
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.business.map.BundleArgs
import ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsActivity
import ch.mnc.zvv.oneapp.business.map.StationInfoFragment
import ch.mnc.zvv.oneapp.business.multicards.MulticardDevaluationLokalnetzSelectionActivity
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestActivity
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackActivity
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterGroupActivity
import ch.mnc.zvv.oneapp.business.profile.ConfigureAuthenticationActivity
import ch.mnc.zvv.oneapp.business.profile.EditSwissPassTravellerActivity
import ch.mnc.zvv.oneapp.business.profile.KukoActivity
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsActivity
import ch.mnc.zvv.oneapp.business.profile.ProfileActivity
import ch.mnc.zvv.oneapp.business.profile.ProfileLoadContinuation
import ch.mnc.zvv.oneapp.business.profile.ProfileOverviewViewModel
import ch.mnc.zvv.oneapp.business.profile.RefreshCicoCoroutine
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity
import ch.mnc.zvv.oneapp.business.searchhistory.SearchHistoryActivity
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsHistoryFragment
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsHistoryFragment
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketFragment
import ch.mnc.zvv.oneapp.extensions.openInBrowser
import ch.mnc.zvv.oneapp.helpers.AnalyticsTracker
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.SavedTrip
import org.koin.core.parameter.parametersOf
import java.io.Serializable
import kotlinx.coroutines.launch

// Deferred action or parameter supplier for the screen held in [target]; [kind] selects which one runs.
class ScreenActionInvoker(val target: Any?, val kind: Int) : () -> Any? {
    /**
     * Any kind outside 0 to 28, negative ones included, falls to the TicketFragment branch, so an
     * unknown kind is not rejected and casts target as a TicketFragment.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val a = target as WebViewActivity
            // Both extras are asserted non-null, so starting the screen without a title or a link
            // throws NullPointerException here rather than later in the injected object.
            parametersOf(a.intent.getStringExtra("BUNDLE_TITLE")!!, a.intent.getStringExtra("BUNDLE_LINK")!!)
        }
        1 -> {
            val a = target as AddCommuterRoutesActivity
            val extras = a.intent.extras
            // A missing extras bundle or a missing route both pass a null CommuterRoute instead of
            // throwing.
            parametersOf(
                if (extras != null) {
                    // API 33+ goes through the typed getter
                    (if (Build.VERSION.SDK_INT < 33) extras.getParcelable<Parcelable>("BUNDLE_ROUTE")
                    else BundleExtras.getRoute(extras) as Parcelable?) as CommuterRoute?
                } else null
            )
        }
        // dismiss and finish return Unit, so the branches that only close a screen all yield Unit.
        2 -> (target as CommuterRouteSheet).dismiss()
        3 -> {
            // Same route lookup as kind 1, for the detail screen; a null route is also passed on
            // as it is.
            val a = target as CommuterRouteDetailActivity
            val extras = a.intent.extras
            parametersOf(
                if (extras != null) {
                    (if (Build.VERSION.SDK_INT < 33) extras.getParcelable<Parcelable>("BUNDLE_ROUTE")
                    else BundleExtras.getRoute(extras) as Parcelable?) as CommuterRoute?
                } else null
            )
        }
        4 -> {
            val a = target as DepartureOptionsActivity
            // The extras and the departure options are both asserted non-null, so either one
            // missing throws.
            val extras = a.intent.extras!!
            val parcelable = if (Build.VERSION.SDK_INT < 33) {
                extras.getParcelable<Parcelable>("departure_options")
            } else {
                BundleExtras.getDepartureOptions(extras) as Parcelable?
            }
            parametersOf(parcelable!!)
        }
        5 -> {
            val f = target as HomeFragment
            val ctx = f.requireActivity()
            ctx.startActivity(
                Intent(ctx, LoginSwissPassActivity::class.java).apply { putExtras(androidx.core.os.bundleOf()) }
            )
        }
        6 -> (target as HomeDrawerFragment).dismiss()
        7 -> {
            val a = target as LastPurchasesActivity
            parametersOf(a.application)
        }
        8 -> (target as LoginSwissPassActivity).finish()
        9 -> {
            (target as RefreshViewModel).refresh()
            // The Unit is returned explicitly, so the caller gets Unit whatever refresh returns.
            Unit
        }
        10 -> {
            val a = target as HomePlannedTripDetailActivity
            val extras = a.intent.extras
            val trip = if (extras != null) {
                (if (Build.VERSION.SDK_INT < 33) extras.getParcelable<Parcelable>("trip")
                else BundleExtras.getSavedTrip(extras) as Parcelable?) as SavedTrip?
            } else null
            // A missing bundle or trip leaves trip null and the assertion throws; otherwise the
            // trip becomes the initial value of a new MutableStateFlow.
            kotlinx.coroutines.flow.MutableStateFlow(trip!!)
        }
        11 -> {
            val vm = target as TicketsViewModel
            // launch returns at once, and loadStop runs later in the view model's scope and is
            // cancelled with it; the invoker returns Unit, not the Job.
            vm.viewModelScope.launch { with(vm) { loadStop() } }
            Unit
        }
        12 -> {
            val vm = target as JourneyDetailViewModel
            // The safe call yields null when departure is null, and otherwise its rtOrTrack value.
            vm.departure?.rtOrTrack
        }
        13 -> (target as MapZonesStopsActivity).finish()
        14 -> {
            val f = target as StationInfoFragment
            val station = f.station
            // The event is tracked before the browser is opened, so it is recorded even if opening
            // the link fails.
            AnalyticsTracker.trackEvent(
                "UserAction",
                "map mobility app launched",
                mapOf("station_name" to station.name, "station_address" to station.address)
            )
            // The id is appended with no separator, so appLinkPrefix must already carry any
            // separator it needs.
            val url = f.appLinkPrefix + station.id
            f.requireContext().openInBrowser(url)
            Unit
        }
        15 -> {
            val a = target as MulticardDevaluationLokalnetzSelectionActivity
            val intent = a.intent
            // The SDK level is read once and used for both lookups: the from stop comes straight
            // from the intent and may be null, while lokalnetze comes from the extras and is
            // asserted non-null.
            val sdk = Build.VERSION.SDK_INT
            val source = if (sdk < 33) intent.getParcelableExtra<Parcelable>("from")
            else BundleArgs.extractFromStop(intent) as Parcelable?
            val extras = a.intent.extras!!
            val lokalnetze: Serializable? = if (sdk < 33) {
                extras.getSerializable("lokalnetze")
            } else {
                BundleArgs.extractLokalnetze(extras)
            }
            parametersOf(source, lokalnetze!!)
        }
        16 -> {
            val a = target as MulticardRefundRequestActivity
            val extras = a.intent.extras!!
            val parcelable = if (Build.VERSION.SDK_INT < 33) {
                extras.getParcelable<Parcelable>("BUNDLE_MULTICARD")
            } else {
                BundleArgs.extractMulticard(extras) as Parcelable?
            }
            parametersOf(parcelable!!)
        }
        17 -> (target as InteractionCenterFeedbackActivity).finish()
        18 -> {
            val a = target as InteractionCenterGroupActivity
            val extras = a.intent.extras!!
            // No assertion here, so a missing interaction group is passed to the parameters as
            // null.
            parametersOf(
                if (Build.VERSION.SDK_INT < 33) extras.getParcelable<Parcelable>("INTERACTION_GROUP")
                else BundleArgs.extractInteractionGroup(extras) as Parcelable?
            )
        }
        19 -> {
            val ctx = target as ConfigureAuthenticationActivity
            // Opens the system security settings screen on top; the activity itself stays open.
            ctx.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
        }
        20 -> {
            val a = target as EditSwissPassTravellerActivity
            parametersOf(a.traveller)
        }
        21 -> (target as KukoActivity).finish()
        22 -> {
            val a = target as PaymentMethodsActivity
            // lifecycleScope ties the refresh to the activity, so it is cancelled if the activity
            // is destroyed first.
            a.lifecycleScope.launch { RefreshCicoCoroutine(a).invoke() }
            Unit
        }
        23 -> {
            val a = target as ProfileActivity
            // Same pattern as kind 22: the profile load runs in the activity's lifecycleScope and
            // the branch returns Unit at once.
            a.lifecycleScope.launch { ProfileLoadContinuation(a).run() }
            Unit
        }
        24 -> {
            val vm = target as ProfileOverviewViewModel
            // Only an explicit true selects the logout label; false or a null value gives the
            // login label.
            vm.buttonLabel.value =
                if (vm.swissPassWithSpm.value == true) R.string.logout_button else R.string.login_button
            Unit
        }
        25 -> {
            val a = target as TestTasksActivity
            a.finish()
        }
        26 -> {
            val f = target as ConnectionsHistoryFragment
            // Returns the host activity cast to SearchHistoryActivity; a fragment in another host
            // throws ClassCastException, and a detached one throws IllegalStateException from
            // requireActivity.
            f.requireActivity() as SearchHistoryActivity
        }
        27 -> {
            val f = target as LocationsHistoryFragment
            f.requireActivity() as SearchHistoryActivity
        }
        28 -> {
            val a = target as BoatCruiseActivity
            val item = a.cruiseItem
            val extras = a.intent.extras
            // getInt returns 0 when the key is absent, so a missing selected stop is passed as 0,
            // while a missing extras bundle is passed as null.
            parametersOf(item, extras?.getInt("BUNDLE_SELECTED_STOP"))
        }
        else -> {
            val f = target as TicketFragment
            // Reads the fragment arguments, not an intent; requireArguments throws if none were
            // set, and the ticket itself is asserted non-null.
            val bundle = f.requireArguments()
            val parcelable = if (Build.VERSION.SDK_INT < 33) {
                bundle.getParcelable<Parcelable>("BUNDLE_TICKET")
            } else {
                BundleArgs.extractTicket(bundle) as Parcelable?
            }
            parametersOf(parcelable!!)
        }
    }
}
