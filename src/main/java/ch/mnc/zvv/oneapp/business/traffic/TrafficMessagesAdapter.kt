/*
 * Supplies the data for an expandable list of traffic items, with one header per product and its
 * messages beneath it. The items are sorted once at construction, and every position below indexes
 * that sorted list. bindHeader fills a header view with the product's icon, name and colours,
 * remembers the holder under its position, and turns the arrow when asked; arrows later rebinds
 * that remembered holder with the new state. bindMessages rebuilds a message container from
 * scratch, inflating one bound row per message.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.animation.ObjectAnimator
import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.transition.TransitionManager
import app.databinding.TrafficMessageItemBinding
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.business.departureboard.SortComparator
import ch.mnc.zvv.oneapp.business.tickets.TicketFunctionDispatcher
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TrafficMessageItem

class TrafficMessagesAdapter(items: ArrayList<TrafficMessageItem>) : TrafficCallbacks {
    /**
     * A new sorted list: the constructor argument is not reordered, and getItemCount reports this
     * list's size.
     */
    val items: List<TrafficMessageItem> = items.sortedWith(
        SortComparator(
            TicketFunctionDispatcher(2),
            3
        )
    )

    /** The headers bound so far, by position, so that arrows can turn them later. */
    private val headers = HashMap<Int, TrafficViewHolder>()

    override fun getItemCount(): Int = items.size

    /**
     * Only the target state counts; from is ignored, and a position never bound through bindHeader
     * is left alone.
     */
    override fun arrows(position: Int, from: ArrowState?, to: ArrowState?) {
        headers[position]?.let { bindHeader(it, position, to) }
    }

    override fun bindHeader(viewHolder: TrafficViewHolder, position: Int, arrowState: ArrowState?) {
        // Storing the holder on every bind keeps the map pointing at the holder most recently
        // bound for this position.
        headers[position] = viewHolder
        // The holder passed in must be a TrafficItemViewHolder, or the cast throws.
        val holder = viewHolder as TrafficItemViewHolder
        val view = holder.view

        // Started before the views change, so the icon, text and arrow updates below animate as
        // one transition.
        TransitionManager.beginDelayedTransition(view as ViewGroup, null)

        val product = this.items[position].product

        val ivIcon = view.findViewById<ImageView>(R.id.trafficTransportIcon)
        val icon = product.transportIcon
        if (icon != null) {
            ivIcon.setImageResource(icon)
        } else {
            // Cleared rather than skipped, so a reused view does not keep the previous product's
            // icon.
            ivIcon.setImageDrawable(null)
        }
        val context = UiHelpers.requireAppContext()
        val accessibilityRes = product.transportIconAccessibility
        val accessibility = accessibilityRes?.let { context.getString(it) }
        ivIcon.contentDescription = accessibility

        val tvName = view.findViewById<TextView>(R.id.trafficTransportName)
        tvName.background = product.transportNameBackground
        tvName.text = product.transportName
        tvName.setTextColor(product.transportNameColor)

        val ivArrow = view.findViewById<AppCompatImageView>(R.id.trafficArrow)
        // Set only on the first bind of this arrow, with the closed label; later changes come from
        // the block below.
        if (ivArrow.contentDescription == null) {
            val arrowShowHideAccessibility = UiHelpers.requireAppContext().getString(R.string.arrow_show_hide_accessibility)
            val accessibilityLabelValueClosed = UiHelpers.requireAppContext().getString(R.string.accessibility_label_value_closed)
            ivArrow.contentDescription = "$arrowShowHideAccessibility, $accessibilityLabelValueClosed"
        }

        // DOWN or UP with a negative rotation gives true; otherwise NONE gives false, and anything
        // else, null included, gives null. Example: rotation -180 with state UP yields true, which
        // turns the arrow from -180 back to 0.
        val down = if (
            (!(arrowState == ArrowState.DOWN || arrowState == ArrowState.UP) || ivArrow.rotation >= 0.0f)
        ) {
            if (arrowState == ArrowState.NONE) false else null
        } else {
            true
        }

        // A null decision leaves both the arrow and its label untouched.
        down?.let { shouldGoDown ->
            val arrowShowHideAccessibility = UiHelpers.requireAppContext().getString(R.string.arrow_show_hide_accessibility)
            val textToSay = if (shouldGoDown) {
                UiHelpers.requireAppContext().getString(R.string.accessibility_label_value_closed)
            } else {
                UiHelpers.requireAppContext().getString(R.string.accessibility_label_value_opened)
            }
            ivArrow.contentDescription = "$arrowShowHideAccessibility, $textToSay"
            // Sent so that accessibility services pick up the changed label.
            ivArrow.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            // true animates from -180 to 0 with the closed label, false from 0 to -180 with the
            // opened label, over 200 ms.
            val values = if (shouldGoDown) Pair(-180.0f, 0.0f) else Pair(0.0f, -180.0f)
            ObjectAnimator.ofFloat(ivArrow, View.ROTATION, values.first, values.second).apply {
                duration = 200
                start()
            }
        }
    }

    override fun bindMessages(viewHolder: TrafficHeaderViewHolder, position: Int) {
        val view = viewHolder.view as LinearLayout

        // Removing the old rows first keeps a rebound container from showing the previous
        // position's messages.
        view.removeAllViews()

        TransitionManager.beginDelayedTransition(view, null)

        // A position outside the list, or an item without messages, leaves the container empty.
        items.getOrNull(position)?.messages?.forEach {
            // attachToRoot is true, so each row is added to the container in list order.
            val itemBinding = TrafficMessageItemBinding.inflate(
                LayoutInflater.from(view.context),
                view as ViewGroup,
                true
            )
            itemBinding.traffic = TrafficMessageItemViewModel(
                view.context.applicationContext as Application,
                        TrafficMessageMapper.toTrafficMessage(it)
            )
            // Applies the binding at once, so the row shows its texts now rather than on the next
            // frame.
            itemBinding.executePendingBindings()
        }
    }
}
