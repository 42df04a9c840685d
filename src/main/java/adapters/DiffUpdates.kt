package adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Works out the difference between [oldList] and [newList] and hands it to [adapter] as item
 * insertions, removals, moves and changes. Items are the same when [contentsAreEqual] says so.
 */
fun <T> dispatchDiffUpdates(
    adapter: RecyclerView.Adapter<*>,
    oldList: List<T>,
    newList: List<T>,
    contentsAreEqual: (first: T, second: T) -> Boolean,
) {
    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            contentsAreEqual(oldList[oldItemPosition], newList[newItemPosition])
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            contentsAreEqual(oldList[oldItemPosition], newList[newItemPosition])
    }).dispatchUpdatesTo(adapter)
}
