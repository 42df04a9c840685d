package androidx.compose.runtime

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.homeItemsContent
import ch.mnc.zvv.oneapp.business.home.HomeItem
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoLaunchCoroutine
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import ch.mnc.zvv.oneapp.business.common.OrderPaymentViewModel
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopCoroutine2
import ch.mnc.zvv.oneapp.business.common.SearchStopRefinedActivity
import ch.mnc.zvv.oneapp.business.common.WheelPickerBottomSheet
import ch.mnc.zvv.oneapp.business.common.WheelPickerSheet
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRoutesContract
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.refreshRoute
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.HomeComposables
import ch.mnc.zvv.oneapp.business.home.views.tickets.SelectStopCoroutine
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
 * The kinds of g2_2 that no caller builds, as they stood (20, 21, 28 and the default branch). Left out as code that
 * nothing calls.
 */
class g2_2Unbuilt(
    @JvmField val a_3: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (a_3) {
            20 -> {
                val launcherRef = b as Ref.ObjectRef<*>
                val viewModel = c as CicoViewModel2
                val pendingActivity = o as Activity
                // The launcher is read when the callback runs, not when it was created; while it
                // is still null, nothing is launched.
                val launcher = launcherRef.element as androidx.activity.compose.ManagedActivityResultLauncher<*, *>?
                if (launcher != null) {
                    viewModel.viewModelScope.launch(block = CicoLaunchCoroutine(pendingActivity, launcher, viewModel, null))
                }
                return Unit
            }
            21 -> {
                val viewModel = b as OrderPaymentViewModel
                val options = c as List<NovaOffer>
                // True only if the kickback is shown, not dismissed, usable, the list is non-empty
                // and every option is eligible; one ineligible option makes it false.
                if (viewModel.showKickback.value == true && viewModel.kickbackDismissed.value == false &&
                    viewModel.canUseKickback() && !options.isEmpty()
                ) {
                    if (!options.isEmpty()) {
                        for (option in options) {
                            if (!option.isKickbackEligible) {
                                return false
                            }
                        }
                    }
                    return true
                }
                return false
            }
            28 -> {
                val items = b as ArrayList<*>
                val bindItem = c as kotlin.jvm.functions.Function2<Any?, Any?, Any?>
                val scope = o as androidx.compose.foundation.lazy.LazyListScope
                // An empty list still renders exactly one item, the placeholder from
                // HomeComposables.
                if (items.size > 0) {
                    val size = items.size
                    val itemContent = homeItemsContent(items as ArrayList<HomeItem>, bindItem as Function2<*, *, *>)
                    scope.items(size, itemContent = itemContent)
                } else {
                    scope.items(1, itemContent = HomeComposables.lambda3)
                }
                return Unit
            }
            else -> {
                val activity = b as androidx.appcompat.app.AppCompatActivity?
                val viewModel = c as TicketsViewModel
                val result = o as ActivityResult
                // Only an OK result that carries data triggers the stop selection; nothing happens
                // without an activity.
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        // A missing extra yields -1, which is passed on unchanged.
                        val stopIndex = data.getIntExtra("stop index", -1)
                        if (activity != null) {
                            activity.lifecycleScope.launch(block = SelectStopCoroutine(viewModel, stopIndex, null))
                        }
                    }
                }
                return Unit
            }
        }
    }
}
