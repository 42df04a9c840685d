/*
 * Tells DiffUtil how to compare two ItemKey lists: identity is judged by the wrapped value, and
 * contents by whole ItemKey equality.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callback for the ticket pager items.
 */
class HomeItemDiffCallback(
    val oldList: ArrayList<ItemKey>,
    val newList: ArrayList<ItemKey>
) : DiffUtil.Callback() {

    /**
     * Because two placeholders are never the same item, DiffUtil reports a placeholder that stays
     * in the list as removed and reinserted instead of kept.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Two placeholders are never treated as the same item
        return if (oldItem.value == Logger && newItem.value == Logger) false
        else oldList[oldItemPosition].value == newList[newItemPosition].value
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getNewListSize() = newList.size

    override fun getOldListSize() = oldList.size
}
