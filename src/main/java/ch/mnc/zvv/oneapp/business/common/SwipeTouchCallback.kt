/*
 * Makes list rows swipe-only. Dragging is off, and only the row's view_foreground child moves and
 * is lifted above its siblings. The foreground's original elevation is kept in a view tag from the
 * first active onChildDraw frame until clearView, which restores it and resets translation. Rows
 * without view_foreground never move. A finished swipe reaches actions as onItemMoved, then
 * onItemSwiped.
 */
package ch.mnc.zvv.oneapp.business.common

import android.graphics.Canvas
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.integration.R

/**
 * Moves the item's foreground view along with the swipe and reports the swipe direction
 * to [actions]. Positions for which [swipeFilter] returns true are left untouched.
 */
class SwipeTouchCallback(
    private val actions: ItemTouchListener,
    private val directions: Int = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
    private val swipeFilter: ((position: Int) -> Boolean)? = null
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Drag flags are 0, so rows can only be swiped; the allowed directions default to left and
        // right.
        return makeMovementFlags(0, directions)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // A finished swipe is reported once, with its direction and the row's position.
        actions.onItemMoved(viewHolder, direction, viewHolder.bindingAdapterPosition)
        // Both calls get the same position, which is NO_POSITION (-1) if the holder is no longer
        // bound.
        actions.onItemSwiped(viewHolder.bindingAdapterPosition)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // super.onChildDraw is never called, so a filtered row stays where it is and gets no
        // elevation tag.
        if (swipeFilter?.invoke(viewHolder.bindingAdapterPosition) == true) return

        val foreground = viewHolder.itemView.findViewById<View>(R.id.view_foreground)
        if (foreground != null) {
            // A null tag marks the first active frame, so the original elevation is captured once
            // per swipe. For example, siblings at 2f and 4f lift the foreground to 5f.
            if (isCurrentlyActive && foreground.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                val originalElevation = ViewCompat.getElevation(foreground)
                var maxChildElevation = 0f
                for (i in 0 until recyclerView.childCount) {
                    val child = recyclerView.getChildAt(i)
                    if (child == foreground) continue
                    val childElevation = ViewCompat.getElevation(child)
                    if (childElevation > maxChildElevation) maxChildElevation = childElevation
                }
                ViewCompat.setElevation(foreground, maxChildElevation + 1f)
                foreground.setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
            }
            // Only the foreground follows the swipe; the rest of itemView stays in place.
            foreground.translationX = dX
            foreground.translationY = dY
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val target = viewHolder.itemView.findViewById<View>(R.id.view_foreground)
        if (target != null) {
            val prev = target.getTag(R.id.item_touch_helper_previous_elevation)
            // The elevation is restored only when the tag holds the Float that onChildDraw stored.
            // The tag is cleared either way, so the next swipe captures the elevation again.
            if (prev is Float) {
                ViewCompat.setElevation(target, prev)
            }
            target.setTag(R.id.item_touch_helper_previous_elevation, null)
            target.translationX = 0f
            target.translationY = 0f
        }
    }
}
