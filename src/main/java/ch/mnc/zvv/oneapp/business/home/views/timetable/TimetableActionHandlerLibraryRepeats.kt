/*
 * Kinds 21 to 25 are handled by forwarding three untyped arguments to static helpers of the
 * check-in SDK and of OkHttp's DiskLruCache, and returning whatever the helper returns. Each
 * argument is cast to the type its helper expects. A mismatched argument throws ClassCastException
 * at the cast, before the helper runs. Any kind outside this range makes no call and yields null,
 * so callers must pass a kind from 21 to 25 to reach a helper.
 */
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

/** Kinds 21-25 of TimetableActionHandler: check-in SDK and OkHttp helpers that R8 merged into it; their callers call the libraries. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal fun timetableActionLibraryRepeats(switchId: Int, first: Any?, second: Any?, a: Any?): Any? {
        // The when has no else branch, so any unlisted switchId falls through to the final return
        // without calling anything.
        when (switchId) {
            // Cases 21 to 25 forward first, second and a, in that order, to static helpers and
            // return their result.
            21 -> return E2.a(first as F2, second as kotlinx.coroutines.e0_2, a as Throwable)
            // The cast to a function type checks only that first is a one-argument function. Its
            // parameter and return types are not verified, so a mismatch shows up only when L2.a
            // invokes it, not at this line.
            22 -> return L2.a(first as (Any?) -> Any?, second as Dispatcher, a as g4.c_2)
            // Here the Yf instance is passed first. In kind 24 the jh instance is passed second,
            // so callers must keep each kind's argument order exactly as listed.
            23 -> return Yf.a(first as Yf, second as CheckoutReason, a as TrackerData)
            // Kinds 22 and 24 both expect their third argument to cast to g4.c_2, while kinds 21,
            // 23 and 25 expect other types there.
            24 -> return jh.a(first as CheckInParamsWithPositions, second as jh, a as g4.c_2)
            // All three casts here are to OkHttp's DiskLruCache, its Editor, and
            // java.io.IOException, in that order.
            25 -> return DiskLruCache.Editor.a(first as DiskLruCache, second as DiskLruCache.Editor, a as IOException)

        }
    // Every listed case returns directly, so only kinds outside 21 to 25 reach this line and get
    // null.
    return null
}
