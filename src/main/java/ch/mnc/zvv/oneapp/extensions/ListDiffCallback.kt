package ch.mnc.zvv.oneapp.extensions

class ListDiffCallback(private val contentComparator: (a: Any, b: Any) -> Boolean, private val oldList: List<Any>, private val newList: List<Any>) : androidx.recyclerview.widget.s() {

    override fun h() = oldList.size

    override fun g() = newList.size

    /**
     * Items match by equals. Contents are compared by contentComparator in b.
     */
    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return oldItem == newItem
    }

    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return contentComparator(oldItem, newItem)
    }
}
