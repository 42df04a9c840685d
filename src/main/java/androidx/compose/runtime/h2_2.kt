/*
 * Runs one of several UI actions selected by the integer a, casting b and c to the types that
 * branch expects. Because each instance is a no-argument function, it can be handed to any
 * callback typed () -> Any?, and each call runs the chosen branch again. The actions include
 * publishing a selection, launching coroutines in an activity's lifecycleScope, updating
 * preference-backed values, starting activities and showing a bottom sheet. Any unlisted code goes
 * to the ticket handler. If the types of b and c do not match a, a ClassCastException is thrown
 * when invoked.
 */
package androidx.compose.runtime

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.AboOverviewViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ShowBalanceInfoCoroutine
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalftaxPlusSignContractActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.SubmitContractContinuation
import ch.mnc.zvv.oneapp.business.cico.PaymentViewModel
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.IncidentsStatusListActivity
import ch.mnc.zvv.oneapp.business.home.views.main.Success as IncidentsSuccess
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.HomePlannedTripDetailActivity
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketEvent
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketSelectionHandler
import ch.mnc.zvv.oneapp.business.timetable.SavedTripSubmenuSheet
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Traveller
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * a picks the branch, and b and c are that branch's two arguments. For example, a = 23 needs a
 * Context in b and a SavedTrip in c, while a = 20 swaps roles so that the activity sits in c.
 */
class h2_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        // The when is used as a statement, so branch results are discarded and only their side
        // effects matter.
        when (a) {
            8 -> @Suppress("UNCHECKED_CAST") run {
                val viewModel = b as AboOverviewViewModel
                val traveller = c as Traveller
                // Publishes the chosen traveller as the view model's selection state.
                viewModel.abosSelectionState.postValue(traveller)
            }
            10 -> @Suppress("UNCHECKED_CAST") run {
                val activity = b as HalftaxPlusActivationActivity
                val balanceInfo = c as HtaPlusBalanceInfo
                // Progress is shown before the coroutine is launched. The work runs in
                // lifecycleScope, so it is cancelled if the activity is destroyed.
                activity.showProgress()
                activity.lifecycleScope.launch(block = ShowBalanceInfoCoroutine(activity, balanceInfo))
            }
            14 -> @Suppress("UNCHECKED_CAST") run {
                val activity = b as HalftaxPlusSignContractActivity
                val state = c as MutableState<Boolean>
                // The coroutine's own scope is passed to SubmitContractContinuation, together with
                // the state it receives.
                activity.lifecycleScope.launch { SubmitContractContinuation(activity, state)(this) }
            }
            18 -> @Suppress("UNCHECKED_CAST") run {
                val viewModel = b as PaymentViewModel
                val state = c as State<*>
                // Inverts the stored value: true disables and false enables. The cast throws if
                // the value is null or not a Boolean.
                viewModel.setBeOutEnabled(!(state.value as Boolean))
            }
            19 -> @Suppress("UNCHECKED_CAST") run {
                val launcher = b as androidx.activity.compose.ManagedActivityResultLauncher<CommuterRoute, *>
                val route = c as CommuterRoute
                // Starts the launcher's registered activity contract with the route as its input.
                launcher.launch(route)
            }
            20 -> @Suppress("UNCHECKED_CAST") run {
                val message = b as TrafficMessage
                val activity = c as HomeActivity
                val displayedGlobalIncidentsPref = activity.displayedGlobalIncidentsPref
                // With a null messageId nothing is recorded, but the current message is still
                // cleared and a next one is picked.
                message.messageId?.let { messageId ->
                    val read = displayedGlobalIncidentsPref.getValue(HomeActivity.delegatedProperties[1])
                    displayedGlobalIncidentsPref.setValue(
                        HomeActivity.delegatedProperties[1],
                        read + messageId,
                    )
                }
                // Cleared before picking, so the picker starts from no current message.
                activity.currentMessage.value = null
                val messages = activity.viewModel3.customerInfoFlow.value
                // A null flow value is passed on as an empty list.
                HomeActivity.pickUnseenMessage(activity, messages ?: emptyList())
            }
            22 -> @Suppress("UNCHECKED_CAST") run {
                val activity = b as HomeActivity
                val paymentMethod = c as PaymentMethod
                val pmsWarningFlag = activity.pmsWarningFlagPref
                val property = HomeActivity.delegatedProperties[0]
                val flags = pmsWarningFlag.getValue(property)
                // Stores the hashCode of the alias rather than the alias string, so the same alias
                // always yields the same number.
                val updated = flags + paymentMethod.aliasPaymentMethod.alias.hashCode()
                activity.pmsWarningFlagPref.setValue(property, updated)
            }
            23 -> @Suppress("UNCHECKED_CAST") run {
                val context = b as Context
                val savedTrip = c as SavedTrip
                val intent = Intent(context, HomePlannedTripDetailActivity::class.java)
                // bundleOf throws IllegalArgumentException if the value type cannot be stored in a
                // Bundle.
                intent.putExtras(bundleOf("trip" to savedTrip))
                context.startActivity(intent)
            }
            27 -> @Suppress("UNCHECKED_CAST") run {
                val context = b as Context
                val incidentsSuccess = c as IncidentsSuccess
                val incidents = incidentsSuccess.incidents
                val intent = Intent(context, IncidentsStatusListActivity::class.java)
                // The target activity reads the list under the key "BUNDLE_INCIDENTS".
                intent.putExtras(bundleOf("BUNDLE_INCIDENTS" to incidents))
                context.startActivity(intent)
            }
            28 -> @Suppress("UNCHECKED_CAST") run {
                val savedTrip = b as SavedTrip
                val activity = c as BaseActivity?
                SavedTripSubmenuSheet()
                    .let {
                    // Arguments are set before show, so the sheet has savedTrip and finishRequired
                    // when it is created.
                    trDetailBottomSheetHolder ->
                        trDetailBottomSheetHolder.arguments = bundleOf(
                            "savedTrip" to savedTrip,
                            "finishRequired" to true,
                        )
                        // With a null activity the sheet is built but never shown.
                        if (activity != null) {
                            val supportFragmentManager = activity.supportFragmentManager
                            if (supportFragmentManager != null) {
                                trDetailBottomSheetHolder.show(supportFragmentManager, trDetailBottomSheetHolder.tag)
                            }
                        }
                    }
            }
            else -> @Suppress("UNCHECKED_CAST") run {
                // Every a not matched above, including unexpected codes, is treated as a ticket
                // event.
                val handler = b as TicketSelectionHandler
                val event = c as TicketEvent
                handler.invoke(event)
            }
        }
        // Returns Unit whatever branch ran.
        return Unit
    }
}
