/*
 * DiffUtil callback over two lists, where item identity is plain equality and content sameness is
 * decided by the comparator passed in.
 */
package ch.mnc.zvv.oneapp.extensions

class ListDiffCallback(private val contentComparator: (a: Any, b: Any) -> Boolean, private val oldList: List<Any>, private val newList: List<Any>) : androidx.recyclerview.widget.DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Items match by equals. Contents are compared by contentComparator in areContentsTheSame.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // With equals as identity, DiffUtil asks areContentsTheSame only for items already equal,
        // so the comparator matters only where equals ignores some fields.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return contentComparator(oldItem, newItem)
    }
}
