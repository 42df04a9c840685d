package app.dao2

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper as h0_2
import androidx.recyclerview.widget.RecyclerView.ViewHolder as y1_2
import app.dao.DelegateTask
import app.converters.TypeConvertersKt
import ch.mnc.zvv.oneapp.business.common.ItemTouchListener
import ch.mnc.zvv.oneapp.business.common.StopItemViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsCallback
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsFragment
import ch.mnc.zvv.oneapp.business.searchhistory.locations.SwipedStopBlock
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import ch.mnc.zvv.oneapp.extensions.CoroutineExtensions
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.ServiceType
import kotlin.jvm.internal.Ref.ObjectRef as a0_2

private fun h0_2.f(recyclerView: RecyclerView?) = attachToRecyclerView(recyclerView)

/**
 * The item-touch role of StateHolder (kind with a LocationsFragment target), which no caller builds, as it stood.
 * Left out as code that nothing calls.
 */
class StateHolderUnbuilt(
    var kind: Int,
    var target: Any?,
    var holder: Any?,
    var payload: Any?,
) : ItemTouchListener {
    /**
     * Swipes are deliberately a no-op; only moves are handled.
     */
    override fun onItemSwiped(position: Int) {
    }

    override fun onItemMoved(viewHolder: y1_2, from: Int, to: Int) {
        // In this role holder is the a0_2 reference, target is the fragment and payload is the
        // RecyclerView.
        val ref=holder as a0_2<*>
            val fragment=this.target as LocationsFragment
        // The stop is taken from the adapter at the destination position to.
        val item = (fragment.adapter.items[to] as StopItemViewModel).stop

        // Moves of stops without lastUsed change nothing.
        if (item.lastUsed != null) {

            // Only a move that starts at position 4 launches the jobs below.
            if(from==4) {
                // Stops are matched by didok or by hafasId. Every entry that shares either value
                // is collected, not just the moved one.
                val strippedWorkingList =
                    (fragment.viewModel.stopItems.value as List<StopItemViewModel>?)?.map { it.stop }?.filter { workingItem ->
                        workingItem.didok == item.didok || workingItem.hafasId == item.hafasId
                    }
                strippedWorkingList?.forEach {
                    // One job is launched and registered per matching stop. A null or empty list
                    // launches none.
                    fragment.registerJob(
                        CoroutineExtensions.launchSafely(
                            fragment.lifecycleScope,
                            null,
                            SwipedStopBlock(fragment, it, null),
                            LocationsCallback(
                                fragment,
                                3
                            ),
                            null,
                            9
                        )
                    )
                }
            }
            // The element is cast and called twice: first with null, then with the RecyclerView.
            val it1 = ref.element as h0_2?
            it1?.f(null)
            val it2 = ref.element as h0_2?
            it2?.f(payload as RecyclerView?)
        }
    }
}
