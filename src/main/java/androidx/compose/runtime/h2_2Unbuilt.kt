/*
 * Runs one of several closures, chosen by the case number a, each of which casts its two captures
 * b and c to the types that case expects and then acts on them. The actions are launching a
 * coroutine in an activity's lifecycle scope, starting an activity through an intent or a
 * navigator, updating Compose state, or forwarding to a callback. Every handled case ends at the
 * same final return of Unit, so results of the inner calls are dropped. A number with no branch
 * throws IllegalArgumentException instead of returning.
 */
package androidx.compose.runtime

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.AboOverviewViewModel
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseOverviewActivity
import ch.mnc.zvv.oneapp.business.abos.AboRefundNavigator
import ch.mnc.zvv.oneapp.business.abos.AboSubmenuSheetFragment
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.SavePaymentMethodCoroutine
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ShowBalanceInfoCoroutine
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusSubmitPreorderCoroutine
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalftaxPlusSignContractActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.SubmitContractContinuation
import ch.mnc.zvv.oneapp.business.bonus.ZVVBonusHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import ch.mnc.zvv.oneapp.business.cico.PaymentViewModel
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.WebViewActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.IncidentsStatusListActivity
import ch.mnc.zvv.oneapp.business.home.SavedPaymentMethodCoroutine
import ch.mnc.zvv.oneapp.business.home.views.main.IncidentsSuccess
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.HomePlannedTripDetailActivity
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketEvent
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketSelectionHandler
import ch.mnc.zvv.oneapp.business.timetable.SavedTripSubmenuSheet
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.HomePromotion
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.KickbackInfo
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.PreorderContractResponse
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The cases of h2_2 that no caller builds, as they stood (7, 9, 11 to 13, 15 to 17, 21 and 24 to 26; 22, 23 and 27, which home calls, stand in h2_2).
 * Left out as code that nothing calls.
 */
class h2_2Unbuilt(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : () -> Any? {
    /**
     * Nothing from a branch is returned; control always falls to the trailing return of Unit,
     * unless a cast, a null assertion or the unknown-case branch throws first.
     */
    override fun invoke(): Any? {
        // The casts are unchecked, so a capture of the wrong type for the chosen case fails with
        // ClassCastException only when the closure is invoked, not when it is built.
        when (a) {
            7 -> @Suppress("UNCHECKED_CAST") run {
                val fragment = b as AboSubmenuSheetFragment
                val action = c as String
                // The action string is handed to the fragment unchanged; which action runs is
                // decided there.
                fragment.launchLeistungAction(action)
            }
            9 -> @Suppress("UNCHECKED_CAST") run {
                val activity = b as AboPurchaseOverviewActivity
                val offer = c as NovaSavOffer
                // The state must already hold an abo, or this throws before any navigation.
                val abo = activity.viewModel.state.abo!!
                // The refund flow gets the abo wrapped as ProductRefund.AboLeistung, the offer as
                // captured, and the payment method type the state reports for an exchange.
                AboRefundNavigator.openRefundReason(
                    activity,
                    ProductRefund.AboLeistung(abo),
                    offer,
                    activity.viewModel.state.getPaymentMethodTypeForExchange(),
                )
            }
            11 -> @Suppress("UNCHECKED_CAST") run {
                val activity = b as HalftaxPlusActivationActivity
                val paymentMethod = c as SavedPaymentMethod
                // The save runs in the activity's lifecycle scope, so it is cancelled if that
                // lifecycle is destroyed before it finishes.
                activity.lifecycleScope.launch(block = SavePaymentMethodCoroutine(activity, paymentMethod))
            }
            12 -> @Suppress("UNCHECKED_CAST") run {
                val activity = b as HalftaxPlusPurchaseSummaryActivity
                val response = c as PreorderContractResponse
                // The preorder response is passed to the submit coroutine as is; like case 11, its
                // lifetime is bound to the activity's lifecycle scope.
                activity.lifecycleScope.launch(block = HalftaxPlusSubmitPreorderCoroutine(activity, response))
            }
            13 -> @Suppress("UNCHECKED_CAST") run {
                val onOffer = b as (HtaPlusContractOffer) -> Any?
                val offer = c as HtaPlusContractOffer
                // Whatever onOffer returns is discarded.
                onOffer.invoke(offer)
            }
            15 -> @Suppress("UNCHECKED_CAST") run {
                val state = b as MutableState<Any?>
                val callback = c as () -> Any?
                state.value = true
                callback.invoke()
            }
            16 -> @Suppress("UNCHECKED_CAST") run {
                val context = b as Context
                val kickbackInfo = c as KickbackInfo
                // Null events become an empty list, so the extras always carry a list under
                // "events".
                val events = kickbackInfo.events ?: emptyList()
                // An explicit intent that names the history activity, so no intent resolution by
                // action is involved.
                val intent = Intent(context, ZVVBonusHistoryActivity::class.java)
                intent.putExtras(bundleOf("events" to events))
                context.startActivity(intent)
            }
            17 -> @Suppress("UNCHECKED_CAST") run {
                val tapCount = b as MutableState<Any?>
                val viewModel = c as CicoViewModel2
                // tapCount must hold a Number. The debug toggle resets it to 0, so each toggle
                // needs fifteen more taps: tap 15 flips false to true, and taps 16 to 30 flip it
                // back.
                tapCount.value = (tapCount.value as Number).toInt() + 1
                // The fifteenth tap toggles the debug mode and resets the counter.
                if ((tapCount.value as Number).toInt() == 15) {
                    // Example: with tapCount at 14, this tap makes it 15, so a stored false turns
                    // true, true is persisted, and the counter starts again at 0.
                    val debugModeState = viewModel.debugModeState
                    debugModeState.value = !debugModeState.value
                    val enabled = debugModeState.value
                    // The value is persisted after the flip, so the stored preference matches the
                    // toggled state.
                    viewModel.debugModePref.setValue(CicoViewModel2.delegatedProperties[1], enabled)
                    tapCount.value = 0
                }
            }
            21 -> @Suppress("UNCHECKED_CAST") run {
                val activity = b as HomeActivity
                val paymentMethod = c as SavedPaymentMethod
                // Same pattern as case 11, but the coroutine is bound to the HomeActivity's
                // lifecycle scope.
                activity.lifecycleScope.launch(block = SavedPaymentMethodCoroutine(activity, paymentMethod))
            }
            24 -> @Suppress("UNCHECKED_CAST") run {
                val context = b as Context
                val ticket = c as Ticket
                // Only a BaseActivity result gets the ticket drawer. Any other result does
                // nothing.
                host.BottomSheetHost.findActivity(context)
                    .let
                    { appCompatActivity ->
                        val activity = if (appCompatActivity is BaseActivity) appCompatActivity else null
                        if (activity != null) {
                            // Only the ticket's uuid reaches the drawer; the rest of the ticket is
                            // not passed on.
                            activity.showTicketDrawer(ticket.uuid)
                        }
                    }
            }
            25 -> @Suppress("UNCHECKED_CAST") run {
                val launcher = b as androidx.activity.compose.ManagedActivityResultLauncher<android.content.Intent, androidx.activity.result.ActivityResult>
                val state = c as MutableState<Any?>
                // The state is cleared before the search launches.
                state.value = null
                // The search starts as a timetable origin request with null as the last argument;
                // its result comes back through the launcher's callback, not through this closure.
                SearchStopActivity.launchSearch(launcher, SearchRequestType.TIMETABLE_ORIGIN_REQUEST, null)
            }
            26 -> @Suppress("UNCHECKED_CAST") run {
                val context = b as Context
                val promotion = c as HomePromotion
                // The promotion's title and content URL are passed on without checks, so empty
                // values reach the web view as they are.
                WebViewActivity.openWebView(context, promotion.title, promotion.contentUrl)
            }
            else -> throw IllegalArgumentException("h2_2Unbuilt has no case $a")
        }
        // Single exit for all handled cases, which is why each branch is written as a run block
        // with no return of its own.
        return Unit
    }
}
