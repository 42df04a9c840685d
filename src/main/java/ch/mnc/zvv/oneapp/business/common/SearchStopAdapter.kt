/*
 * Binds each stop to a search_stop_item row by creating a StopItemViewModel from the application,
 * position and stop, with a click lambda that passes the tapped stop to g2_2 along with the
 * activity and click listener.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.extensions.BindingRecyclerAdapter
import ch.mnc.zvv.oneapp.extensions.BindingViewHolder
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import app.databinding.AddressSearchBinding
import androidx.compose.runtime.g2_2

class SearchStopAdapter(
    val activity: SearchStopActivity,
    val clickListener: AddressSearchBinding
) : BindingRecyclerAdapter<Stop>(R.layout.search_stop_item) {

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding

        // 6 is the binding variable id of the item model
        binding.setVariable(6, StopItemViewModel(
            activity.application,
            position,
            getItem(position),
            { stop: Stop ->
                g2_2(22, activity, clickListener).invoke(stop)
            })
        )
        // Applies the binding at once so the row shows its new item before it is drawn.
        binding.executePendingBindings()
    }
}
