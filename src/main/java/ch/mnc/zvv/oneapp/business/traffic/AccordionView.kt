/*
 * Shows a vertical accordion of headers from a TrafficCallbacks adapter, with one shared content
 * view placed under the selected header. Setting adapter builds the header views and the content
 * view, re-adds them as children and lays them out. Touching a header runs expand or
 * selectSection. These update expanded and selectedIndex, ask the adapter to redraw arrows and
 * rebind messages, and notify selectionChangedListener. The vertical order is rebuilt from
 * selectedIndex each time, so applyConstraints must run after every change of it.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import ch.mnc.zvv.oneapp.integration.R
import app.ui.support.UiHelpers

class AccordionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Header holders in adapter order; the position in this list is the item index passed to
     * bindHeader and read by applyConstraints.
     */
    internal val sections = ArrayList<TrafficViewHolder>()

    /**
     * Single content view reused for every selection; selectSection rebinds it with the new index
     * rather than creating another one.
     */
    internal var contentSection: TrafficHeaderViewHolder? = null

    internal var expanded = false

    /**
     * Index of the header the content sits under; it starts at 0, so the first header is selected
     * before any touch.
     */
    internal var selectedIndex = 0

    var selectionChangedListener: OnSelectionChangedListener? = null

    var adapter: TrafficCallbacks? = null
        set(value) {
            field = value
            val sectionStore = sections
            value?.let {
                val count = it.itemCount
                for (i in 0 until count) {
                    // Indices that already have a header keep it and only missing ones get a new
                    // view, so setting the adapter again does not duplicate headers.
                    if (sectionStore.getOrNull(i) == null) {
                        val view = LayoutInflater.from(context).inflate(R.layout.traffic_transport_title, this, false)
                        val section = TrafficItemViewHolder(view)
                        UiHelpers.enableLayoutTransitions(this)
                        // Each child needs its own id because ConstraintSet connects views by id;
                        // the tag holds the same id as text.
                        view.id = View.generateViewId()
                        view.tag = view.id.toString()
                        view.isFocusable = true
                        // The listener captures i, so each header selects its own index. It
                        // returns false for ACTION_DOWN, leaving that event to the view's own
                        // handling, and true for any other action.
                        view.setOnTouchListener { _, event ->
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                // The selected header toggles in selectSection; another one opens.
                                if (!expanded && i != selectedIndex) {
                                    expand()
                                }
                                selectSection(i)
                            }
                            event.action != MotionEvent.ACTION_DOWN
                        }
                        // Initial arrow from the current state. For example, when expanded with
                        // selectedIndex 2, headers 0 and 1 get DOWN, header 2 gets NONE and header
                        // 3 gets UP. When collapsed, every header gets DOWN.
                        val arrow = if (!expanded) ArrowState.DOWN else
                            if (selectedIndex == i) ArrowState.NONE else
                                if (i < selectedIndex) ArrowState.DOWN else ArrowState.UP
                        it.bindHeader(section, i, arrow)
                        sectionStore.add(section)
                    }
                }
            }
            value?.let {
                if (contentSection == null) {
                    val view = LayoutInflater.from(context).inflate(R.layout.traffic_transport_content, this, false)
                    val section = TrafficHeaderViewHolder(view)
                    UiHelpers.enableLayoutTransitions(this)
                    contentSection = section
                    view.id = View.generateViewId()
                    view.tag = view.id.toString()
                    // The content starts hidden unless the accordion is already open, and is bound
                    // to whichever index is selected when it is created.
                    if (!expanded) {
                        view.isGone = true
                    }
                    contentSection?.let { section ->
                        it.bindMessages(section, selectedIndex)
                    }
                }
            }
            value?.let {
                // Children are removed and re-added so the order is headers in index order
                // followed by the content view; the on-screen position comes from
                // applyConstraints, not from this order.
                removeAllViews()
                for (i in sectionStore) {
                    addView(i.view)
                }
                contentSection?.let { addView(it.view) }
            }
            // Runs even when the adapter is set to null, repositioning the views that already
            // exist.
            applyConstraints()
        }

    private fun collapse() {
        // The guard makes a second collapse a no-op, so the adapter is not asked to update arrows
        // twice.
        if (expanded == true) {
            expanded = false
            adapter?.arrows(selectedIndex, ArrowState.NONE, ArrowState.DOWN)
            contentSection?.view?.isGone = true
        }
    }

    private fun expand() {
        // Same guard as collapse, so an expand right before selectSection does not repeat the
        // arrow update.
        if (expanded == false) {
            expanded = true
            adapter?.arrows(selectedIndex, ArrowState.UP, ArrowState.NONE)
            contentSection?.view?.isGone = false
        }
    }

    private fun selectSection(index: Int) {
        val lastIndex = selectedIndex
        // A new index moves the selection; touching the already selected header instead toggles
        // open and closed in the last two branches.
        if (index != lastIndex) {
            selectedIndex = index
            val callbacks = adapter
            val content = contentSection
            if (content != null) {
                // lastIndex is negative only if selectedIndex held a negative value; then there is
                // no previous header, and only the new header's arrow is updated.
                if (lastIndex < 0) {
                    callbacks?.arrows(index, ArrowState.UP, ArrowState.NONE)
                } else {
                    // Direction picks the arrows. Moving from 1 to 3 gives the old header DOWN and
                    // the new header UP as the last argument. Moving from 3 to 1 gives UP and
                    // DOWN.
                    callbacks?.arrows(
                        lastIndex,
                        if (lastIndex < index) ArrowState.DOWN else ArrowState.UP, ArrowState.NONE
                    )
                    callbacks?.arrows(
                        index,
                        ArrowState.NONE,
                        if (lastIndex < index) ArrowState.UP else ArrowState.DOWN
                    )
                }
                callbacks?.bindMessages(content, index)
            } else {
                // Without a content view, one arrows call for the old index covers the change.
                callbacks?.arrows(
                    lastIndex,
                    if (lastIndex < index) ArrowState.DOWN else ArrowState.UP,
                    if (lastIndex < index) ArrowState.UP else ArrowState.DOWN
                )
            }
            // Listener and layout update only when the index actually changed; a toggle leaves the
            // order as it is.
            selectionChangedListener?.onSelectionChanged(index)
            applyConstraints()
        } else if (expanded == true) {
            collapse()
        } else {
            expand()
        }

    }

    // Stacks the headers up to the selected one, then the content, then the remaining headers.
    internal fun applyConstraints() {
        if (sections.size < 1) {
            return
        }
        // Starting from a clone keeps the children's other constraints. Each view's TOP and BOTTOM
        // are cleared before reconnecting so links from the previous selection do not remain.
        val constraints = ConstraintSet()
        constraints.clone(this)
        var lastId: Int = 0
        if (selectedIndex >= 0) {
            // selectedIndex must be below sections.size here, since sections[i] is read directly.
            // With three headers and selectedIndex 1, header 0 goes to the parent top, header 1
            // under header 0, the content under header 1, and header 2 under the content.
            for (i in 0..selectedIndex) {
                val section = sections[i].view
                constraints.clear(section.id, ConstraintSet.TOP)
                constraints.clear(section.id, ConstraintSet.BOTTOM)
                if (i == 0) {
                    constraints.connect(section.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                } else {
                    val previous = sections[i - 1].view
                    constraints.connect(section.id, ConstraintSet.TOP, previous.id, ConstraintSet.BOTTOM)
                }
                constraints.connect(section.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraints.connect(section.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                lastId = section.id
            }
        }
        // When collapsed, the content view is gone; ConstraintLayout resolves gone views to a
        // point, so the following headers end up directly below the selected one.
        contentSection?.view?.let { section ->
            constraints.clear(section.id, ConstraintSet.TOP)
            constraints.clear(section.id, ConstraintSet.BOTTOM)
            constraints.connect(section.id, ConstraintSet.TOP, lastId, ConstraintSet.BOTTOM)
            constraints.connect(section.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraints.connect(section.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            lastId = section.id
        }
        if (selectedIndex + 1 < sections.size) {
            for (i in (selectedIndex + 1) until sections.size) {
                val section = sections[i].view
                constraints.clear(section.id, ConstraintSet.TOP)
                constraints.clear(section.id, ConstraintSet.BOTTOM)
                constraints.connect(section.id, ConstraintSet.TOP, lastId, ConstraintSet.BOTTOM)
                constraints.connect(section.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraints.connect(section.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                lastId = section.id
            }
        }
        constraints.applyTo(this)
    }
}
