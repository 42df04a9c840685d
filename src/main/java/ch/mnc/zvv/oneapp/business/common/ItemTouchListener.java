/*
 * Callbacks for gestures on list items. Implementers must provide onItemSwiped, while onItemMoved
 * defaults to doing nothing.
 */
package ch.mnc.zvv.oneapp.business.common;

public interface ItemTouchListener {
    default void onItemMoved(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int fromPosition, int toPosition) {
    }

    void onItemSwiped(int position);
}
