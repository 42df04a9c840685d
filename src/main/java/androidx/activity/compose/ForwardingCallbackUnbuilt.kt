package androidx.activity.compose

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultCallback as ResultCallback
import androidx.activity.v_2 as ActivityBundleHelper
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat as ContextResources
import androidx.fragment.app.FragmentResultListener as BundleResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as OpenHelperCallback
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as HelperConfiguration
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as OpenHelperFactory
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import ch.mnc.zvv.oneapp.business.abos.AboItem
import ch.mnc.zvv.oneapp.business.abos.AboItemModel
import ch.mnc.zvv.oneapp.business.abos.AboOptionsActivity
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlex
import ch.mnc.zvv.oneapp.business.abos.BundleExtras
import ch.mnc.zvv.oneapp.business.abos.CalendarRefreshSuspend
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda2
import ch.mnc.zvv.oneapp.business.cico.OnboardingCicoActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.HomeFragment
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity
import ch.mnc.zvv.oneapp.business.searchhistory.SearchHistoryActivity
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsFragment
import ch.mnc.zvv.oneapp.business.tickets.RefreshCoroutine
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.DayPassViewModel
import ch.mnc.zvv.oneapp.business.tickets.TimetableEventHandler
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsActivity
import ch.mnc.zvv.oneapp.business.timetable.MapTripActivity
import ch.mnc.zvv.oneapp.business.timetable.ZoneLayerManager
import ch.mnc.zvv.oneapp.business.traffic.LinePushActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageOverviewActivity
import ch.mnc.zvv.oneapp.extensions.WithUserModeCheck
import ch.mnc.zvv.oneapp.extensions.launchWithHandler
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import host.BottomSheetHost as IntentExtras
import io.sentry.Hint as HintHolder
import io.sentry.SentryEvent as SessionHolder
import io.sentry.SentryOptions
import io.sentry.android.sqlite.SentrySupportSQLiteOpenHelper as SqliteHelperWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The types of ForwardingCallback that no caller builds, as they stood: results of the abo, ticket and map screens
 * (6 to 8, 11, 12), fragment results (3 to 5, 14), a zone layer's camera moves (10) and the line-push tabs (17).
 * Left out as code that nothing calls.
 */
class ForwardingCallbackUnbuilt(val target: Any, val type: Int) {

    @Suppress("UNCHECKED_CAST")
    fun onActivityResult(value: Any?) {
        when (type) {
            6 -> {
                val activity = target as SearchStopActivity
                val result = value as ActivityResult
                // -1 is Activity.RESULT_OK. A cancelled result, missing data or a missing stop
                // leaves the activity open and unchanged.
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        // Below API 33 the untyped extra getter is used; from 33 on, the typed
                        // lookup in BundleExtras is used. Both must read the same "stop" key.
                        val stop = (if (Build.VERSION.SDK_INT < 33) data.getParcelableExtra<Parcelable>("stop")
                        else BundleExtras.getStop(data)) as Stop?
                        if (stop != null) {
                            val request = activity.searchRequest()
                            // The stop goes back together with the current search request, and the
                            // activity finishes only after its result is set.
                            activity.setResult(-1, IntentExtras.intentOf(*arrayOf(Pair("stop", stop), Pair("request", request))))
                            activity.finish()
                        }
                    }
                }
            }
            7 -> {
                val fragment = target as HomeFragment
                val result = value as ActivityResult
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        val bonusPassFlex = (if (Build.VERSION.SDK_INT < 33) data.getParcelableExtra<Parcelable>("abo bonuspassflex")
                        else BundleExtras.getBonusPassFlex(data)) as BonusPassFlex?
                        if (bonusPassFlex != null) {
                            // Only AboItem entries can match, so other AboItemModel kinds are
                            // filtered out first.
                            val abos = fragment.abosViewModel.abos
                            val aboItems = ArrayList<Any?>()
                            for (item in abos) {
                                if ((item as AboItemModel) is AboItem) {
                                    aboItems.add(item)
                                }
                            }
                            var match: Any? = null
                            // The first item with an equal leistungsId wins. Kotlin == treats two
                            // null ids as equal.
                            for (item in aboItems) {
                                val aboItemModel = item as AboItemModel
                                val leistungsId = bonusPassFlex.abo.leistungsId
                                val aboItem = if (aboItemModel is AboItem) aboItemModel else null
                                val itemLeistungsId = aboItem?.abo?.leistungsId
                                if (leistungsId == itemLeistungsId) {
                                    match = item
                                    break
                                }
                            }
                            val found = match as AboItemModel?
                            if (found != null) {
                                // The matched item is updated in place with the new abo and
                                // bonusPassFlex. If nothing matches, the list stays unchanged.
                                val aboItem = found as AboItem
                                aboItem.abo = bonusPassFlex.abo
                                aboItem.bonusPassFlex().set(bonusPassFlex)
                            }
                        }
                    }
                }
            }
            8 -> {
                val activity = target as HomeActivity
                val viewModel = activity.viewModel()
                val action = CicoActionLambda2(23)
                val scope = activity.lifecycleScope
                // Evaluated for its side effects only; the launch below runs on the main dispatcher.
                activity.dispatcherProvider()
                scope.launch(Dispatchers.Main, block = WithUserModeCheck(viewModel, action, activity, null))
            }
            12 -> {
                val fragment = target as LocationsFragment
                val stop = value as Stop?
                if (stop != null) {
                    // A picked stop is ignored until a from-stop is chosen.
                    val from = fragment.viewModel().fromStop.value as Stop?
                    if (from != null) {
                        val activity = fragment.hostActivity.value as SearchHistoryActivity
                        // The hafasId is used when present; otherwise didok as text. The same rule
                        // applies to both ends of the connection.
                        val fromId = from.hafasId ?: from.didok.toString()
                        val toId = stop.hafasId ?: stop.didok.toString()
                        val connection = Connection(fromId, from, toId, stop)
                        activity.setResult(-1, IntentExtras.intentOf(*arrayOf(Pair("connection", connection))))
                        activity.finish()
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (type) {
            3 -> {
                val activity = target as AboOptionsActivity
                val travellers: ArrayList<Traveller>? = if (Build.VERSION.SDK_INT < 33) {
                    bundle.getParcelableArrayList("BUNDLE_TRAVELLERS")
                } else {
                    ActivityBundleHelper.w(bundle) as ArrayList<Traveller>?
                }
                if (travellers != null) {
                    // Only the first traveller is taken. An empty list changes nothing.
                    val selectedTraveller = travellers.firstOrNull()
                    if (selectedTraveller != null) {
                        val viewModel = activity.viewModel()
                        val travellerState = viewModel.selectedTraveller
                        // The calendar is refreshed only when the selection really changes, so
                        // re-delivering the same traveller starts no refresh.
                        if (selectedTraveller != travellerState.value) {
                            travellerState.value = selectedTraveller
                            viewModel.viewModelScope.launch(block = CalendarRefreshSuspend(viewModel, null))
                        }
                    }
                }
            }
            4 -> {
                val activity = target as OnboardingCicoActivity
                // Below API 33 the untyped getter is used; from 33 on, the typed lookup is used. A
                // missing payment method leaves the state unchanged.
                val paymentMethod = (if (Build.VERSION.SDK_INT < 33) bundle.getParcelable<Parcelable>("BUNDLE_PAYMENT_METHOD")
                else BundleExtras.getPaymentMethod(bundle)) as PaymentMethod?
                if (paymentMethod != null) {
                    activity.viewModel().paymentMethod.set(paymentMethod)
                }
            }
            5 -> {
                val onResult = target as (Any?) -> Any?
                val paymentMethod = (if (Build.VERSION.SDK_INT < 33) bundle.getParcelable<Parcelable>("BUNDLE_PAYMENT_METHOD")
                else BundleExtras.getPaymentMethod(bundle)) as PaymentMethod?
                if (paymentMethod != null) {
                    onResult.invoke(paymentMethod)
                }
            }
            14 -> {
                val activity = target as TicketOptionsActivity
                val travellers: ArrayList<Traveller>? = if (Build.VERSION.SDK_INT < 33) {
                    bundle.getParcelableArrayList("BUNDLE_TRAVELLERS")
                } else {
                    ActivityBundleHelper.w(bundle) as ArrayList<Traveller>?
                }
                if (travellers != null) {
                    // Dogs and bikes default to 0 when the bundle lacks them.
                    activity.viewModel()
                        .updateTravellers(travellers, bundle.getInt("BUNDLE_DOGS", 0), bundle.getInt("BUNDLE_BIKES", 0))
                }
            }
        }
    }

    fun onCameraMove() {
        when (type) {
            10 -> (target as ZoneLayerManager).onCameraMove()
            else -> {
                val activity = target as MapTripActivity
                activity.onCameraMoved()
            }
        }
    }

    fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (type) {
            17 -> {
                val activity = target as LinePushActivity
                // Each tabs entry pairs a drawable resource id (first) with a string resource id
                // (second). A position outside tabs throws.
                val pair = activity.tabs[position] as Pair<*, *>
                tab.setIcon(ContextResources.getDrawable(activity, (pair.first as Number).toInt()))
                tab.setText(activity.getString((pair.second as Number).toInt()))
            }
        }
    }
}
