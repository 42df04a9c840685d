package androidx.compose.runtime

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module
import androidx.compose.ui.semantics.contentDescription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindings.AboBonusPassCalendarBinding
import bindings.SearchStopRefinedBinding
import ch.mnc.zvv.oneapp.business.App
import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarActivity
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseOverviewViewModel
import ch.mnc.zvv.oneapp.business.abos.BundleExtras
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusOverviewActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.LoadSwisspassUrlCoroutine
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.OpenContractDocumentCoroutine
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.business.cico.CicoSetupLambda
import ch.mnc.zvv.oneapp.business.common.NotesView
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.business.common.RefundTicketViewModel
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.StopSearchLoadCoroutine
import ch.mnc.zvv.oneapp.business.common.StopSearchViewModel
import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableLayoutManager
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripsAdapter
import ch.mnc.zvv.oneapp.extensions.BindingRecyclerAdapter
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import com.zalririx.sdk.internal.services.scheduling.TickerWorker
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import layout.LayoutValue
import modules.CoreModule
import modules.FeatureModule
import app.di.modules.SdkModule
import app.di.modules.SwissPassSettings
import app.ui.support.UiHelpers.requireAppContext
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.isValidEmail

/**
 * The kinds of e2 that no caller builds, as they stood (11 to 14, 17 to 25, 27 and 28). Left out as code that
 * nothing calls.
 */
class e2Unbuilt(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? = when (kind) {
        11 -> TickerWorker.a(target as com.zalririx.sdk.internal.e3_2, p as String)
        12 -> {
            val `this$0` = target as App
            val startedEntry = p as KoinApplication
            startedEntry.androidLogger(Level.ERROR)
            startedEntry.androidContext(`this$0`)
            // Set only after the context module has loaded, and then passed to the later module
            // load.
            startedEntry.allowOverride(true)
            // load modules
            val coreModule = CoreModule.module
            val featureModule = FeatureModule.module
            val sdkModule = SdkModule.module
            // read before the app module is set up
            val swissPassSettings = SwissPassSettings.settings
            val appModule = Module()
            CicoSetupLambda(`this$0`, 4).invoke(appModule)
            // At INFO level or below, modules() also logs how long loading the definitions took.
            startedEntry.modules(listOf(coreModule, featureModule, sdkModule, appModule))
            Unit
        }
        13 -> {
            val `this$0` = target as AboBonusPassCalendarActivity
            (`this$0`.binding as AboBonusPassCalendarBinding?)?.calendarView?.scrollToDay(
                com.kizitonwose.calendarview.model.CalendarDay(
                    LocalDate.now(),
                    com.kizitonwose.calendarview.model.DayOwner.THIS_MONTH
                )
            )
            // Cleared only after the calendar has been sent to the current month.
            `this$0`.pendingScroll = false
            `this$0`.dismissProgress()
            Unit
        }
        14 -> { (target as AboPurchaseOverviewViewModel).inProgress.set((p as Editable).toString().isValidEmail()); Unit }
        17 -> {
            val `this$0` = target as SpannableStringBuilder
            (p as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription = `this$0`.toString(); Unit
        }
        18 -> {
            (target as MutableFloatState).setFloatValue((p as androidx.compose.ui.layout.LayoutCoordinates).size.width.toFloat())
            Unit
        }
        19 -> {
            val layoutValue = target as LayoutValue?
            androidx.compose.foundation.layout.m1_2.k(p as androidx.compose.ui.t, layoutValue!!.value)
        }
        20 -> {
            val `$oldRouteInfo` = target as List<Traveller>
            val traveller = p as Traveller
            // Compares with equals, not by reference.
            `$oldRouteInfo`.any { it == traveller }
        }
        21 -> {
            val `this$0` = target as StopSearchViewModel
            val sequence = p as Editable
            // The previous job is handled before any new one is started. When searchText is null
            // nothing else happens.
            `this$0`.searchJob?.k(null)
            if (`this$0`.searchText.get() != null) {
                // Empty text hides the list and runs the full stop search. Other text launches a
                // filtered load.
                if (sequence.length == 0) {
                    `this$0`.showing.value = false
                    `this$0`.searchStops()
                } else {
                    val filter = sequence.toString()
                    val scope = `this$0`.viewModelScope
                    `this$0`.dispatcherProvider()
                    `this$0`.searchJob = scope.launch(Dispatchers.Default, block = StopSearchLoadCoroutine(`this$0`, filter, null))
                }
            }
            Unit
        }
        22 -> {
            val `this$0` = target as NotesView
            // GONE also frees the space the view took up.
            `this$0`.visibility = if (p as Boolean) View.VISIBLE else View.GONE
            Unit
        }
        23 -> {
            val `this$0` = target as TripNotesViewModel
            n1_2.i(
                requireAppContext().getString(R.string.arrow_show_hide_accessibility),
                when (`this$0`.hasItems.value) {
                    // The opened or closed state is added only when hasItems is true. Otherwise an
                    // empty string is passed.
                    true -> n1_2.v(
                        ", ",
                        when (p as Boolean) {
                            true -> requireAppContext().getString(R.string.accessibility_label_value_opened)
                            else -> requireAppContext().getString(R.string.accessibility_label_value_closed)
                        }
                    )
                    else -> ""
                }
            )
        }
        24 -> {
            val `this$0` = target as ProductRefundOverviewActivity
            (p as ViewGroup).addView(
                TextView(`this$0`.applicationContext).apply {
                    // Keeps the view's current font family and only makes it bold.
                    typeface = Typeface.create(typeface, Typeface.BOLD)
                    setTextColor(context.getColor(R.color.textColor))
                    text = `this$0`.getString(R.string.multicard_refund_failed_alert_title)
                },
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { setMargins(0, 0, 0, 10) }
            )
            Unit
        }
        27 -> {
            val binding = target as SearchStopRefinedBinding
            val list = p as List<Stop>
            (binding.recyclerView.adapter as BindingRecyclerAdapter<Stop>).submitList(list)
            Unit
        }
        28 -> {
            val `this$0` = target as CommuterRouteDetailViewModel
            // A p of 0 means outward and any other value means not outward. Trips reload only on a
            // real change, so picking the same value again does nothing.
            val newIsOutward = p as Int == 0
            val isOutward = `this$0`.isOutward
            if (newIsOutward != isOutward.value as Boolean) {
                isOutward.l(null, newIsOutward)
                `this$0`.loadTrips()
            }
            Unit
        }
        else -> throw IllegalArgumentException("e2Unbuilt has no kind $kind")
    }
}
