/*
 * Binds history rows with one item type per adapter instance. viewType 0 casts items to connection
 * rows and any other value to stop rows. Both set the same binding variable.
 */
package ch.mnc.zvv.oneapp.business.searchhistory.connections

import ch.mnc.zvv.oneapp.business.common.StopItemViewModel
import ch.mnc.zvv.oneapp.extensions.BindingListAdapter
import ch.mnc.zvv.oneapp.extensions.BindingViewHolder

class ConnectionsAdapter(layout: Int, val viewType: Int) : BindingListAdapter(layout) {


	// 6 is the binding variable id the item view model is bound to
	override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
		when (viewType) {
            0 -> {
                // An item of another type throws ClassCastException here, so the items must match
                // viewType.
                val vm = items[position] as ConnectionItemViewModel
                val binding = holder.binding
                binding.setVariable(6, vm)
                // Applies the binding now so a recycled row shows its new item at once.
                binding.executePendingBindings()
            }
			else ->{
                val vm = items[position] as StopItemViewModel
                val binding = holder.binding
                binding.setVariable(6, vm)
                binding.executePendingBindings()
			}
		}
	}
}
