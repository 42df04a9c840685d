package ch.mnc.zvv.oneapp.extensions

/**
 * A [BindingListAdapter] whose rows are of one type. Setting the items redraws every row.
 */
abstract class BindingRecyclerAdapter<T>(layoutId: Int) : BindingListAdapter(layoutId) {

    @Suppress("UNCHECKED_CAST")
    fun getItem(position: Int): T = items[position] as T

    @Suppress("UNCHECKED_CAST")
    @JvmName("setItemList")
    fun setItems(list: List<T>) {
        items = list as List<Any>
    }

    fun submitList(list: List<T>) = setItems(list)
}
