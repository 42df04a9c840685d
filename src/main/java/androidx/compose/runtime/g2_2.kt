/*
 * A single function object that runs one of several UI actions, chosen by the integer kind a_3.
 * Each kind casts the two captured values b and c, and the argument o, to the types that branch
 * expects. The branches set an accessibility description, mirror typed text into state, report
 * errors, react to activity and contract results, route a chosen stop, record wheel-picker
 * choices, pick a route date and dismiss a message of the day. Every handled kind returns Unit.
 */
package androidx.compose.runtime

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.home.HomeItem
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import ch.mnc.zvv.oneapp.business.common.OrderPaymentViewModel
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopCallbacks
import ch.mnc.zvv.oneapp.business.common.searchStop2 as SearchStopCoroutine2
import ch.mnc.zvv.oneapp.business.common.SearchStopRefinedActivity
import ch.mnc.zvv.oneapp.business.common.WheelPickerBottomSheet
import ch.mnc.zvv.oneapp.business.common.WheelPickerSheet
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRoutesContract
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.refreshRoute
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.HomeComposables
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.HtaPlusRefillOption
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.Stop
import app.databinding.AddressSearchBinding
import app.databinding.ComposeButtonBinding
import host.BottomSheetHost
import java.time.LocalDate
import java.util.Calendar
import kotlin.jvm.internal.Ref
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.ui.semantics.contentDescription

/**
 * a_3 is read on every call and never changes. Its value fixes which casts are applied to b, c and
 * o, so a value of the wrong type fails with a ClassCastException.
 */
class g2_2(
    @JvmField val a_3: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Only kinds 15 to 19 and 22 to 27 are handled. Any other kind, including 20 and 21,
        // reaches the else branch and throws IllegalArgumentException.
        when (a_3) {
            15 -> {
                val option = b as HtaPlusRefillOption
                val price = c as String
                (o as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription = option.name + ", " + price
                return Unit
            }
            16 -> {
                val state = b as MutableState<String>
                val onChange = c as (String) -> Any?
                val text = o as String
                // The state is set before onChange runs, so the callback and any reader of the
                // state see the same text.
                state.value = text
                onChange.invoke(text)
                return Unit
            }
            17 -> {
                val context: Context = b as BaseActivity
                val viewModel = c as HalftaxPlusPurchaseViewModel
                var msg = o as String?
                if (msg == null) {
                    msg = context.getString(R.string.nw_error_message)
                }
                AppHelpers.showSnackbar(msg)
                // The loading flag is cleared whether the message came from the argument or from
                // the fallback string.
                viewModel.isLoading.value = false
                return Unit
            }
            18 -> {
                val onOk = b as () -> Any?
                val onDone = c as () -> Any?
                val result = o as ActivityResult
                // -1 is Activity.RESULT_OK. onOk runs only on success, while onDone runs for every
                // result, including a cancel.
                if (result.resultCode == -1) {
                    onOk.invoke()
                }
                onDone.invoke()
                return Unit
            }
            19 -> {
                val onSelect = b as (HtaPlusContractOffer) -> Any?
                val offer = c as HtaPlusContractOffer
                o as Int
                onSelect.invoke(offer)
                return Unit
            }
            22 -> {
                val activity = b as SearchStopActivity
                val address = c as AddressSearchBinding
                val stop = o as Stop
                // A refinable stop opens the refined search with the current request and the stop
                // as extras. Its answer comes back through stopPickerLauncher rather than here.
                if (stop.isRefinable) {
                    val launcher = activity.stopPickerLauncher
                    val request = activity.request
                    val intent = Intent(activity, SearchStopRefinedActivity::class.java)
                    intent.putExtra("request", request)
                    intent.putExtra("refinable id", stop)
                    launcher.launch(intent)
                } else {
                    val viewModel = activity.viewModel2
                    // A stop that was found is the activity's result (SearchStopCallbacks kind 4); when it was not, the
                    // not-found dialog is already shown and the activity stays open.
                    val onResult = { found: Boolean -> if (found) SearchStopCallbacks(activity, 4).invoke(stop) }
                    // A stop without optionalType is unmarked as a favorite and handed back at
                    // once. Otherwise the loading indicator is shown and a coroutine on the main
                    // context decides, then calls onResult.
                    if (stop.optionalType == null) {
                        viewModel.setStopFavorite(stop, false)
                        onResult.invoke(true)
                    } else {
                        viewModel.showing.value = true
                        viewModel.viewModelScope.launch(getMainContext()) { viewModel.SearchStopCoroutine2(activity, stop, onResult) }
                    }
                }
                return Unit
            }
            23 -> {
                val sheet = b as WheelPickerSheet
                val binding = c as ComposeButtonBinding
                // The button becomes enabled only once a date has been chosen.
                sheet.selectedDate = o as Calendar
                binding.actionButton.setEnabled(true)
                return Unit
            }
            24 -> {
                val sheet = b as WheelPickerBottomSheet
                val binding = c as ComposeButtonBinding
                // The index may be null, and the button is enabled in that case too.
                sheet.selectedIndex = o as Int?
                binding.actionButton.setEnabled(true)
                return Unit
            }
            25 -> {
                (b as CommuterRouteDetailViewModel).selectDate((c as List<LocalDate>)[o as Int])
                return Unit
            }
            26 -> {
                val viewModel = b as CommuterRouteDetailViewModel
                val context = c as Context
                val result = o as AddCommuterRoutesContract.Result
                // Ok with a route refreshes that route in the view model's scope. Ok without a
                // route closes the hosting activity, if one is found. Cancelled does nothing, and
                // any other result type throws.
                if (result is AddCommuterRoutesContract.Result.Ok) {
                    val route = result.commuterRoute
                    if (route != null) {
                        viewModel.viewModelScope.launch { viewModel.refreshRoute(route) }
                    } else {
                        val activity = BottomSheetHost.findActivity(context)
                        if (activity != null) {
                            activity.finish()
                        }
                    }
                } else if (result !is AddCommuterRoutesContract.Result.Cancelled) {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            27 -> {
                val activity = b as HomeActivity
                val motd = c as Settings.MessageOfTheDay
                // The drawer message is dismissed before the view model state is updated.
                activity.drawerMotd.dismiss()
                val viewModel = activity.viewModel3
                // The uid is added with plus, so a new collection is assigned instead of the old
                // one being changed in place.
                viewModel.displayedMotdUids = viewModel.displayedMotdUids + motd.uid
                val displayedMotds = viewModel.displayedMotds
                val oldList = displayedMotds.value as List<Settings.MessageOfTheDay>?
                var newList: MutableList<Settings.MessageOfTheDay>? = null
                if (oldList != null) {
                    newList = oldList.toMutableList()
                    newList.remove(motd)
                }
                displayedMotds.value = newList
                return Unit
            }
            else -> throw IllegalArgumentException("g2_2 has no kind $a_3")
        }
    }
}
