package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.border
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.StopItemViewModel
import ch.mnc.zvv.oneapp.business.common.WebViewActivity
import ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyActivity
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionHistoryViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionItemViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopDestination
import ch.mnc.zvv.oneapp.business.shop.ShopOrderViewModel
import ch.mnc.zvv.oneapp.business.tickets.StopsResult
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableLayoutManager
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptions
import ch.mnc.zvv.oneapp.business.timetable.TravelTimeEditSheet
import ch.mnc.zvv.oneapp.business.timetable.TripLegViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionFragment
import ch.mnc.zvv.oneapp.extensions.launchCatching
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.models.HafasFavorite
import ch.mnc.zvv.oneapp.models.Lokalnetz
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.internal.E2
import com.zalririx.sdk.internal.F2
import com.zalririx.sdk.internal.L2
import com.zalririx.sdk.internal.Yf
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.jh
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import converters.Converters
import dao.BulkDaoImpl
import dao.HafasFavoriteDaoImpl
import dao.LokalnetzDaoImpl
import databinding.ActivityTimetableBinding
import databinding.SheetTravelTimeBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import okhttp3.internal.cache.DiskLruCache
import timber.log.Timber
import ui.showAlert
import utils.findActivity
import java.io.IOException
import java.util.Calendar

/** Kinds of TimetableActionHandler that no caller builds (the lead leaves this file out). */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal fun timetableActionUnbuilt(switchId: Int, first: Any?, second: Any?, a: Any?): Any? {
        when (switchId) {
            0 -> {
                val viewModel = first as TimetableViewModel
                val context = second as Context
                val stop = a as Stop?
                if (stop != null) {
                    // A context not backed by a BaseActivity makes this cast throw.
                    val activity = context.findActivity() as BaseActivity
                    // origin is assigned inside the coroutine block and read in onSuccess, so it
                    // has to be a captured var.
                    var origin: Stop? = null
                    activity.showLoading(
                        activity.lifecycleScope.launchCatching(
                            block = { origin = viewModel.resolveOrigin() },
                            onSuccess = { activity.openTimetable(origin, stop) }
                        ),
                        null
                    )
                }
                return Unit
            }

            1 -> {
                val viewModel = first as TimetableDestinationViewModel
                val showTimetableActivity = second as (Any?, Any?) -> Any?
                val destination = a as Stop
                viewModel.viewModelScope.launch {
                    viewModel.openTimetable(destination, showTimetableActivity)
                }
                return Unit
            }

            2 -> {
                val viewModel = first as JourneyDetailViewModel
                val activity = second as AppCompatActivity
                // getOrNull turns an out-of-range index into a no-op instead of an
                // IndexOutOfBoundsException.
                val url = viewModel.noteLinks.getOrNull(a as Int)
                if (url != null) {
                    // Any failure to start the web view is logged and swallowed.
                    try {
                        WebViewActivity.start(activity, "", url)
                    } catch (e: Exception) {
                        Timber.b(e, "Failed to open URL: $url")
                    }
                }
                return Unit
            }

            4 -> {
                val application = first as Application
                val viewModel = second as ConnectionHistoryViewModel
                val connections = a as List<Connection>
                // only the first entry is marked as the most recent one
                return connections.mapIndexed { index, connection ->
                    ConnectionItemViewModel(application, connection, index == 0) {
                        viewModel.onConnectionSelected(it)
                    }
                }
            }

            5 -> {
                val application = first as Application
                val viewModel = second as LocationsViewModel
                val stops = a as Set<Stop>
                // The index follows the set's iteration order. For example, three stops get
                // indices 0, 1 and 2.
                return stops.mapIndexed { index, stop ->
                    StopItemViewModel(application, index, stop) {
                        viewModel.onStopSelected(it)
                    }
                }
            }

            6 -> {
                val viewModel = first as ShopOrderViewModel
                val launcher = second as ManagedActivityResultLauncher<Any?, *>
                val origin = a as Stop
                // The origin is stored on the view model before the destination search is
                // launched.
                viewModel.origin = origin
                SearchStopActivity.launch(launcher, viewModel.searchRequestType(ShopDestination.DEST), null)
                return Unit
            }

            8 -> {
                val activity = first as TicketOptionsActivity
                val onSuccess = second as (() -> Any?)?
                val success = a as Boolean
                // Loading is hidden on both outcomes. onSuccess runs only on success and only when
                // it is non-null.
                activity.hideLoading()
                if (success && onSuccess != null) {
                    onSuccess()
                }
                return Unit
            }

            10 -> {
                val viewModel = first as TravellerSelectionViewModel
                val travellerAdded = second as MutableState<Boolean>
                val result = a as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // The typed getParcelableExtra exists from API 33. Older versions use the
                        // untyped form, which is why DEPRECATION is suppressed.
                        val traveller = if (Build.VERSION.SDK_INT < 33) {
                            data.getParcelableExtra<Traveller>("traveller")
                        } else {
                            data.getParcelableExtra("traveller", Traveller::class.java)
                        }
                        // travellerAdded is set only when a traveller was parsed. A cancelled
                        // result or a missing extra leaves all state untouched.
                        if (traveller != null) {
                            travellerAdded.value = true
                            viewModel.addTraveller(traveller)
                        }
                    }
                }
                return Unit
            }

            11 -> {
                val binding = first as ActivityTimetableBinding
                val activity = second as TimetableActivity
                val show = a as Boolean
                if (show) {
                    val manager = binding.recyclerView.layoutManager as TimetableLayoutManager
                    // Mode 1 when expanded, otherwise 0.
                    manager.mode = if (manager.expanded) 1 else 0
                    activity.viewModel.isCardCollapsed.value = false
                    val scrollHelper = activity.collapseCardScrollHelper
                    val card: View = scrollHelper.binding.collapsibleCard
                    // Both specs are 0, which is UNSPECIFIED, so measuredHeight is the height the
                    // card's content asks for, not a height limited by the parent.
                    card.measure(0, View.MeasureSpec.makeMeasureSpec(0, 0))
                    val height = card.measuredHeight
                    // The measured height is stored on the helper before update is called with the
                    // same value.
                    scrollHelper.cardHeight = height
                    scrollHelper.update(height, false)
                }
                return Unit
            }

            12 -> {
                val viewModel = first as TripLegViewModel
                val activity = second as AppCompatActivity
                val url = viewModel.leg.noteLinks.getOrNull(a as Int)
                if (url != null) {
                    try {
                        WebViewActivity.start(activity, "", url)
                    } catch (e: Exception) {
                        Timber.b(e, "Failed to open URL: $url")
                    }
                }
                return Unit
            }

            14 -> {
                val refreshLines = first as Ref.BooleanRef
                val fragment = second as TrafficTransportLinesSubscriptionFragment
                // Lines are reset only when refreshLines is set. isSaving is cleared in every
                // case.
                if (refreshLines.element) {
                    for (line in fragment.viewModel.lines) {
                        line.isLoading.set(false)
                        line.hasError.set(false)
                        line.isEnabled.set(true)
                    }
                }
                fragment.viewModel.isSaving.set(false)
                return Unit
            }

            15 -> {
                val color = first as Color?
                val shape = second as Shape
                val modifier = a as Modifier
                return modifier.border(1.dp, color!!, shape)
            }

            16 -> {
                val focusManager = first as FocusManager
                val onCheckedChange = second as (Boolean) -> Any?
                val checked = a as Boolean
                // Focus is cleared before the change is forwarded.
                focusManager.clearFocus()
                onCheckedChange(checked)
                return Unit
            }

            17 -> {
                val onDone = first as (() -> Any?)?
                val focusManager = second as FocusManager
                // onDone runs first, then focus is cleared, even when onDone is null.
                onDone?.invoke()
                focusManager.clearFocus()
                return Unit
            }

            18 -> {
                val links = first as List<String>
                val onLinkClick = second as ((String) -> Any?)?
                val index = a as Int
                // A missing index and a null callback both fall through to the log line.
                val link = links.getOrNull(index)
                if (link != null && onLinkClick != null) {
                    onLinkClick(link)
                    return Unit
                }
                Timber.a("missing link on text $index")
                return Unit
            }

            19 -> {
                val activity = first as BaseActivity
                val contacts = second as Map<*, *>
                // 0 opens email and 1 dials the phone. Any other value does nothing.
                when (a as Int) {
                    // ActivityNotFoundException means no app handles the intent, so the user gets
                    // an alert. Any other failure is only logged.
                    0 -> try {
                        activity.startActivity(
                            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + contacts["byjunoCustomerCareEmail"]))
                        )
                    } catch (e: ActivityNotFoundException) {
                        activity.showAlert("There is no email client installed.")
                    } catch (e: Exception) {
                        Timber.c("woops, fail to open email app: $e")
                    }

                    1 -> try {
                        activity.startActivity(
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contacts["byjunoCustomerCarePhone"]))
                        )
                    } catch (e: ActivityNotFoundException) {
                        activity.showAlert("There is no possibility to dial a phone number.")
                    } catch (e: Exception) {
                        Timber.c("woops, fail to dial phone number: $e")
                    }
                }
                return Unit
            }

            20 -> {
                val url = first as String?
                val context = second as BaseActivity
                // A null url is ignored.
                if (url != null) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                }
                return Unit
            }

            26 -> {
                val dao = first as HafasFavoriteDaoImpl
                val favorite = second as HafasFavorite
                val connection = a as SQLiteConnection
                dao.adapter.g(connection, favorite)
                return Unit
            }

            27 -> {
                val dao = first as BulkDaoImpl
                val entities = second as List<*>
                val connection = a as SQLiteConnection
                dao.adapter.f(connection, entities)
                return Unit
            }

            28 -> {
                val dao = first as LokalnetzDaoImpl
                val entities = second as List<*>
                val connection = a as SQLiteConnection
                dao.adapter.f(connection, entities)
                return Unit
            }

        }
    return null
}

/** The constructor of kind 18, which no caller uses. */
internal class TimetableActionHandlerUnbuilt(
    private val switchId: Int,
    private val first: Any?,
    private val second: Any?
) {
    /**
     * Selects case 18. The text argument is not kept.
     */
    constructor(
        links: List<*>,
        @Suppress("UNUSED_PARAMETER") text: String,
        onLinkClick: ((String) -> Unit)?
    ) : this(18, links, onLinkClick)
}
