/*
 * Pages through ticket fragments with ViewPager2, optionally ending with a placeholder page that
 * shows HomeFragment. setTickets rebuilds the ItemKey list, applies the change through DiffUtil
 * and HomeItemDiffCallback, and updates the page indicator flag. Item ids are ItemKey hash codes,
 * and containsItem matches them the same way, so kept fragments line up with the current items.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import ch.mnc.zvv.oneapp.business.tickets.TicketFragment
import ch.mnc.zvv.oneapp.models.Ticket

class TicketPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    val showPagerIndicator: ObservableBoolean
) : FragmentStateAdapter(fm, lifecycle) {

    val items: ArrayList<ItemKey> = ArrayList<ItemKey>()

    fun setTickets(tickets: List<Ticket>, showPlaceholder: Boolean) {
        val newData = ArrayList<ItemKey>(tickets.map { ItemKey(it) })
            .apply { if (showPlaceholder) add(ItemKey(Logger)) }

        if (this.items != newData) {
            // The diff is computed while items still holds the old list, because the callback
            // reads that list by reference; clearing it first would compare the new data with
            // itself.
            DiffUtil.calculateDiff(HomeItemDiffCallback(this.items, newData)).run {
                this@TicketPagerAdapter.items.clear()
                this@TicketPagerAdapter.items.addAll(newData)
                dispatchUpdatesTo(this@TicketPagerAdapter)
            }
        }

        // The indicator shows only with two or more pages, for example one ticket plus the
        // placeholder.
        showPagerIndicator.set(newData.size > 1)
    }

    override fun containsItem(itemId: Long): Boolean {
        if (items.isEmpty()) return false

        return items.any { it.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val item = items[position]

        return when (item.value) {
            is Logger -> HomeFragment()
            is Ticket -> TicketFragment().apply {
                arguments = bundleOf("BUNDLE_TICKET" to item.value as Ticket)
            }
            else -> throw Error("Unsupported item")
        }
    }

    override fun getItemId(position: Int) = items[position].hashCode().toLong()

    override fun getItemCount() = items.size
}
