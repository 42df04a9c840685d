/*
 * Handles taps on a ticket fragment's views, and mode picks the action. Mode 0 opens the zones map
 * with the current zones filter. Any other mode does one of two things. If the ticket has a
 * multicard transaction token, it posts an event to go to that multicard. If the ticket is valid
 * in the future, it starts a refund offer lookup in the fragment's view lifecycle scope, and the
 * activity shows progress for that job.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Intent
import android.view.View
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsActivity
import ch.mnc.zvv.oneapp.helpers.GoToMulticardFromTicketEvent
import ch.mnc.zvv.oneapp.models.ValidityState
import org.greenrobot.eventbus.EventBus as d_2
import androidx.core.os.bundleOf as o
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TicketClickListener(
    val owner: TicketFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val zonesDisplay = owner.viewModel.zonesFilter.value
                // A null zones filter makes the tap do nothing.
                if (zonesDisplay != null) {
                    val context = owner.requireActivity()
                    val intent = Intent(context, MapZonesStopsActivity::class.java).apply {
                        // The filter is passed under the "zones display" extra key.
                        putExtras(o("zones display" to zonesDisplay))
                    }
                    context.startActivity(intent)
                }
            }
            else -> {
                val ticket = owner.viewModel.ticket

                if (ticket.multicardTransactionAccessToken != null) {
                    d_2.getDefault().post(GoToMulticardFromTicketEvent(ticket.multicardTransactionAccessToken))
                } else if (ticket.validityState == ValidityState.ValidInFuture) {
                    // leistungId must be non-null here, or the !! throws.
                    val productCode = ticket.leistungId!!
                    // The tap is ignored when the host activity is not a BaseActivity.
                    val currentActivity = owner.activity as? BaseActivity ?: return
                    val fragment = owner
                    val capturedActivity = currentActivity
                    val product = ticket

                    val lifecycleScope = fragment.viewLifecycleOwner.lifecycleScope
                    val coroutineBlock: suspend CoroutineScope.() -> Unit = {
                        RefundOfferContinuation(productCode, fragment, capturedActivity, product).invoke()
                    }
                    // Launching in the view lifecycle scope cancels the lookup when the fragment's
                    // view is destroyed. The refund continuation still dismisses the progress in
                    // that case.
                    val job = lifecycleScope.launch { coroutineBlock() }
                    currentActivity.showProgressForJob(job, null)
                }
            }
        }
    }
}
