package androidx.appcompat.app

import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import ch.mnc.zvv.oneapp.business.home.HomeDrawerView
import ch.mnc.zvv.oneapp.business.home.views.main.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.LifecycleLaunchBlock
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * The program's posted tasks that R8 gathered into one Runnable; kind picks the task and target is its owner.
 */
class q0(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Posted from CicoViewModel2's init: resolves the network monitor on the main thread,
            // before the state combiner reads its network states.
            6 -> (target as CicoViewModel2).debugHelper
            // Posted once the drawer is attached: pages to the selected ticket.
            8 -> (target as HomeDrawerView).scrollToSelectedTicket()
            // The refresh that HomeViewModel's debounced refreshTrips carries: reloads the tickets.
            9 -> (target as HomeViewModel).let { viewModel ->
                viewModel.viewModelScope.launch { LifecycleLaunchBlock(viewModel)(this@q0) }
            }
        }
    }
}
